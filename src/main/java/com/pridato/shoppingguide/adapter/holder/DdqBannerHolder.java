/*
 * Renders a banner page for RushBuyBannerBean items: createView inflates the page and caches its
 * ImageView, and UpdateUI loads the bean's getUrl image through PicLoader and forwards taps with
 * the page position. createView has to run before UpdateUI, which uses the cached view.
 */
package com.pridato.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.model.RushBuyBannerBean;
import com.pridato.shoppingguide.util.picload.PicLoader;

public class DdqBannerHolder implements Holder<RushBuyBannerBean> {
    private View rootView;
    private ImageView imageView;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener listener;

    @Override
    public View createView(Context context) {

        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_ddq, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_ddq_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, RushBuyBannerBean data) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setListener must be given a listener before the
                // page can be tapped.
                listener.onItemClick(v, position);
            }
        });
        PicLoader.load(context, data.getUrl(), imageView);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


}
