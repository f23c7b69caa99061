/*
 * RecyclerView header holder that finds a GoodsListOrderByView in its item view and lets the
 * adapter make it visible through showOrderView.
 */
package com.pridato.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.ui.widget.GoodsListOrderByView;

public class TodayCategoryListHeader2VH extends RecyclerView.ViewHolder {

    private Context appContext;
    private Activity activity;

    public GoodsListOrderByView orderView;

    public TodayCategoryListHeader2VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The activity must not be null, since its application context is read here.
        this.appContext = activity.getApplicationContext();
        this.activity = activity;
        // Looked up by id directly rather than through a ButterKnife binding.
        orderView = (GoodsListOrderByView) itemView.findViewById(R.id.item_order_view_today_category);
    }

    public void showOrderView() {
        orderView.setVisibility(View.VISIBLE);
    }

}
