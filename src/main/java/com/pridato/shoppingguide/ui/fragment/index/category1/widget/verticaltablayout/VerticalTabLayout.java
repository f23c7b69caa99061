/*
 * Lays tabs out as a vertical column inside a scroll view, builds them from a TabAdapter and keeps
 * one selected position. setTabAdapter replaces all tabs and resets the selection to 0. A click on
 * a tab goes to setTabSelected with that tab's current index. setTabSelected restyles every tab
 * through updateTabStyles, scrolls the chosen tab into view after layout and reports the choice to
 * the listener. Tab height starts at 45 dp, and setTabHeight changes it for current and later
 * tabs.
 */
package com.pridato.shoppingguide.ui.fragment.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A scrollable vertical column of tabs. The selected tab has a white background and the highlight
 * text colour; the others a light grey background and dark text.
 */
public class VerticalTabLayout extends ScrollView {

    /**
     * Background of unselected tabs and of the layout itself, so empty space below the last tab
     * matches them.
     */
    private static final int COLOR_BG_NORMAL = 0xFFF2F2F2;

    public interface OnTabSelectedListener {
        void onTabSelected(TabItem tab, int position);

        void onTabReselected(TabItem tab, int position);
    }

    public interface TabAdapter {
        int getCount();

        String getTitle(int position);
    }

    private LinearLayout tabContainer;
    private OnTabSelectedListener onTabSelectedListener;
    private int tabHeight;
    /**
     * Not range-checked against the tab count; it is 0 after setTabAdapter even when there are no
     * tabs.
     */
    private int selectedPosition;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.scrollViewStyle);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setBackgroundColor(COLOR_BG_NORMAL);
        // Converted to pixels once, for example 90 px at density 2, and later changed only by
        // setTabHeight.
        tabHeight = (int) (45 * getResources().getDisplayMetrics().density);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.VERTICAL);
        // The one child a ScrollView allows. All tabs go inside it, and its height wraps them so
        // the column scrolls once the tabs are taller than the view.
        addView(tabContainer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    public void setTabHeight(int px) {
        tabHeight = px;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            // Changes the existing tabs in place. The field set above makes tabs added later by
            // setTabAdapter use the same height.
            tabContainer.getChildAt(i).getLayoutParams().height = px;
        }
        tabContainer.requestLayout();
    }

    /** Rebuilds the tabs from the adapter; tab 0 is selected without a callback. */
    public void setTabAdapter(TabAdapter adapter) {
        tabContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            TabItem tab = new TabItem(getContext());
            tab.setTitle(adapter.getTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // indexOfChild is read at click time, so the index is correct for this tab
                    // whatever the container holds then.
                    setTabSelected(tabContainer.indexOfChild(v));
                }
            });
            tabContainer.addView(tab, LayoutParams.MATCH_PARENT, tabHeight);
        }
        // The selection resets without calling the listener, so a later click on tab 0 is reported
        // as onTabReselected.
        selectedPosition = 0;
        updateTabStyles();
        scrollTo(0, 0);
    }

    /**
     * Highlights the tab, scrolls it into view and calls onTabSelected, or onTabReselected if it
     * already was selected.
     */
    public void setTabSelected(final int position) {
        // Positions out of range are ignored: no restyle, no scroll and no callback.
        if (position < 0 || position >= tabContainer.getChildCount()) {
            return;
        }
        boolean reselected = position == selectedPosition;
        selectedPosition = position;
        updateTabStyles();
        // 布局完成后才有 Tab 的位置
        post(new Runnable() {
            @Override
            public void run() {
                View tab = tabContainer.getChildAt(position);
                // The tab may be gone by the time this runs, for example if setTabAdapter removed
                // it in between.
                if (tab == null) {
                    return;
                }
                // Example: view height 300, scrollY 0, tab top 450 and bottom 540. The tab is
                // below the view, so it scrolls to 540 - 300 = 240, which puts the tab's bottom at
                // the view's bottom.
                if (tab.getTop() < getScrollY()) {
                    smoothScrollTo(0, tab.getTop());
                } else if (tab.getBottom() > getScrollY() + getHeight()) {
                    smoothScrollTo(0, tab.getBottom() - getHeight());
                }
            }
        });
        // The listener runs at once, before the posted scroll, with the tabs already restyled for
        // the new selection.
        if (onTabSelectedListener != null) {
            TabItem tab = (TabItem) tabContainer.getChildAt(position);
            if (reselected) {
                onTabSelectedListener.onTabReselected(tab, position);
            } else {
                onTabSelectedListener.onTabSelected(tab, position);
            }
        }
    }

    public int getSelectedTabPosition() {
        return selectedPosition;
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TabItem tab = (TabItem) tabContainer.getChildAt(i);
            // Every tab is restyled on each call, so the tab that was selected before returns to
            // the normal look.
            tab.setBackgroundColor(i == selectedPosition ? 0xFFFFFFFF : COLOR_BG_NORMAL);
            tab.getTitleView().setTextColor(i == selectedPosition ? 0xFFE53935 : 0xFF333333);
        }
    }
}
