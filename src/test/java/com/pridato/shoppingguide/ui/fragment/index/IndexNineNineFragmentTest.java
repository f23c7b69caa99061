/*
 * Checks the nine-nine tab, where a tab strip and a pager hold one page per tag. The test covers
 * paging in the first page's grid and the float total counter, which must follow whichever page is
 * selected. It also checks the to-top button on the first page, and that a rebuilt fragment view
 * keeps two tabs, not four. The expected counts come from the test server: 16 goods for the first
 * tag, loaded as 10 and then 6, and 8 for the second. The counter is read through a static
 * accessor of IndexNineNineFragment, so both pages are checked against the same view.
 */
package com.pridato.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.ScreenDriver;
import com.pridato.shoppingguide.adapter.GoodsListAdapter;
import com.pridato.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNineFragmentTest {

    @Test
    public void nineTabShowsOnePagePerTagWithPagingAndFloatTotal() {
        ScreenDriver.startServer();
        Activity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ScreenDriver.settle(activity, 5000);
        ScreenDriver.click(activity, "tv_index_tab_nine", -1);
        ScreenDriver.settle(activity, 3000);

        // The strip's first child holds the tab views, and child 0 is the first tag's title.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ScreenDriver.findOne(activity, "custom_smart_text_tab")).getChildAt(0);
        assertEquals("九块九", ((TextView) tabs.getChildAt(0)).getText().toString());
        // first keeps the first page's list, because list is later pointed at the second page's
        // list.
        RecyclerView list = (RecyclerView) ScreenDriver.findOne(activity, "swipe_target"), first = list;
        GoodsListAdapter adapter = (GoodsListAdapter) list.getAdapter();
        assertEquals(10, adapter.getGoodsCount());
        // the end of the list loads page 2 of the 16 九块九 goods
        list.scrollToPosition(adapter.getItemCount() - 1);
        ScreenDriver.settle(activity, 3000);
        assertEquals(16, adapter.getGoodsCount());
        assertEquals("16", IndexNineNineFragment.getFloatBtnNumTotal().getText().toString());

        // the tab selects page 2 (its smooth scroll is not drawn under Robolectric, so read the page itself)
        tabs.getChildAt(1).performClick();
        ScreenDriver.settle(activity, 3000);
        ViewPager pager = (ViewPager) ScreenDriver.findOne(activity, "viewpager");
        assertEquals(1, pager.getCurrentItem());
        // The list is read from the fragment at pager position 1, so the second page's own list is
        // checked, not one that findOne would return.
        list = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.swipe_target);
        assertEquals(8, ((GoodsListAdapter) list.getAdapter()).getGoodsCount());
        assertEquals("8", IndexNineNineFragment.getFloatBtnNumTotal().getText().toString());

        // back on page 1 the parent's float group is its own again: to-top goes to its first row
        tabs.getChildAt(0).performClick();
        ScreenDriver.settle(activity, 3000);
        assertEquals("16", IndexNineNineFragment.getFloatBtnNumTotal().getText().toString());
        // Scrolling to row 12 moves the first row out of view, so the to-top click has something
        // to undo. After the click, the first visible position must be 0 and the float group must
        // be gone.
        first.scrollToPosition(12);
        ScreenDriver.settle(activity, 3000);
        ScreenDriver.click(activity, "linear_float_btn_to_top", -1);
        ScreenDriver.settle(activity, 3000);
        assertEquals(0, ScreenDriver.find(activity, "relative_float_btn").size());
        assertEquals(0, ((GridLayoutManager) first.getLayoutManager()).findFirstVisibleItemPosition());

        // a view made anew shows the two tabs again, not four
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        // Detaching and then attaching each nine-nine fragment with commitNow rebuilds its view at
        // once. The tab count must stay at 2, so building the tabs again must not add to the old
        // ones.
        for (Fragment page : manager.getFragments()) {
            if (page instanceof IndexNineNineFragment) {
                manager.beginTransaction().detach(page).commitNow();
                manager.beginTransaction().attach(page).commitNow();
            }
        }
        ScreenDriver.settle(activity, 3000);
        tabs = (ViewGroup) ((ViewGroup) ScreenDriver.findOne(activity, "custom_smart_text_tab")).getChildAt(0);
        assertEquals(2, tabs.getChildCount());
    }
}
