/*
 * Exposes the home category goods list to the code that drives it. Its getters return the host
 * activity, the recycler view with a grid layout manager and swipe layout, the ordering view,
 * loading and error layouts with a reload button, and a cut line view. A floating button group
 * offers a current and total number pair and a back-to-top layout. getCategory gives the page's
 * category as a String.
 */
package com.pridato.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pridato.shoppingguide.ui.widget.GoodsListOrderByView;
import com.pridato.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 首页分类商品列表页面的视图
 */
public interface IndexTodayCategoryView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategory();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getGridLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatBtnToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderView();

    Button getReloadButton();

    View getCutLineView();
}
