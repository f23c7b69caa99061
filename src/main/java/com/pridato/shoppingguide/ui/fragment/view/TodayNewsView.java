/*
 * Exposes the parts of the today page to the code that drives it. These are the host activity and
 * fragment, a hot-search text and title logo, a full-height MyGridView, a CustomTabLayout with a
 * HackyViewPager and a cut-line view, a floating image with its close layout, a draggable float
 * container and an error layout.
 */
package com.pridato.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridato.shoppingguide.ui.fragment.base.BaseFragment;
import com.pridato.shoppingguide.ui.widget.DragFloatView;
import com.pridato.shoppingguide.ui.widget.HackyViewPager;
import com.pridato.shoppingguide.ui.widget.MyGridView;
import com.pridato.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 首页今日页面的视图
 */
public interface TodayNewsView {

    TextView getHotSearchDescText();

    ImageView getTitleLogoImage();

    LinearLayout getTitleLogoLayout();

    Activity getHostActivity();

    BaseFragment getFragment();

    MyGridView getGridView();

    LinearLayout getFloatCloseLayout();

    ImageView getFloatImage();

    View getCutLineIndicator();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    DragFloatView getDragFloatView();
}
