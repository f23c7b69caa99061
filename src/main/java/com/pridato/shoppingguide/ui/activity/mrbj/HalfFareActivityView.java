/*
 * Contract for the half-fare screen's tab strip, pager, loading view and tab background.
 * HalfFareNewActivity implements it and passes itself to HalfFareActivityPresenter.
 */
package com.pridato.shoppingguide.ui.activity.mrbj;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pridato.shoppingguide.ui.activity.base.BaseActivity;
import com.pridato.shoppingguide.ui.widget.HackyViewPager;
import com.pridato.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface HalfFareActivityView {

    /**
     * Returns the concrete BaseActivity rather than a plain Activity.
     */
    BaseActivity getActivity();

    /**
     * 标签区
     *
     * @return CustomTabLayout
     */
    CustomTabLayout getTabLayout();

    /**
     * 列表切换分页
     *
     * @return HackyViewPager
     */
    HackyViewPager getViewPager();

    /**
     * 加载布局
     *
     * @return LinearLayout
     */
    LinearLayout getLoadingLayout();

    /**
     * 标签背景布局
     *
     * @return RelativeLayout
     */
    RelativeLayout getTabBackLayout();
}
