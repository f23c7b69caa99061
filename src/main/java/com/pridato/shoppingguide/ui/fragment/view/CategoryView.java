/*
 * Lets a category goods page expose its parts without the caller knowing the layout. It exposes
 * the host activity and a category tag string, the goods list with its grid layout manager and
 * pull-to-load container, and a floating area with current and total number texts and a
 * back-to-top layout. It also exposes an error layout with a reload button.
 */
package com.pridato.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pridato.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 商品分类页面，供 CategoryPresenter 使用的视图
 */
public interface CategoryView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryTag();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnContainer();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrent();

    TextView getFloatBtnNumTotal();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorLayout();

    Button getReloadButton();
}
