package com.pridato.shoppingguide.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments, one per title (child pages of a pager inside a fragment, or an activity's pages).
 */
public class BaseChildFragmentAdapter extends FragmentPagerAdapter {

    private final Activity activity;
    private List<String> titles = new ArrayList<>();
    private List<? extends Fragment> fragments = new ArrayList<>();

    public BaseChildFragmentAdapter(FragmentManager fragmentManager, Activity activity) {
        super(fragmentManager);
        this.activity = activity;
    }

    public void setData(List<String> titles, List<? extends Fragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Pages without a fragment are not shown.
     */
    @Override
    public int getCount() {
        return Math.min(titles.size(), fragments.size());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
