/*
 * Swaps DiscountActivity's two-step load for a single classify request with no banners, making one
 * SnapUpListFragment per category id. It also holds the floating button group views and exposes
 * them through getters. These views are looked up before the parent's initData, so they exist
 * before loadData runs. Loading, error, empty state, tabs and reload all come from the parent.
 */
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
 * 抢购：每个分类一页 SnapUpListFragment。各页用本页的浮动按钮组（位置 / 总数）和加载布局。
 */
public class SnapUpNewActivity extends DiscountActivity {

    private RelativeLayout floatBtnContainer;
    private LinearLayout floatBtnNumLayout;
    private TextView floatBtnNumCurrent;
    private TextView floatBtnNumTotal;

    public RelativeLayout getFloatBtnContainer() {
        return floatBtnContainer;
    }

    public LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        floatBtnContainer = (RelativeLayout) findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatBtnNumCurrent = (TextView) findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) findViewById(R.id.tv_float_btn_num_total);
        // Must stay last: the parent's initData starts loadData, so the floating views are set
        // before any page is created.
        super.initData(savedInstanceState);
    }

    @Override
    protected void loadData() {
        // params with a null kind sends only r=home/classify.
        request(ApiClient.create(ApiClient.BASE_URL).getTodayClassify(params("home/classify", null)), new Action1<BaseResponse<List<Today_Classify>>>() {
            @Override
            public void call(BaseResponse<List<Today_Classify>> classify) {
                List<TabItem> items = new ArrayList<>();
                List<Fragment> pages = new ArrayList<>();
                for (Today_Classify item : classify.getData()) {
                    items.add(tabItem(item.getName(), null));
                    // Only the cid is passed; the tab items carry no name.
                    pages.add(SnapUpListFragment.newInstance(item.getCid()));
                }
                showPages(items, pages);
            }
        });
    }
}
