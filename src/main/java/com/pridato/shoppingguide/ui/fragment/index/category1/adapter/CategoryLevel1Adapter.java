/*
 * Feeds VerticalTabLayout.setTabAdapter. getCount gives one tab per CategoryLevel1 in the list,
 * and getTitle gives the title of the entry at the same index. The list is held by reference, so
 * the tabs reflect its contents at the moment setTabAdapter runs.
 */
package com.pridato.shoppingguide.ui.fragment.index.category1.adapter;

import android.support.v4.app.FragmentActivity;

import com.pridato.shoppingguide.ui.fragment.index.category1.bean.CategoryLevel1;
import com.pridato.shoppingguide.ui.fragment.index.category1.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * Level-1 category tabs: one tab per entry, titled with its name.
 */
public class CategoryLevel1Adapter implements VerticalTabLayout.TabAdapter {

    private final FragmentActivity activity;
    private final List<CategoryLevel1> categoryLevel1List;

    public CategoryLevel1Adapter(FragmentActivity activity, List<CategoryLevel1> categoryLevel1List) {
        this.activity = activity;
        this.categoryLevel1List = categoryLevel1List;
    }

    @Override
    public int getCount() {
        return categoryLevel1List.size();
    }

    @Override
    public String getTitle(int position) {
        return categoryLevel1List.get(position).getTitle();
    }
}
