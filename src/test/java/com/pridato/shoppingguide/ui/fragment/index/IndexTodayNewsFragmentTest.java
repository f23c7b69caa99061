/*
 * Exercises the today-news tab of the index activity. The tests cover the header hot word and
 * logo, the float ad, the classify pop-up grid, the search jump, three ways to close the pop-up,
 * push intents that pick a classify page, and reloading from the error view. start clears the
 * static hot-search list before it builds the activity, and act clicks a view or presses back
 * before it settles. IndexTodayNewsFragment.viewPager is static, so each test reads the pager of
 * the activity it last built.
 */
package com.pridato.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.ScreenDriver;
import com.pridato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pridato.shoppingguide.presenter.fpresenter.HotSearchCache;
import com.pridato.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.pridato.shoppingguide.ui.activity.IndexActivity;
import com.pridato.shoppingguide.ui.activity.base.ActivityCollector;
import com.xckj.stat.sdk.agent.StatAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.pridato.shoppingguide.ScreenDriver.click;
import static com.pridato.shoppingguide.ScreenDriver.find;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexTodayNewsFragmentTest {

    private ActivityController<IndexActivity> start(Intent intent) {
        // The list is static, so clearing it keeps hot words that an earlier build left from
        // showing before this build's own request.
        HotSearchCache.hotSearchList = new ArrayList<>();
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class, intent).setup();
        ScreenDriver.settle(controller.get(), 5000);
        return controller;
    }

    /**
     * A null id means the back key. Both down and up are sent, as in a full key press.
     */
    private static void act(Activity activity, String idName, int index) {
        if (idName == null) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            click(activity, idName, index);
        }
        ScreenDriver.settle(activity, 2000);
    }

    @Test
    public void todayPageFromTheStandIn() {
        ScreenDriver.startServer();
        IndexActivity activity = start(new Intent()).get();
        // The server's first hot word appears in the header.
        assertEquals("卫衣", ScreenDriver.text(activity, "tv_title_today_hot_search_desc"));
        assertNotNull(((ImageView) ScreenDriver.findOne(activity, "image_title_today_logo")).getDrawable());
        assertTrue(((WebView) activity.findViewById(R.id.web_wg_index_effects)).getWebChromeClient() instanceof IndexTodayNewsWebChromeClient);

        assertNotNull(((ImageView) ScreenDriver.findOne(activity, "image_float_index_ad")).getDrawable());
        act(activity, "image_float_index_ad", -1);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("/page/float-ad"));
        // Once closed, the draggable float view holding the ad must leave the view tree.
        act(activity, "linear_float_close", -1);
        assertTrue(find(activity, "drag_float_view_index_ad").isEmpty());

        act(activity, "linear_today_deploy", -1);
        // getItem returns each classify title in order: the fixed first entry and then the
        // server's classifies, six in all.
        ListAdapter grid = ((GridView) ScreenDriver.findOne(activity, "grid_today_deploy_pop")).getAdapter();
        List<Object> titles = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            titles.add(grid.getItem(i));
        }
        assertEquals(Arrays.<Object>asList("精选", "女装", "男装", "美食", "数码", "家居"), titles);
        // Clicking grid position 2 must select pager page 2 and dismiss the pop-up.
        act(activity, "grid_today_deploy_pop", 2);
        assertEquals(2, IndexTodayNewsFragment.viewPager.getCurrentItem());
        assertTrue(find(activity, "layout_today_pop").isEmpty());

        act(activity, "linear_title_search_rec", -1);
        Intent search = shadowOf(activity).getNextStartedActivity();
        // The search row records its stat event. It then opens GoodsSearchProActivity and passes
        // the header's hot word as a Goods_Search_Hot_New extra.
        assertTrue(StatAgent.getEvents().contains("event:linear_click_index_to_search:index_to_search"));
        assertEquals(GoodsSearchProActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("卫衣", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());
    }

    @Test
    public void popUpClosesByClickCloseViewAndBackKeyThenBackLeaves() {
        ScreenDriver.startServer();
        IndexActivity activity = start(new Intent()).get();
        // The three closers are the deploy row clicked again, the close view, and null for the
        // back key. Each must close the pop-up without finishing the activity. A back press with
        // no pop-up open then finishes it.
        for (String closer : new String[]{"linear_today_deploy", "view_pop_close", null}) {
            act(activity, "linear_today_deploy", -1);
            assertFalse(find(activity, "layout_today_pop").isEmpty());
            act(activity, closer, -1);
            assertTrue(find(activity, "layout_today_pop").isEmpty());
            assertFalse(activity.isFinishing());
        }
        act(activity, null, -1);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushOpensThePageAfterItsClassify() {
        ScreenDriver.startServer();
        // An activity registered in ActivityCollector before a push launch must be finishing
        // afterwards, as asserted.
        Activity other = Robolectric.buildActivity(Activity.class).create().get();
        ActivityCollector.addActivity(other);
        ActivityController<IndexActivity> controller = start(new Intent().putExtra(IndexActivity.INTENT_PUSH_CLASSIFY_ID, "3"));
        ActivityCollector.removeActivity(other);
        assertTrue(other.isFinishing());
        // cid 3 is the third classify: page 3, behind 精选
        assertEquals(3, IndexTodayNewsFragment.viewPager.getCurrentItem());
        assertFalse(IndexActivity.isPushJump);
        // a push of an unknown classify while running stays on page 0
        controller.newIntent(new Intent().putExtra(IndexActivity.INTENT_PUSH_CLASSIFY_ID, "9"));
        ScreenDriver.settle(controller.get(), 2000);
        assertEquals(0, IndexTodayNewsFragment.viewPager.getCurrentItem());
        // so does a push that comes before the classify list
        HotSearchCache.todayClassifyList = null;
        controller.newIntent(new Intent().putExtra(IndexActivity.INTENT_PUSH_CLASSIFY_ID, "3"));
        ScreenDriver.settle(controller.get(), 2000);
        assertEquals(0, IndexTodayNewsFragment.viewPager.getCurrentItem());
    }

    @Test
    public void errorViewReloads() {
        String base = ScreenDriver.startServer().getBaseUrl();
        // The API is pointed at an address the client cannot reach, so the first load fails.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        IndexActivity activity = start(new Intent()).get();
        ScreenDriver.findOne(activity, "linear_error_reload");
        // With no hot words loaded, the header falls back to its default word.
        assertEquals("搜索", ScreenDriver.text(activity, "tv_title_today_hot_search_desc"));
        // The real server address is restored before the reload, so the button's request succeeds.
        // The pager then has six pages, one per title in the pop-up grid.
        System.setProperty("api.base.url", base);
        act(activity, "btn_error_reload", -1);
        assertTrue(find(activity, "linear_error_reload").isEmpty());
        assertEquals(6, IndexTodayNewsFragment.viewPager.getAdapter().getCount());
    }
}
