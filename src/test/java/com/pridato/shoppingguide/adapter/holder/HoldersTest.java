/*
 * Checks banner holders, the picks list's header and footer, and the hot-goods module on full
 * screens built under Robolectric against the local API server. Helpers start and settle an
 * activity, page a banner and click it, and count a banner's indicator dots. tap reduces the
 * intent that the click fired to a short string for comparison. The index-screen tests reach the
 * news fragment's pager through its static viewPager field, and the footer's yesterday layout
 * through a static field on XbtjFooterVH.
 */
package com.pridato.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.ScreenDriver;
import com.pridato.shoppingguide.adapter.GoodsListAdapter;
import com.pridato.shoppingguide.ui.activity.DiscountActivity;
import com.pridato.shoppingguide.ui.activity.IndexActivity;
import com.pridato.shoppingguide.ui.activity.NineNieActivity;
import com.pridato.shoppingguide.ui.activity.RushBuyActivity;
import com.pridato.shoppingguide.ui.activity.mrbj.HalfFareNewActivity;
import com.pridato.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.pridato.shoppingguide.ui.fragment.index.ddq.adapter.RecHotNewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Banner pages, the picks header / footer with yesterday's picks, and the hot module, each on the
 * screen that shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class HoldersTest {

    /**
     * The server is started before building so the requests made during setup can reach it, then
     * 5000 ms of settling lets those loads finish.
     */
    private static Activity start(Class<? extends Activity> type, Intent intent) {
        ScreenDriver.startServer();
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ScreenDriver.settle(activity, 5000);
        return activity;
    }

    /** Shows page `page` of the banner holding the image, clicks it; the class or URL opened. */
    private static String tap(Activity activity, String imageId, int page) {
        ((ConvenientBanner) ScreenDriver.findOne(activity, imageId).getParent().getParent().getParent()).setCurrentItem(page);
        // The image's third ancestor is taken as the ConvenientBanner. Settling after
        // setCurrentItem lets the page switch land before the click.
        ScreenDriver.settle(activity, 1000);
        ScreenDriver.click(activity, imageId, -1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A component-less intent yields its data string after the last '/', such as "ad-1".
        // Otherwise the result is the short class name after the last '.' plus the extras'
        // toString, so an intent without extras gives e.g. "DiscountActivitynull".
        return intent.getComponent() == null ? intent.getDataString().replaceAll(".*/", "")
                : intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + intent.getExtras();
    }

    private static int dots(Activity activity, String bannerId) {
        // The banner's second child holds one view per indicator dot, so 0 means no indicator is
        // shown.
        return ((ViewGroup) ((ViewGroup) ScreenDriver.findOne(activity, bannerId)).getChildAt(1)).getChildCount();
    }

    @Test
    public void bannersShowTheirPagesAndJumpByThePageClicked() {
        Activity index = start(IndexActivity.class, new Intent());
        // Page 1 of the news pager is the one expected to show banner_header with two pages.
        IndexTodayNewsFragment.viewPager.setCurrentItem(1, false);
        ScreenDriver.settle(index, 3000);
        assertEquals(2, dots(index, "banner_header"));
        assertEquals("HalfFareNewActivityBundle[{intent_title=限时半价}]", tap(index, "img_new_banner", 0));
        assertEquals("DiscountActivitynull", tap(index, "img_new_banner", 1));
        Activity page = start(HalfFareNewActivity.class, new Intent().putExtra("intent_title", ""));
        assertEquals("HalfFareNewActivityBundle[{intent_title=限时半价}]", tap(page, "img_banner_half_fare", 0));

        // Switching to the nine tab brings the double-eleven banner onto the screen.
        ScreenDriver.click(index, "tv_index_tab_nine", -1);
        ScreenDriver.settle(index, 3000);
        assertEquals("NineNieActivityBundle[{intent_tag=精选, intent_type=2}]", tap(index, "img_new_double_eleven_banner", 0));
        page = start(NineNieActivity.class, new Intent().putExtra("intent_type", 2).putExtra("intent_tag", "精选"));
        assertEquals("ad-1", tap(page, "img_new_ad_banner", 0));
        // a discount page shows only its own banner: one page, no loop, no dots
        page = start(DiscountActivity.class, new Intent());
        assertEquals(0, dots(page, "banner_header"));
        assertEquals("DiscountActivitynull", tap(page, "img_banner_discount", 0));
    }

    @Test
    public void picksListShowsBannerThenYesterdaysPicksAfterToday() {
        Activity activity = start(IndexActivity.class, new Intent());
        // The picks banner has three dots, and its page 2 is expected to open RushBuyActivity
        // without extras.
        assertEquals(3, dots(activity, "banner_header_xbtj"));
        assertEquals("RushBuyActivitynull", tap(activity, "img_banner_xbtj", 2));

        RecyclerView list = (RecyclerView) ScreenDriver.findOne(activity, "swipe_target");
        GoodsListAdapter adapter = (GoodsListAdapter) list.getAdapter();
        // Three scrolls to the end, each settled, let the list load further pages before the
        // load-yesterday button in the footer is clicked.
        for (int i = 0; i < 3; i++) {
            list.scrollToPosition(adapter.getItemCount() - 1);
            ScreenDriver.settle(activity, 2000);
        }
        ScreenDriver.click(activity, "item_xbtj_btn_load_yesterday", -1);
        ScreenDriver.settle(activity, 3000);
        // After the click 24 goods are listed, item 21 is one of yesterday's, and the yesterday
        // layout hides.
        assertEquals(24, adapter.getGoodsCount());
        assertEquals("男士皮带 自动扣", adapter.getItem(21).getTitle());
        assertEquals(View.GONE, XbtjFooterVH.yesterdayLayout.getVisibility());
        // a refresh shows today's first page and the button again
        ((SwipeToLoadLayout) ScreenDriver.findOne(activity, "swipeToLoadLayout")).setRefreshing(true);
        ScreenDriver.settle(activity, 3000);
        assertEquals(10, adapter.getGoodsCount());
        assertEquals(View.VISIBLE, XbtjFooterVH.yesterdayLayout.getVisibility());
    }

    @Test
    public void eachPicksHeaderFillsItsOwnBanner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two holders are inflated from the same layout. Binding only the first must leave the
        // second's banner without dots, so the banner is not shared between holders.
        XbtjHeaderVH first = new XbtjHeaderVH(LayoutInflater.from(activity).inflate(R.layout.item_xbtj_header, null), activity);
        XbtjHeaderVH second = new XbtjHeaderVH(LayoutInflater.from(activity).inflate(R.layout.item_xbtj_header, null), activity);
        first.bindBanner(Arrays.asList("a", "b"));
        assertEquals(2, ((ViewGroup) ((ViewGroup) first.itemView.findViewById(R.id.banner_header_xbtj)).getChildAt(1)).getChildCount());
        assertEquals(0, ((ViewGroup) ((ViewGroup) second.itemView.findViewById(R.id.banner_header_xbtj)).getChildAt(1)).getChildCount());
    }

    @Test
    public void rushBuyRoundShowsTopThreeBySalesOrAnEmptyModule() {
        Activity activity = start(RushBuyActivity.class, new Intent());
        assertEquals("RushBuyActivitynull", tap(activity, "img_ddq_banner", 0));
        RecHotNewAdapter hot = (RecHotNewAdapter) ((RecyclerView) ScreenDriver.findOne(activity, "item_recycler_ddq_module")).getAdapter();
        // Three hot goods are listed, with id 48 first. Clicking index 2 in the module opens a URL
        // whose last segment is "goods-11".
        assertEquals(3, hot.getItemCount());
        assertEquals(48, hot.getItem(0).getId());
        ScreenDriver.click(activity, "item_recycler_ddq_module", 2);
        assertEquals("goods-11", shadowOf(activity).getNextStartedActivity().getDataString().replaceAll(".*/", ""));
        // 20:00 has no goods
        ((ViewPager) ScreenDriver.findOne(activity, "viewpager")).setCurrentItem(2, false);
        ScreenDriver.settle(activity, 3000);
        // With page 2 shown, exactly one empty frame is present and no module list.
        assertEquals(1, ScreenDriver.find(activity, "frame_empty_base").size());
        assertEquals(0, ScreenDriver.find(activity, "item_recycler_ddq_module").size());
    }
}
