/*
 * Gives the index page's logic access to its host activity, a pull-to-refresh layout, an
 * AdvancedWebView with a progress bar, an error layout with its reload button, and a floating
 * number layout with its total text.
 */
package com.pridato.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import im.delight.android.webview.AdvancedWebView;

/**
 * 首页小编说页面的视图
 */
public interface IndexFragmentView {

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    AdvancedWebView getWebView();

    LinearLayout getErrorReloadLayout();

    ProgressBar getProgressBar();

    Button getErrorReloadButton();

    TextView getFloatNumTotal();

    LinearLayout getFloatNumLayout();
}
