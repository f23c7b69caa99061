/*
 * Exposes the coupon goods list page to the code that drives it. Its getters return the host
 * activity, the recycler view with its linear layout manager and swipe layout, separate empty,
 * loading and error layouts at page and activity level, and the reload button. getBanner and
 * getCategoryId supply the page's own inputs.
 */
package com.pridato.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pridato.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 优惠券商品列表页面的视图
 */
public interface DiscountListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getBanner();

    int getCategoryId();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getActivityEmptyLayout();

    LinearLayout getActivityLoadingLayout();

    LinearLayout getActivityErrorLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
