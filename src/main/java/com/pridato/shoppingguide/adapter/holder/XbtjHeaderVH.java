/*
 * Header row holder wrapping a ConvenientBanner: bindBanner takes a list of image URLs, sets
 * looping and the page indicator by list size, and fills the banner with XbtjBannerHolder pages.
 * Taps on a page are passed on to the public bannerListener field.
 */
package com.pridato.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app991673.R;

import java.util.List;

public class XbtjHeaderVH extends RecyclerView.ViewHolder {

    private Context appContext;
    private Activity activity;
    /**
     * This holder's own banner, which bindBanner drives.
     */
    public ConvenientBanner banner;

    private List<String> bannerUrls;
    /**
     * 横幅点击，列表的 presenter 设置（按位置跳转）
     */
    public XbtjBannerHolder.OnItemClickListener bannerListener;

    public XbtjHeaderVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        banner = (ConvenientBanner) itemView.findViewById(R.id.banner_header_xbtj);

        this.activity = activity;
        this.appContext = this.activity.getApplicationContext();
    }


    /**
     * bannerUrls must not be null, since its size is read at once; an empty list leaves the banner
     * as it was.
     */
    public void bindBanner(List<String> bannerUrls) {
        this.bannerUrls = bannerUrls;
        if (this.bannerUrls.size() > 0) {
            // With three URLs the banner loops and shows a centered indicator built from the two
            // drawables; with one URL looping is off and no indicator is set here.
            if (this.bannerUrls.size() > 1) {
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            } else {
                banner.setCanLoop(false);
            }
            // The list is handed to the banner as its page data, and each XbtjBannerHolder
            // receives one URL in UpdateUI.
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return buildHolder();
                }

                // Each page gets a fresh holder. A listener is always set because the holder calls
                // it unguarded on click; this one hands the click to bannerListener when set.
                public XbtjBannerHolder buildHolder() {
                    XbtjBannerHolder holder = new XbtjBannerHolder();
                    holder.setListener(new XbtjBannerHolder.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            // bannerListener is read at tap time, so assigning it after bindBanner
                            // still takes effect.
                            if (bannerListener != null) {
                                bannerListener.onItemClick(v, position);
                            }
                        }
                    });
                    return holder;
                }
            }, this.bannerUrls);
        }
    }
}
