/*
 * Banner page whose data items are plain image URL strings: createView inflates the page and
 * caches its ImageView, and UpdateUI hands the URL straight to PicLoader and sets a tap handler
 * that reports the page position to the listener.
 */
package com.pridato.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.util.picload.PicLoader;

public class XbtjBannerHolder implements Holder<String> {
    private View rootView;
    private ImageView imageView;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener listener;

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_banner_xbtj, null);
        imageView = (ImageView) rootView.findViewById(R.id.img_banner_xbtj);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, final int position, String url) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires setListener beforehand; XbtjHeaderVH always provides one when it builds
                // these holders.
                listener.onItemClick(v, position);
            }
        });
        PicLoader.load(context, url, imageView);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
