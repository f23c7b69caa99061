/*
 * Exposes the home featured list to the code that drives it. Its getters return the host activity,
 * a plain RecyclerView with a grid layout manager, the swipe and error layouts, and several
 * layouts and texts of the parent page. resetParentState is its one member that acts rather than
 * returning a view.
 */
package com.pridato.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 首页精选列表页面的视图
 */
public interface NewsArrivalView {

    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getParentRelativeLayout();

    LinearLayout getParentLinearLayout();

    TextView getParentLeftText();

    TextView getParentRightText();

    LinearLayout getParentBottomLayout();

    View getParentView();

    void resetParentState();

    LinearLayout getErrorReloadLayout();

    GridLayoutManager getLayoutManager();
}
