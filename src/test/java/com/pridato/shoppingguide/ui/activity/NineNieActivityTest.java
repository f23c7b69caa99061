/*
 * Tests NineNieActivity in two modes under Robolectric: a category opened by tag through
 * IntentUtil.jump, and a type-3 screen with tabs and an order view. launch builds and settles the
 * screen, and goods reads the adapter of the list found by findOne. refresh starts a
 * pull-to-refresh and returns the loading view beside the list, so its visibility can be checked
 * at that moment. A failing base URL followed by startServer exercises the error and reload path
 * in both modes.
 */
package com.pridato.shoppingguide.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.ScreenDriver;
import com.pridato.shoppingguide.adapter.GoodsListAdapter;
import com.pridato.shoppingguide.util.intent.IntentUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NineNieActivityTest {

    private static Activity launch(Intent intent) {
        Activity activity = Robolectric.buildActivity(NineNieActivity.class, intent).setup().get();
        ScreenDriver.settle(activity, 3000);
        return activity;
    }

    /** As Start passes it: string extras. */
    private static Intent ninePages() {
        // The type is given as the String "3" rather than an int, the form that Start's extras
        // take.
        return new Intent().putExtra(NineNieActivity.INTENT_TYPE, "3");
    }

    private static GoodsListAdapter goods(Activity activity) {
        return (GoodsListAdapter) ((RecyclerView) ScreenDriver.findOne(activity, "swipe_target")).getAdapter();
    }

    /** @return the loading view beside the list */
    private static View refresh(Activity activity) {
        View swipe = ScreenDriver.findOne(activity, "swipeToLoadLayout");
        ((SwipeToLoadLayout) swipe).setRefreshing(true);
        // The view is read right after setRefreshing, so its visibility shows whether the refresh
        // brought up the loading view.
        return ((View) swipe.getParent()).findViewById(R.id.linear_loading);
    }

    @Test
    public void categoryJumpShowsTagGoodsAndRefreshKeepsTheList() {
        ScreenDriver.startServer();
        Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Jumping with JUMP_CATEGORY and tag "连衣裙" from the index screen records the intent that
        // is launched next.
        IntentUtil.jump(index, IntentUtil.JUMP_CATEGORY, "连衣裙");
        Activity activity = launch(shadowOf(index).getNextStartedActivity());

        assertEquals("连衣裙", ScreenDriver.text(activity, "tv_title"));
        assertEquals(0, ScreenDriver.find(activity, "custom_smart_text_tab").size());
        GoodsListAdapter adapter = goods(activity);
        assertEquals(3, adapter.getGoodsCount());
        refresh(activity);
        ScreenDriver.settle(activity, 3000);
        // A refresh keeps the same adapter and its three goods, and refreshing then stops.
        assertSame(adapter, goods(activity));
        assertEquals(3, adapter.getGoodsCount());
        assertFalse(((SwipeToLoadLayout) ScreenDriver.findOne(activity, "swipeToLoadLayout")).isRefreshing());
    }

    @Test
    public void ninePagesSortByTheOrderViewAndRefreshWithoutLoadingView() {
        ScreenDriver.startServer();
        Activity activity = launch(ninePages());
        assertEquals(2, ((ViewGroup) ((ViewGroup) ScreenDriver.findOne(activity, "custom_smart_text_tab")).getChildAt(0)).getChildCount());
        GoodsListAdapter adapter = goods(activity);
        assertEquals("冰丝短袜女 5双装", adapter.getItem(0).getTitle());

        ((ViewGroup) ScreenDriver.findOne(activity, "order_view_nine_nine_list")).getChildAt(2).performClick();
        // Child 2 of the order view is expected to put the cheapest goods first, at 4.9.
        ScreenDriver.settle(activity, 3000);
        // cheapest of the 16 九块九 goods
        assertEquals(4.9, adapter.getItem(0).getPrice(), 0.001);
        assertEquals("16", ((NineNieActivity) activity).getFloatBtnNumTotal().getText().toString());

        // On this screen the refresh does not show the loading view, and the price order survives
        // it.
        assertEquals(View.GONE, refresh(activity).getVisibility());
        ScreenDriver.settle(activity, 3000);
        assertEquals(4.9, adapter.getItem(0).getPrice(), 0.001);
    }

    @Test
    public void failedLoadShowsErrorViewAndReloads() {
        Intent category = new Intent().putExtra(NineNieActivity.INTENT_TYPE, 2).putExtra("intent_tag", "T恤");
        for (Intent intent : new Intent[]{ninePages(), category}) {
            // Each pass points the API at port 1 first so the launch fails, then restarts the
            // server and reloads.
            System.setProperty("api.base.url", "http://127.0.0.1:1/");
            Activity activity = launch(intent);
            View error = ScreenDriver.findOne(activity, "linear_error_reload");
            ScreenDriver.startServer();
            ScreenDriver.click(activity, "btn_error_reload", -1);
            ScreenDriver.settle(activity, 3000);
            assertEquals(View.GONE, error.getVisibility());
            // The category intent lists five goods after the reload, and the type-3 intent lists
            // ten.
            assertEquals(intent == category ? 5 : 10, goods(activity).getGoodsCount());
        }
    }
}
