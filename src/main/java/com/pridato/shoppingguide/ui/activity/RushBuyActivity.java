package com.pridato.shoppingguide.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.pridato.shoppingguide.ui.activity.base.BaseActivity;

// SKELETON: to be written
public class RushBuyActivity extends BaseActivity {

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
