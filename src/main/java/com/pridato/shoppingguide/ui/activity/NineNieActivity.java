/*
 * Builds a pager of goods pages chosen by the intent. The category mode gets a single
 * CategoryFragment; otherwise there is one CommonCategoryListFragment per name in
 * R.array.nine_nine_tab_name. The floating button views are looked up first and exposed through
 * getters. The intent_tag extra becomes both the title and the category page's categoryTag
 * argument. The custom tab strip is bound only when tab items were built, so the single-page mode
 * shows no tabs.
 */
package com.pridato.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.pridato.shoppingguide.ui.activity.base.BaseActivity;
import com.pridato.shoppingguide.ui.fragment.CategoryFragment;
import com.pridato.shoppingguide.ui.fragment.CommonCategoryListFragment;
import com.pridato.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.pridato.shoppingguide.ui.widget.tablayout.TabItem;
import com.pridato.shoppingguide.util.intent.IntentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品页：INTENT_TYPE 为 IntentUtil.JUMP_CATEGORY 时显示 intent_tag 的商品（CategoryFragment），
 * 否则（JUMP_NINE_NINE）每个九块九标签一页（CommonCategoryListFragment）。两者都用本页的浮动按钮组。
 */
public class NineNieActivity extends BaseActivity {

    /**
     * Extra key compared with IntentUtil.JUMP_CATEGORY; any other value, or no value, selects the
     * tab list.
     */
    public static final String INTENT_TYPE = "intent_type";

    private RelativeLayout floatBtnContainer;
    private LinearLayout floatBtnNumLayout;
    private TextView floatBtnNumCurrent;
    private TextView floatBtnNumTotal;
    private LinearLayout floatToTopLayout;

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

    public LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    @Override
    protected void preInit() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assigned before any fragment is created here, so the getters already return views when
        // the pages attach.
        floatBtnContainer = (RelativeLayout) findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatBtnNumCurrent = (TextView) findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        // Null when the extra is missing; it is then passed on unchanged as the title and the
        // argument.
        String tag = intent.getStringExtra("intent_tag");
        ((TextView) findViewById(R.id.tv_title)).setText(tag);

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        List<TabItem> tabItems = new ArrayList<>();
        Bundle extras = intent.getExtras();
        // IntentUtil 传 int，Start 传字符串，都按字符串比较
        if (extras != null && String.valueOf(IntentUtil.JUMP_CATEGORY).equals(String.valueOf(extras.get(INTENT_TYPE)))) {
            // A single page with no TabItem, which later hides the tab strip.
            Bundle args = new Bundle();
            args.putString("categoryTag", tag);
            Fragment fragment = new CategoryFragment();
            fragment.setArguments(args);
            titles.add(tag);
            fragments.add(fragment);
        } else {
            // titles and tabItems get the same name at the same index, keeping pager pages and tab
            // labels aligned.
            for (String name : getResources().getStringArray(R.array.nine_nine_tab_name)) {
                TabItem tabItem = new TabItem();
                tabItem.setTitle(name);
                tabItems.add(tabItem);
                titles.add(name);
                fragments.add(CommonCategoryListFragment.newInstance(name));
            }
        }
        BaseChildFragmentAdapter pagerAdapter = new BaseChildFragmentAdapter(getSupportFragmentManager(), this);
        pagerAdapter.setData(titles, fragments);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        CustomTabLayout tabLayout = (CustomTabLayout) findViewById(R.id.custom_smart_text_tab);
        // The strip is also hidden if the string array is empty.
        if (tabItems.isEmpty()) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setViewPager(viewPager, tabItems);
        }
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void afterInit() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_nie;
    }

    /**
     * 只有返回按钮
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
