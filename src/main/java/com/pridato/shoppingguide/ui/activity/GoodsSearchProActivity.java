/*
 * Hosts search in one container. On first creation it adds DtkSearchFragment with an empty
 * argument, and showSearchResult stacks an AllSearchFragment on top. The results transaction goes
 * on the back stack, so pressing back pops it and shows the hidden search fragment again.
 */
package com.pridato.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.ui.activity.base.BaseActivity;
import com.pridato.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.pridato.shoppingguide.ui.fragment.search.DtkSearchFragment;

/**
 * 搜索页：先是 DtkSearchFragment（热词、分类、历史），搜索后在同一页显示 AllSearchFragment 的结果
 */
public class GoodsSearchProActivity extends BaseActivity {

    @Override
    protected void preInit() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // After a restore, the FragmentManager brings the fragment back itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_search_content, DtkSearchFragment.newInstance("")).commit();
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
        return R.layout.activity_goods_search_pro;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 搜索页隐藏（保留其状态），结果页入返回栈，返回键回到搜索页
     */
    public void showSearchResult(String keyword) {
        // On the first search this finds the fragment added in initData; hide keeps that fragment
        // and its state instead of removing it.
        Fragment searchFragment = getSupportFragmentManager().findFragmentById(R.id.frame_search_content);
        getSupportFragmentManager().beginTransaction()
                .hide(searchFragment)
                .add(R.id.frame_search_content, AllSearchFragment.newInstance(keyword))
                .addToBackStack(null).commit();
    }
}
