/*
 * Shows a tab page that holds a ViewPager of two NineNineListFragment pages beneath a custom tab
 * strip. inflateLayout finds the floating button views and stores them in static fields, which
 * other classes read through the static getters. initViews adds the tab indicator, marks the view
 * as created and calls lazyLoad, which builds the pager only when the page is visible to the user,
 * the view exists and no adapter is set yet. Visibility changes report page start and end to
 * StatAgent, write log lines and set the static isShowing flag.
 */
package com.pridato.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.pridato.shoppingguide.ui.fragment.NineNineListFragment;
import com.pridato.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.pridato.shoppingguide.ui.fragment.base.BaseFragment;
import com.pridato.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.pridato.shoppingguide.ui.widget.tablayout.TabItem;
import com.pridato.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页-九块九
 */
public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * These are static, so each inflateLayout call overwrites them and the getters return the
     * views of the most recently inflated instance.
     */
    private static TextView floatBtnNumTotal, floatBtnNumCurrent;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatToTopLayout;
    private static RelativeLayout floatBtnContainer;
    /**
     * onVisible sets it to true; onInvisible sets it to false, but only when isVisible is still
     * true at that point.
     */
    public static boolean isShowing = false;

    public static RelativeLayout getFloatBtnContainer() {
        return floatBtnContainer;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    private CustomTabLayout tabLayout;
    private BaseChildFragmentAdapter pagerAdapter;
    private List<TabItem> tabItems = new ArrayList<>();
    private String[] tabNames;
    private List<BaseChildFragment> childFragments = new ArrayList<>();

    //fragment已经指定为NineNineListFragment 实现类
    private void setupViewPager() {

        // The array needs at least two entries, since indexes 0 and 1 are read below; fewer would
        // throw ArrayIndexOutOfBoundsException.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // A view made anew sets up again, so both lists start empty
        childFragments.clear();
        tabItems.clear();
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));

        // The child fragment manager keeps the pages nested inside this fragment.
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), activity);

        List<String> tabNameList = Arrays.asList(tabNames);

        pagerAdapter.setData(tabNameList, childFragments);

        viewpager.setAdapter(pagerAdapter);

        // Each name gets one TabItem titled with it, so a two-name array gives two tabs in the
        // order of the array.
        for (String tabName : tabNameList) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(tabName);

            tabItems.add(tabItem);
        }
        // This is linked after setAdapter, so the pager already has its pages when the tab strip
        // is attached.
        tabLayout.setViewPager(viewpager, tabItems);

        // A limit of 2 keeps pages up to two positions away alive, so with two pages neither page
        // is dropped when switching between them.
        viewpager.setOffscreenPageLimit(2);
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static boolean isBackKey(int keyCode, KeyEvent event) {
        // Returns false only for the back key and true for every other key code.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    public static IndexNineNineFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNineFragment fragment = new IndexNineNineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();//不可见
        if (isVisible) {
            StatAgent.onPageEnd();
            AppLogger.log("IndexNineNineFragment_onInvisible---END->tab_nine");
            isShowing = false;
        }

    }

    @Override
    protected void lazyLoad() {
        // Both conditions must hold: the page is visible to the user and initViews has marked the
        // view as created.
        if (!isVisibleToUser || !isViewCreated) {
            return;
        }
        // This adapter check keeps setup to a single run per view.
        if (viewpager.getAdapter() == null) {
            setupViewPager();
        }
    }

    @Override
    protected void initViews() {
        // The layout is inflated with attachToRoot false, so its layout params come from the
        // frame, and is then added to the frame explicitly.
        tab.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_tab_nine,
                        tab,
                        false)
        );

        tabLayout = (CustomTabLayout)
                tab.findViewById(R.id.custom_smart_text_tab);
        // tabLayout must exist before isViewCreated is set and lazyLoad runs, because setupViewPager
        // uses it.
        tabLayout.setTextSize(15.0F, 15.0F);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        isShowing = true;
        // The page name is the simple class name plus the title, for example
        // IndexNineNineFragment_九块九.
        StatAgent.onPageStart(getClass().getSimpleName() + "_九块九");
        AppLogger.log("IndexNineNineFragment_onVisible--START-->tab_nine");
        AppLogger.log("STAT_LOG_TAG-->");

        NineNineListFragment.doNothing();
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);

        // These views are found by hand and kept in static fields rather than bound by
        // ButterKnife.
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);

        floatBtnContainer = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the four bound fields to null through the generated binder.
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLogger.log("IndexNineNineFragment_onStart---->tab_nine");
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.log("IndexNineNineFragment_onPause---->tab_nine");
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.log("IndexNineNineFragment_onResume---->tab_nine");
    }

}
