package com.pridato.shoppingguide.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridato.shoppingguide.ui.activity.base.BaseActivity;

// SKELETON: to be written
public class SnapUpNewActivity extends BaseActivity {

    private static RelativeLayout reminderRelative;
    private static LinearLayout reminderLinear;
    private static TextView reminderText;
    private static TextView reminderTextAlt;
    private static LinearLayout loadingAlt;

    public RelativeLayout getReminderRelative() {
        return reminderRelative;
    }

    public LinearLayout getReminderLinear() {
        return reminderLinear;
    }

    public TextView getReminderText() {
        return reminderText;
    }

    public TextView getReminderTextAlt() {
        return reminderTextAlt;
    }

    public LinearLayout getLoadingAlt() {
        return loadingAlt;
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
