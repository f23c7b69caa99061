/*
 * Tests the category pages of the index screen's news pager: ordering by price from the list
 * header and from the fragment's own order bar, per-page totals, scrolling to top, an empty
 * category, and reloading after a failed load. showPage builds the activity once, on first use,
 * and reuses it afterwards. It then pages the static IndexTodayNewsFragment.viewPager and waits
 * until no loading view remains before returning the list's adapter. Waiting uses await from
 * IndexTodayNewsArrivalFragmentTest with a condition checked against the activity.
 */
package com.pridato.shoppingguide.ui.fragment;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pridato.shoppingguide.ScreenDriver;
import com.pridato.shoppingguide.adapter.GoodsListAdapter;
import com.pridato.shoppingguide.ui.activity.IndexActivity;
import com.pridato.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.pridato.shoppingguide.ui.widget.GoodsListOrderByView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class IndexTodayCategoryFragmentTest {

    private Activity activity;

    private GoodsListAdapter showPage(int page) {
        // On the first call only, this starts the server, builds the index screen and waits until
        // goods titles appear, so the first page has loaded before any paging.
        if (activity == null) {
            ScreenDriver.startServer();
            activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
            ScreenDriver.settle(activity, 5000);
            IndexTodayNewsArrivalFragmentTest.await(activity, () -> !ScreenDriver.find(activity, "tv_goods_title").isEmpty());
        }
        IndexTodayNewsFragment.viewPager.setCurrentItem(page, false);
        settle();
        return (GoodsListAdapter) ((RecyclerView) ScreenDriver.findOne(activity, "swipe_target")).getAdapter();
    }

    private void settle() {
        ScreenDriver.settle(activity, 1000);
        // A page counts as loaded once no linear_loading view is found.
        IndexTodayNewsArrivalFragmentTest.await(activity, () -> ScreenDriver.find(activity, "linear_loading").isEmpty());
    }

    @Test
    public void categoryListReloadsInTheChosenOrder() throws Exception {
        GoodsListAdapter adapter = showPage(1);
        assertEquals(10, adapter.getGoodsCount());
        assertEquals("16", IndexTodayNewsFragment.getTotalNumText().getText().toString());
        // The expected bounds come from every category-1 entry in stubs/data/goods.json, so they
        // follow the data file.
        double min = Double.MAX_VALUE, max = 0;
        for (JsonElement goods : new JsonParser().parse(new FileReader("stubs/data/goods.json")).getAsJsonArray()) {
            if (goods.getAsJsonObject().get("cid").getAsInt() == 1) {
                min = Math.min(min, goods.getAsJsonObject().get("price").getAsDouble());
                max = Math.max(max, goods.getAsJsonObject().get("price").getAsDouble());
            }
        }
        // 价格 in the header: ascending, again: descending
        ViewGroup headerOrder = (ViewGroup) ScreenDriver.findOne(activity, "item_order_view_today_category");
        // Clicking child 2 of the header's order view once sorts ascending and a second time
        // descending. While the header is shown, the fragment's own bar is absent.
        headerOrder.getChildAt(2).performClick();
        settle();
        assertEquals(min, adapter.getItem(0).getPrice(), 0.001);
        headerOrder.getChildAt(2).performClick();
        settle();
        assertEquals(max, adapter.getItem(0).getPrice(), 0.001);
        assertEquals(0, ScreenDriver.find(activity, "order_view_today_category").size());

        // the fragment's bar shows once the header is gone, with the same order
        RecyclerView list = (RecyclerView) ScreenDriver.findOne(activity, "swipe_target");
        // Scrolling to position 8 moves the header out and shows the fragment's bar with sort 3,
        // the order chosen in the header.
        list.scrollToPosition(8);
        ScreenDriver.settle(activity, 3000);
        assertEquals(3, ((GoodsListOrderByView) ScreenDriver.findOne(activity, "order_view_today_category")).getSort());

        // back on 精选: its own total, and to-top scrolls its list
        showPage(0);
        // Page 0 has its own total of 21.
        assertEquals("21", IndexTodayNewsFragment.getTotalNumText().getText().toString());
        list = (RecyclerView) ScreenDriver.findOne(activity, "swipe_target");
        list.scrollToPosition(8);
        ScreenDriver.settle(activity, 3000);
        ScreenDriver.click(activity, "linear_float_btn_to_top", -1);
        ScreenDriver.settle(activity, 2000);
        assertEquals(0, ((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void emptyCategorySaysSoAndFailedLoadReloads() {
        // Page 5 has no goods, so its footer reads "暂无商品".
        assertEquals("暂无商品", showPage(5).getFooterText());

        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        // The finally block restarts the server even if showPage throws while requests fail, so
        // the reload below reaches the server again.
        try {
            showPage(3);
        } finally {
            ScreenDriver.startServer();
        }
        ScreenDriver.click(activity, "btn_error_reload", -1);
        settle();
        assertEquals(0, ScreenDriver.find(activity, "linear_error_reload").size());
        // After the reload, page 3 lists 10 goods.
        assertEquals(10, showPage(3).getGoodsCount());
    }
}
