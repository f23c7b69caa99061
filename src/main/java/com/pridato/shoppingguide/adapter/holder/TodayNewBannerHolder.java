/*
 * Turns a TodayNewBannerBean into a banner page: createView inflates the page and holds on to its
 * ImageView, and UpdateUI loads getImage with PicLoader into that view and reports taps with the
 * page's position. createView must precede UpdateUI, and setListener must be called before the
 * first tap.
 */
package com.pridato.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.model.TodayNewBannerBean;
import com.pridato.shoppingguide.util.picload.PicLoader;

public class TodayNewBannerHolder implements Holder<TodayNewBannerBean> {
    private View rootView;
    private ImageView imageView;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener listener;

    @Override
    public View createView(Context context) {

        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_new_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, TodayNewBannerBean data) {
        // Rebuilt on each update because the anonymous class captures the final position; a later
        // bind replaces the earlier handler.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        PicLoader.load(context, data.getImage(), imageView);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


}
