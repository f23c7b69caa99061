/*
 * Builds one page of a ConvenientBanner carousel: createView inflates a layout and keeps its
 * ImageView, then UpdateUI loads the item's image URL into it via PicLoader and wires clicks.
 * Calls must go createView first, then UpdateUI, and setListener must be called before any tap,
 * since the click handler calls the listener directly.
 */
package com.pridato.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.model.db.Ad_Popularize_Data;
import com.pridato.shoppingguide.util.picload.PicLoader;

public class AdPopularizeBannerHolder implements Holder<Ad_Popularize_Data> {
    private View rootView;
    private ImageView imageView;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener listener;

    @Override
    public View createView(Context context) {

        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_new_ad, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_new_ad_banner);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, Ad_Popularize_Data data) {
        // Set again on every update so the captured position matches the page that was bound last.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        PicLoader.load(context, data.getImg_url(), imageView);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


}
