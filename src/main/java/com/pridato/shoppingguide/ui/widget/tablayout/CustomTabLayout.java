/*
 * Keeps a horizontal row of TextView tabs in step with a ViewPager in both directions.
 * setViewPager builds the row and registers a page listener, and a tab click sets the pager's
 * page. Each page change, from a click or a swipe, goes through selectTab, which restyles the tabs
 * and scrolls the chosen one into view. Only TextViews are added to the row, which the cast in
 * updateTabStyles relies on.
 */
package com.pridato.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A scrollable strip of text tabs bound to a ViewPager: a click on tab i selects page i, and the
 * selected page's tab is highlighted and scrolled into view.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private LinearLayout tabsContainer;
    private ViewPager viewPager;
    /**
     * Kept as a field so the same listener can be removed from the previous pager when
     * setViewPager is called again.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    private float selectedTextSize = 15.0F;
    private float unselectedTextSize = 14.0F;
    // 选中的 Tab 滚动到可见时，左侧保留的距离 (px)
    private int scrollOffset;
    private int selectedPosition;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.horizontalScrollViewStyle);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the row to the view's full width when the tabs together are
        // narrower.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /** Builds one tab per item (text = title) and binds the tabs to the pager. */
    public void setViewPager(final ViewPager pager, List<TabItem> items) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        tabsContainer.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(items.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is looked up at click time, so it matches the tab's current place
                    // in the row.
                    pager.setCurrentItem(tabsContainer.indexOfChild(v));
                }
            });
            tabsContainer.addView(tab, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        pager.addOnPageChangeListener(pageChangeListener);
        // Styles the tabs for the pager's current page at once, since no page change event arrives
        // for it.
        selectTab(pager.getCurrentItem());
    }

    /** Text sizes in sp of the other tabs and of the selected tab. */
    public void setTextSize(float unselectedSp, float selectedSp) {
        unselectedTextSize = unselectedSp;
        selectedTextSize = selectedSp;
        // Applies to tabs already built; tabs built later get the sizes when selectTab restyles
        // them.
        updateTabStyles();
    }

    public void setScrollOffset(int px) {
        scrollOffset = px;
    }

    private void selectTab(final int position) {
        selectedPosition = position;
        updateTabStyles();
        // 布局完成后才有 Tab 的位置
        post(new Runnable() {
            @Override
            public void run() {
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Example: a tab whose left edge is at 600 px with scrollOffset 100 scrolls to
                    // 500; a tab nearer the start than the offset scrolls to 0, and a position
                    // with no tab, as on an empty row, does nothing.
                    smoothScrollTo(Math.max(0, tab.getLeft() - scrollOffset), 0);
                }
            }
        });
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == selectedPosition;
            tab.setTextColor(selected ? 0xFFE53935 : 0xFF333333);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : unselectedTextSize);
        }
    }
}
