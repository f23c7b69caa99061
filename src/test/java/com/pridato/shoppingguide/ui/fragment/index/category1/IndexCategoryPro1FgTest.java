/*
 * Tests the category tab of the index activity. The level-1 tabs and the pager must stay in step,
 * and each page builds its rows from a name, a banner and its sub classes. The tests also cover
 * jumps to NineNieActivity and to search, and the error view with reload and pull-to-refresh.
 * showCategoryTab builds the activity against the test server and opens the tab. tabTitles and
 * currentPage then read the tab strip and the shown page.
 */
package com.pridato.shoppingguide.ui.fragment.index.category1;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pridato.shoppingguide.ScreenDriver;
import com.pridato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pridato.shoppingguide.presenter.fpresenter.HotSearchCache;
import com.pridato.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.pridato.shoppingguide.ui.activity.IndexActivity;
import com.pridato.shoppingguide.ui.activity.NineNieActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro1FgTest {

    /**
     * Set by showCategoryTab, or directly in the failed-load test.
     */
    private IndexActivity activity;

    private void showCategoryTab() {
        ScreenDriver.startServer();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ScreenDriver.settle(activity, 5000);
        ScreenDriver.click(activity, "tv_index_tab_category", -1);
        ScreenDriver.settle(activity, 3000);
    }

    private List<String> tabTitles() {
        // The strip's first child holds one view per tab, and each tab's first child is its title
        // TextView. The third title comes back empty from the data.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ScreenDriver.findOne(activity, "tab_layout_category_level1")).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return titles;
    }

    /** The rows of the page the pager shows. */
    private RecyclerView currentPage() {
        // FragmentPagerAdapter keeps neighbouring pages alive, so several CategoryLevel2Fragment
        // instances exist at once. The user-visible hint picks the current one, and its root view
        // is the RecyclerView.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CategoryLevel2Fragment && fragment.getUserVisibleHint()) {
                return (RecyclerView) fragment.getView();
            }
        }
        // Throwing AssertionError fails the test with a message when no page is current.
        throw new AssertionError("no page shown");
    }

    @Test
    public void showsTabsAndPagesInStepAndJumps() {
        showCategoryTab();
        assertEquals(Arrays.asList("女装", "男装", "", "数码"), tabTitles());
        assertEquals("卫衣", ScreenDriver.text(activity, "tv_search_keyword"));

        // Step sync is checked both ways: a tab click moves the pager, and a pager move selects
        // the tab.
        ScreenDriver.click(activity, "tab_layout_category_level1", 3);
        ScreenDriver.settle(activity, 2000);
        assertEquals(3, IndexCategoryPro1Fg.viewPager.getCurrentItem());
        assertEquals("数码", ((TextView) currentPage().getChildAt(0)).getText().toString());
        IndexCategoryPro1Fg.viewPager.setCurrentItem(1);
        ScreenDriver.settle(activity, 2000);
        assertEquals(1, IndexCategoryPro1Fg.tabLayout.getSelectedTabPosition());

        // the name row does not jump, a sub class does
        currentPage().getChildAt(0).performClick();
        // A null result means the name row started nothing. Row 1 is a sub class, and it opens
        // NineNieActivity with its tag.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        currentPage().getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineNieActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("卫衣", intent.getStringExtra("intent_tag"));

        // The search box opens search with the current hot word.
        ScreenDriver.click(activity, "relative_search_keyword_bac", -1);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("卫衣", ((Goods_Search_Hot_New) intent.getSerializableExtra("intent_search_data_from")).getName());
    }

    /** Rows: name row only for a name, banner row only for a banner, then one row per sub class. */
    @Test
    public void buildsRowsFromNameBannerAndSubClasses() {
        showCategoryTab();
        // The row types are listed per page. Only page 0 has a type 2 row, and the page whose tab
        // title is empty has no leading type 4 row.
        List<List<Integer>> expected = Arrays.asList(Arrays.asList(4, 2, 1, 1, 1, 1, 1), Arrays.asList(4, 1, 1, 1, 1),
                Arrays.asList(1, 1, 1, 1), Arrays.asList(4, 1, 1, 1, 1, 1));
        for (int i = 0; i < expected.size(); i++) {
            // Passing false skips the smooth scroll, so the page is current after a 1000 ms
            // settle.
            IndexCategoryPro1Fg.viewPager.setCurrentItem(i, false);
            ScreenDriver.settle(activity, 1000);
            RecyclerView page = currentPage();
            List<Integer> types = new ArrayList<>();
            for (int k = 0; k < page.getAdapter().getItemCount(); k++) {
                types.add(page.getAdapter().getItemViewType(k));
            }
            assertEquals(expected.get(i), types);
        }
        // a banner row jumps by the level-1 entry's jump values
        IndexCategoryPro1Fg.viewPager.setCurrentItem(0, false);
        ScreenDriver.settle(activity, 1000);
        // Row 1 on page 0 is its type 2 row. Its jump carries the tag from the level-1 entry.
        currentPage().getChildAt(1).performClick();
        assertEquals("精选", shadowOf(activity).getNextStartedActivity().getStringExtra("intent_tag"));
    }

    /** A failed request shows the error view; pull-to-refresh and the reload button load again. */
    @Test
    public void failedLoadShowsErrorViewAndReloads() {
        // Clearing the hot words makes the search box use its default entry.
        HotSearchCache.hotSearchList = new ArrayList<>();
        String baseUrl = ScreenDriver.startServer().getBaseUrl();
        // A path under the server that it does not serve, so the requests fail and the error view
        // appears.
        System.setProperty("api.base.url", baseUrl + "missing/");
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ScreenDriver.click(activity, "tv_index_tab_category", -1);
        ScreenDriver.settle(activity, 3000);
        assertEquals(View.VISIBLE, ScreenDriver.findOne(activity, "linear_error_reload").getVisibility());
        // While the load has failed, the category content layout is not in the view tree.
        assertEquals(0, ScreenDriver.find(activity, "linear_category_base").size());
        // no hot word yet: the search box opens the default entry
        ScreenDriver.click(activity, "relative_search_keyword_bac", -1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("搜索", ((Goods_Search_Hot_New) intent.getSerializableExtra("intent_search_data_from")).getName());

        System.setProperty("api.base.url", baseUrl);
        ScreenDriver.click(activity, "btn_error_reload", -1);
        ScreenDriver.settle(activity, 3000);
        // A successful reload builds the four tabs and removes the error view.
        assertEquals(4, tabTitles().size());
        assertEquals(0, ScreenDriver.find(activity, "linear_error_reload").size());

        // The address is broken again to check that a failed refresh brings back exactly one error
        // view. The property is reset at the end because system properties last for the rest of
        // the JVM.
        System.setProperty("api.base.url", baseUrl + "missing/");
        ((SwipeToLoadLayout) ScreenDriver.findOne(activity, "swipeToLoadLayout")).setRefreshing(true);
        ScreenDriver.settle(activity, 3000);
        assertEquals(1, ScreenDriver.find(activity, "linear_error_reload").size());
        System.setProperty("api.base.url", baseUrl);
    }
}
