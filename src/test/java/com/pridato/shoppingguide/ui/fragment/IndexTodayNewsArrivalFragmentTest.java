/*
 * Drives the index activity's first goods list against the test server started by ScreenDriver. It
 * waits for goods titles, checks the first page and its footer, opens one item's detail, pages to
 * the end of the list, uses the to-top button, then pulls to refresh. await repeats settle calls
 * until its condition holds, and every later step reads the same list and adapter captured after
 * the first load.
 */
package com.pridato.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pridato.shoppingguide.ScreenDriver;
import com.pridato.shoppingguide.adapter.GoodsListAdapter;
import com.pridato.shoppingguide.ui.activity.IndexActivity;
import com.pridato.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexTodayNewsArrivalFragmentTest {

    /**
     * Settles until done (a slow answer can outlast one settle).
     */
    static void await(Activity activity, BooleanSupplier done) {
        // The loop is bounded at 30 rounds of 500 ms, about 15 seconds in all. The condition is
        // checked before each round, so one that already holds costs nothing. A condition that
        // never holds returns silently, and the assertion after the call reports the failure.
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            ScreenDriver.settle(activity, 500);
        }
    }

    @Test
    public void arrivalPagesToTheEndOpensDetailAndRefreshes() {
        ScreenDriver.startServer();
        Activity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ScreenDriver.settle(activity, 5000);
        // The first page can arrive after the fixed 5000 ms settle, so the test waits until at
        // least one goods title view exists.
        await(activity, () -> !ScreenDriver.find(activity, "tv_goods_title").isEmpty());
        RecyclerView list = (RecyclerView) ScreenDriver.findOne(activity, "swipe_target");
        GoodsListAdapter adapter = (GoodsListAdapter) list.getAdapter();
        assertEquals(10, adapter.getGoodsCount());
        assertEquals("上拉加载更多", adapter.getFooterText());

        // Position 1 of the list is clicked. getNextStartedActivity removes the intent it returns,
        // so a later check sees only newer starts.
        ScreenDriver.click(activity, "swipe_target", 1);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        // 21 goods: pages of 10, 10, 1, then no more requests
        for (int i = 0; i < 3; i++) {
            // Scrolling to the last adapter position reaches the footer and asks for the next
            // page. The count goes 10, then 20, then 21, and the third round ends the list.
            list.scrollToPosition(adapter.getItemCount() - 1);
            ScreenDriver.settle(activity, 1000);
            // Each round waits while the footer shows the loading text, so the next scroll never
            // overlaps a request that is still running.
            await(activity, () -> !adapter.getFooterText().equals("加载中..."));
        }
        assertEquals(21, adapter.getGoodsCount());
        assertEquals("没有更多了", adapter.getFooterText());
        assertEquals("21", IndexTodayNewsFragment.getCurrentNumText().getText().toString());
        assertEquals("21", IndexTodayNewsFragment.getTotalNumText().getText().toString());

        // The to-top control is a plain view, so -1 is passed instead of a list position.
        ScreenDriver.click(activity, "linear_float_btn_to_top", -1);
        ScreenDriver.settle(activity, 2000);
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // After the jump to the top, the float button group must be gone from the view tree.
        assertEquals(0, ScreenDriver.find(activity, "relative_float_btn").size());

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) ScreenDriver.findOne(activity, "swipeToLoadLayout");
        swipe.setRefreshing(true);
        // A refresh replaces the list instead of appending to it, so the count falls back from 21
        // to one page of 10.
        await(activity, () -> !swipe.isRefreshing());
        assertEquals(10, adapter.getGoodsCount());
    }
}
