/*
 * Drives four goods-list screens under Robolectric, against the local API server started before
 * each test, through their tabs, pager pages, floating button group and error-reload view. The
 * activity field is the screen that every helper reads, and start replaces it, so a test that
 * opens a second screen must put the first back before calling page or total. failRequests makes
 * loads fail. Tests then call startServer again before clicking reload, and expect the reload to
 * succeed.
 */
package com.pridato.shoppingguide.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.ScreenDriver;
import com.pridato.shoppingguide.adapter.GoodsListAdapter;
import com.pridato.shoppingguide.ui.activity.mrbj.HalfFareNewActivity;
import com.pridato.shoppingguide.util.intent.IntentUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * DiscountActivity, SnapUpNewActivity, HalfFareNewActivity and RushBuyActivity on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsListActivitiesTest {

    /**
     * The current screen for tabs, list, page, total and shown; it is set only by start or by a
     * test restoring an earlier screen.
     */
    private Activity activity;

    @Before
    public void setUp() {
        ScreenDriver.startServer();
    }

    private void start(Class<? extends Activity> type, Intent intent) {
        activity = Robolectric.buildActivity(type, intent).setup().get();
        ScreenDriver.settle(activity, 5000);
    }

    private ViewGroup tabs() {
        // The tab view's first child holds one TextView per tab.
        return (ViewGroup) ((ViewGroup) ScreenDriver.findOne(activity, "custom_smart_text_tab_half_fare")).getChildAt(0);
    }

    private RecyclerView list() {
        return (RecyclerView) ScreenDriver.findOne(activity, "swipe_target");
    }

    /** Shows page i (without the smooth scroll, which needs drawing) and returns its list's adapter. */
    private GoodsListAdapter page(int i) {
        ((ViewPager) ScreenDriver.findOne(activity, "viewpager")).setCurrentItem(i, false);
        // Three seconds lets the newly shown page load before the adapter of the swipe_target
        // found by findOne is read as this page's.
        ScreenDriver.settle(activity, 3000);
        return (GoodsListAdapter) list().getAdapter();
    }

    private String total() {
        // The text of the floating group's total counter, compared as a string such as "13".
        return ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString();
    }

    private boolean shown(String idName) {
        return !ScreenDriver.find(activity, idName).isEmpty();
    }

    private void failRequests() {
        // Port 1 on loopback refuses connections, so requests made after this fail until a test
        // calls startServer again.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
    }

    @Test
    public void discountShowsCategoryCouponGoodsUnderTheBanner() {
        start(DiscountActivity.class, new Intent());
        // Tab 4 is expected to read "家居".
        assertEquals("家居", ((TextView) tabs().getChildAt(4)).getText().toString());
        GoodsListAdapter adapter = page(0);
        assertTrue(shown("img_banner_discount"));
        assertEquals(10, adapter.getGoodsCount());
        for (int i = 0; i < adapter.getGoodsCount(); i++) {
            // Every goods item on page 0 is of category 1 and has a positive coupon.
            assertEquals(1, adapter.getItem(i).getCid());
            assertTrue(adapter.getItem(i).getCoupon() > 0);
        }
        assertEquals("13", total());
        // 美食 has no banner of its own
        adapter = page(2);
        // There is one more item than goods, the single extra row, since this page has no banner
        // of its own.
        assertEquals(adapter.getGoodsCount() + 1, adapter.getItemCount());
        page(4);
        assertTrue(shown("relative_empty_base"));
    }

    @Test
    public void sharedFloatGroupFollowsTheShownPage() {
        start(DiscountActivity.class, new Intent());
        RecyclerView first = list();
        // Scrolling the first page's list far enough shows the floating button.
        first.scrollToPosition(9);
        ScreenDriver.settle(activity, 2000);
        assertTrue(shown("relative_float_btn"));
        page(1);
        // The total follows the shown page: 11 on page 1, and 13 again on page 0.
        assertEquals("11", total());
        page(0);
        assertEquals("13", total());
        activity.findViewById(R.id.linear_float_btn_to_top).performClick();
        ScreenDriver.settle(activity, 2000);
        // To-top acts on page 0's list, which was captured before the pages switched.
        assertEquals(0, ((LinearLayoutManager) first.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void failedClassifyLoadShowsErrorAndReloads() {
        failRequests();
        start(DiscountActivity.class, new Intent());
        assertTrue(shown("linear_error_reload"));
        ScreenDriver.startServer();
        ScreenDriver.click(activity, "btn_error_reload", -1);
        ScreenDriver.settle(activity, 5000);
        assertFalse(shown("linear_error_reload"));
        assertEquals(10, page(1).getGoodsCount());
    }

    @Test
    public void snapUpShowsAllGoodsOfTheCategoryWithoutPullToRefresh() {
        start(SnapUpNewActivity.class, new Intent());
        assertEquals(10, page(0).getGoodsCount());
        assertEquals("16", total());
        // Refresh is disabled on this screen.
        assertFalse(((SwipeToLoadLayout) ScreenDriver.findOne(activity, "swipeToLoadLayout")).isRefreshEnabled());
        page(4);
        assertTrue(shown("relative_empty_base"));
    }

    @Test
    public void pagesMadeAfterASecondScreenOpensUseTheFloatGroupOfTheirOwnScreen() {
        start(SnapUpNewActivity.class, new Intent());
        Activity first = activity;
        // A second screen of the same class opens, then the first is restored so that page(3) acts
        // on it. Its total must be "14", set through its own float group.
        start(SnapUpNewActivity.class, new Intent());
        activity = first;
        page(3);
        assertEquals("14", total());
        start(HalfFareNewActivity.class, new Intent().putExtra("intent_title", ""));
        first = activity;
        start(HalfFareNewActivity.class, new Intent().putExtra("intent_title", ""));
        activity = first;
        page(2);
        // The same check for half fare: page 2 of the first screen expects "0".
        assertEquals("0", total());
    }

    @Test
    public void halfFareShowsOnePagePerRoundAndReloadsFailedRounds() {
        failRequests();
        start(HalfFareNewActivity.class, new Intent().putExtra("intent_title", "限时半价"));
        assertEquals("限时半价", ScreenDriver.text(activity, "tv_title"));
        assertTrue(shown("linear_error_reload"));
        ScreenDriver.startServer();
        ScreenDriver.click(activity, "btn_error_reload", -1);
        ScreenDriver.settle(activity, 5000);
        // After the reload there are three round tabs, a total of 14 and five goods on page 1. A
        // refresh then ends and still leaves five.
        assertEquals(3, tabs().getChildCount());
        assertEquals("14", total());
        assertEquals(5, page(1).getGoodsCount());
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) ScreenDriver.findOne(activity, "swipeToLoadLayout");
        swipe.setRefreshing(true);
        ScreenDriver.settle(activity, 3000);
        assertFalse(swipe.isRefreshing());
        assertEquals(5, ((GoodsListAdapter) list().getAdapter()).getGoodsCount());
        page(2);
        assertTrue(shown("relative_empty_base"));
    }

    @Test
    public void rushBuyOpensFromTheRouterAndReloadsAFailedRound() {
        // Built without setup, only as the context for IntentUtil.jump; the intent it records
        // starts RushBuyActivity.
        Activity from = Robolectric.buildActivity(DiscountActivity.class).get();
        IntentUtil.jump(from, IntentUtil.JUMP_RUSH_BUY, "");
        start(RushBuyActivity.class, shadowOf(from).getNextStartedActivity());
        assertEquals("14点场", ((TextView) tabs().getChildAt(1)).getText().toString());
        assertEquals(10, page(0).getGoodsCount());
        // Page 0 loaded before requests began to fail, so only page 1 shows the error view.
        failRequests();
        page(1);
        assertTrue(shown("linear_error_reload"));
        ScreenDriver.startServer();
        ScreenDriver.click(activity, "btn_error_reload", -1);
        ScreenDriver.settle(activity, 3000);
        assertEquals(5, ((GoodsListAdapter) list().getAdapter()).getGoodsCount());
        // Page 2 shows the empty view.
        page(2);
        assertTrue(shown("relative_empty_base"));
    }
}
