/*
 * Pages the level-2 category list. Each position gets a new CategoryLevel2Fragment built from the
 * CategoryLevel2Base at that index, so page order follows list order. setData swaps the list, and
 * because every page reports POSITION_NONE, all existing pages are dropped and recreated.
 */
package com.pridato.shoppingguide.ui.fragment.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pridato.shoppingguide.ui.fragment.index.category1.CategoryLevel2Fragment;
import com.pridato.shoppingguide.ui.fragment.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * Level-2 pages: one CategoryLevel2Fragment per level-1 entry, in tab order.
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {

    private List<CategoryLevel2Base> categoryLevel2Bases;

    public CategoryLevel2FgAdapter(FragmentManager fragmentManager, List<CategoryLevel2Base> categoryLevel2Bases) {
        super(fragmentManager);
        this.categoryLevel2Bases = categoryLevel2Bases;
    }

    /**
     * The list is held by reference. Later changes to it are only announced to the pager through
     * another setData call.
     */
    public void setData(List<CategoryLevel2Base> categoryLevel2Bases) {
        this.categoryLevel2Bases = categoryLevel2Bases;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made on each call, because the base reaches it only through
        // newInstance.
        return CategoryLevel2Fragment.newInstance(categoryLevel2Bases.get(position));
    }

    @Override
    public int getCount() {
        return categoryLevel2Bases.size();
    }

    //新数据时重建所有页
    @Override
    public int getItemPosition(Object object) {
        // Tells the pager that no existing page keeps its place, so notifyDataSetChanged destroys
        // every page and asks getItem again.
        return POSITION_NONE;
    }
}
