/*
 * Draws a RushBuyBannerBean as a banner page with rounded corners: createView saves its context
 * and caches the ImageView. UpdateUI loads getUrl with Glide as a bitmap, applies
 * RoundedCornersTransformation with the value 10, and routes taps to the listener with the page
 * position.
 */
package com.pridato.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.model.RushBuyBannerBean;
import com.pridato.shoppingguide.util.picload.glide.RoundedCornersTransformation;

public class RushBuyBannerHolder implements Holder<RushBuyBannerBean> {
    private View rootView;
    private ImageView imageView;
    private Context appContext;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener listener;

    @Override
    public View createView(Context context) {
        // Kept because UpdateUI loads images with this context rather than the one it is handed,
        // so createView must run first.
        appContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_discount, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_banner_discount);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, RushBuyBannerBean data) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reached only after setListener has supplied a listener, since it is invoked
                // without a null check.
                listener.onItemClick(v, position);
            }
        });
        Glide.with(appContext)
                .load(data.getUrl())
                .asBitmap()
                .transform(new RoundedCornersTransformation(appContext, 10))
                .into(imageView);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


}
