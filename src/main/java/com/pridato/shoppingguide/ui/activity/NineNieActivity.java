package com.pridato.shoppingguide.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridato.shoppingguide.ui.activity.base.BaseActivity;

// SKELETON: to be written
public class NineNieActivity extends BaseActivity {

    public static final String INTENT_TYPE = "intent_type";

    private static RelativeLayout topLayout;
    private static LinearLayout footerLayout;
    private static TextView titleView;
    private static TextView subtitleView;
    private static LinearLayout loadingLayoutHeader;

    public static RelativeLayout getTopLayout() {
        return topLayout;
    }

    public static LinearLayout getFooterLayout() {
        return footerLayout;
    }

    public static TextView getTitleView() {
        return titleView;
    }

    public static TextView getSubtitleView() {
        return subtitleView;
    }

    public static LinearLayout getLoadingLayoutHeader() {
        return loadingLayoutHeader;
    }

    @Override
    protected void preInit() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void afterInit() {
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
    }
}
