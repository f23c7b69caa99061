/*
 * Contract for one page of the half-fare goods list, implemented by HalfFareNewGoodsListFragment
 * and passed to GoodsFragmentPresenter. It exposes the fragment's own list, refresh, empty, error
 * and loading views and the round being shown. It also exposes floating-button views that the
 * fragment takes from its host HalfFareNewActivity, so every page shares one set of floating
 * controls.
 */
package com.pridato.shoppingguide.ui.activity.mrbj;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pridato.shoppingguide.model.RushBuyRoundBean;
import com.pridato.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface HalfFareGoodsListView {

    Activity getActivity();

    /**
     * The round this page lists; the fragment restores it from its arguments.
     */
    RushBuyRoundBean getRoundBean();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    TextView getTotalNumView();

    /**
     * @return 列表控件
     */
    BetterRecyclerView getRecyclerView();

    /**
     * 下拉刷新布局
     *
     * @return SwipeToLoadLayout
     */
    SwipeToLoadLayout getSwipeLayout();

    /**
     * 浮动按钮布局
     *
     * @return RelativeLayout
     */
    RelativeLayout getFloatButtonLayout();

    /**
     * 浮动按钮数量布局
     *
     * @return 浮动按钮数量布局
     */
    LinearLayout getFloatNumLayout();

    /**
     * 当前数量
     *
     * @return TextView
     */
    TextView getCurrentNumView();

    /**
     * The to-top control is one of the views taken from the host activity.
     */
    LinearLayout getToTopLayout();

    /**
     * 错误布局
     *
     * @return LinearLayout
     */
    LinearLayout getErrorLayout();

    /**
     * 加载布局
     *
     * @return LinearLayout
     */
    LinearLayout getLoadingLayout();

    /**
     * 重新加载按钮
     *
     * @return Button
     */
    Button getReloadButton();
}
