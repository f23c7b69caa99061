/*
 * Displays a HalfFareNewBannerBean as a ConvenientBanner page: createView stores the context,
 * inflates the page and caches its ImageView. UpdateUI then loads getUrl through PicLoader, using
 * the context passed to it, and sets a click handler bound to the page position.
 */
package com.pridato.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.model.HalfFareNewBannerBean;
import com.pridato.shoppingguide.util.picload.PicLoader;

public class HalfFareBannerHolder implements Holder<HalfFareNewBannerBean> {
    private View rootView;
    private ImageView imageView;
    private Context appContext;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener listener;

    @Override
    public View createView(Context context) {
        appContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_half_fare, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_banner_half_fare);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, HalfFareNewBannerBean data) {
        // A new handler is attached on each update and replaces the last one, because the position
        // is captured when the handler is created; clicks need setListener to have been called
        // first.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        PicLoader.load(context, data.getUrl(), imageView);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


}
