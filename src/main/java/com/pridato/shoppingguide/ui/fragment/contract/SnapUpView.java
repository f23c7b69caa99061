/*
 * Exposes the snap-up list page with the same members as RushBuyView, except that an int category
 * id from getCategoryId takes the place of the tab indicator. The host activity, recycler view,
 * linear layout manager, swipe layout, empty, loading and error layouts, reload button and
 * floating number container all match.
 */
package com.pridato.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pridato.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 抢购商品列表页面的视图
 */
public interface SnapUpView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    int getCategoryId();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getFloatBtnContainer();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getActivityLoadingLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
