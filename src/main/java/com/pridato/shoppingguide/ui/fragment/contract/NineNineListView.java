/*
 * Gives its presenter the host activity, the recycler view, the ordering view, the swipe layout
 * and the grid layout manager. It also returns the loading and error layouts with a reload button,
 * and the parent page's layouts with their left and right texts. getCategoryTag is a String,
 * unlike the int category ids of DiscountListView and SnapUpView.
 */
package com.pridato.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pridato.shoppingguide.ui.widget.GoodsListOrderByView;
import com.pridato.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 九块九及分类商品列表页面，供 NineNineListPresenter 使用的视图
 */
public interface NineNineListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryTag();

    GoodsListOrderByView getOrderView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getParentRelativeLayout();

    LinearLayout getParentLinearLayout();

    TextView getParentLeftText();

    TextView getParentRightText();

    LinearLayout getParentBottomLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
