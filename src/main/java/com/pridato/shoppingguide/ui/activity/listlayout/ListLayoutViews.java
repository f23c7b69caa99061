package com.pridato.shoppingguide.ui.activity.listlayout;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pridato.shoppingguide.util.SpaceItemDecoration;

public interface ListLayoutViews {

    Activity getActivity();

    /**
     * @return 页面中的 RecyclerView
     */
    RecyclerView getRecyclerView();

    /**
     * 列表布局管理器
     *
     * @return LayoutManager
     */
    GridLayoutManager getLayoutManager();

    /**
     * 获取当前页面的 Intent
     *
     * @return Intent
     */
    Intent getIntent();

    /**
     * 获取列表项间第'1'种间隔
     *
     * @return SpaceItemDecoration
     */
    SpaceItemDecoration getFirstDecoration();

    /**
     * 获取列表项间第'2'种间隔
     *
     * @return SpaceItemDecoration
     */
    SpaceItemDecoration getSecondDecoration();

    /**
     * 获取下拉刷新布局
     *
     * @return SwipeToLoadLayout
     */
    SwipeToLoadLayout getSwipeLayout();

    /**
     * 底部的加载布局
     *
     * @return FooterView
     */
    LinearLayout getFooterLayout();

    /**
     * 是否有内容的布局
     *
     * @return EmptyContentLayout
     */
    RelativeLayout getEmptyLayout();

    /**
     * 加载布局
     *
     * @return LinearLayout -- 加载布局
     */
    LinearLayout getLoadingLayout();

    /**
     * Title
     *
     * @return 标题
     */
    TextView getTitleView();

    /**
     * 项目数量
     *
     * @return TextView
     */
    TextView getCountView();

    /**
     * @return Button
     */
    Button getRetryButton();

    /**
     * 头部布局
     *
     * @return LinearLayout
     */
    LinearLayout getTopLayout();
}
