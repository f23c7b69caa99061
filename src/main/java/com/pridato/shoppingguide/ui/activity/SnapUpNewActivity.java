package com.pridato.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.model.db.Today_Classify;
import com.pridato.shoppingguide.network.ApiClient;
import com.pridato.shoppingguide.network.BaseResponse;
import com.pridato.shoppingguide.ui.fragment.SnapUpListFragment;
import com.pridato.shoppingguide.ui.widget.tablayout.TabItem;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 抢购：每个分类一页 SnapUpListFragment。提醒视图是本页的浮动按钮组（位置 / 总数），
 * 备用加载布局是本页的加载布局。
 */
public class SnapUpNewActivity extends DiscountActivity {

    private RelativeLayout reminderRelative;
    private LinearLayout reminderLinear;
    private TextView reminderText;
    private TextView reminderTextAlt;
    private LinearLayout loadingAlt;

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
    public void initData(Bundle savedInstanceState) {
        reminderRelative = (RelativeLayout) findViewById(R.id.relative_float_btn);
        reminderLinear = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        reminderText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        reminderTextAlt = (TextView) findViewById(R.id.tv_float_btn_num_total);
        loadingAlt = (LinearLayout) findViewById(R.id.linear_loading);
        super.initData(savedInstanceState);
    }

    @Override
    protected void loadData() {
        request(ApiClient.create(ApiClient.BASE_URL).getTodayClassify(params("home/classify", null)), new Action1<BaseResponse<List<Today_Classify>>>() {
            @Override
            public void call(BaseResponse<List<Today_Classify>> classify) {
                List<TabItem> items = new ArrayList<>();
                List<Fragment> pages = new ArrayList<>();
                for (Today_Classify item : classify.getData()) {
                    items.add(tabItem(item.getName(), null));
                    pages.add(SnapUpListFragment.newInstance(item.getCid()));
                }
                showPages(items, pages);
            }
        });
    }
}
