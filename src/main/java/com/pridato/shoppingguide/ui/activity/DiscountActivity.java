package com.pridato.shoppingguide.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pridato.shoppingguide.ui.activity.base.BaseActivity;

// SKELETON: to be written
public class DiscountActivity extends BaseActivity {

    private static RelativeLayout emptyLayout;
    private static LinearLayout loadingLayout;
    private static LinearLayout errorLayout;

    public RelativeLayout getEmptyLayout() {
        return emptyLayout;
    }

    public LinearLayout getLoadingLayout() {
        return loadingLayout;
    }

    public LinearLayout getErrorLayout() {
        return errorLayout;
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
