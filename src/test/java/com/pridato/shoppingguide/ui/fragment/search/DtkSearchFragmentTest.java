/*
 * Robolectric tests of the goods-search screen, checking the keyword hint, hot and category tags,
 * related words, search history and keyword trimming. Each test starts with launch, which starts
 * ScreenDriver's server and opens GoodsSearchProActivity with a Goods_Search_Hot_New named "卫衣".
 * Tests then feed step strings to act and read the flow layouts' labels back with tags. A step is
 * "type:<text>", "back", or a view id name with an optional "#index".
 */
package com.pridato.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pridato.shoppingguide.ScreenDriver;
import com.pridato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pridato.shoppingguide.ui.activity.GoodsSearchProActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DtkSearchFragmentTest {

    /**
     * ScreenDriver.startServer runs on every launch, including the second launch inside
     * historyNewestFirstWithoutDuplicatesAndClears. The extra under "intent_search_data_from"
     * carries the name that the hint assertion expects.
     */
    static Activity launch() {
        ScreenDriver.startServer();
        Goods_Search_Hot_New from = new Goods_Search_Hot_New();
        from.setName("卫衣");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchProActivity.class)
                .putExtra("intent_search_data_from", from);
        Activity activity = Robolectric.buildActivity(GoodsSearchProActivity.class, intent).setup().get();
        ScreenDriver.settle(activity, 5000);
        return activity;
    }

    /**
     * Each step, whatever its kind, ends with ScreenDriver.settle(activity, 3000), so the next
     * assertion sees the screen after that step.
     */
    static void act(Activity activity, String step) {
        if (step.startsWith("type:")) {
            // substring(5) drops the "type:" prefix, so "type:" types an empty string and "type:
            // T恤 " keeps its spaces.
            ScreenDriver.type(activity, "edt_search_keyword", step.substring(5));
        } else if (step.equals("back")) {
            activity.onBackPressed();
        } else {
            // Example: "flowlayout_search_hot#4" clicks that id with index 4, while
            // "linear_clear_history" has no '#' and passes -1.
            ScreenDriver.click(activity, step.split("#")[0], step.contains("#") ? Integer.parseInt(step.split("#")[1]) : -1);
        }
        ScreenDriver.settle(activity, 3000);
    }

    /**
     * Each matched view must be a ViewGroup whose children are all TextViews, or the casts throw.
     * No match gives an empty list, which the history assertions rely on.
     */
    static List<String> tags(Activity activity, String idName) {
        List<String> tags = new ArrayList<>();
        for (android.view.View layout : ScreenDriver.find(activity, idName)) {
            for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
                tags.add(((TextView) ((ViewGroup) layout).getChildAt(i)).getText().toString());
            }
        }
        return tags;
    }

    @Test
    public void hintTagsRelatedWordsAndSearch() {
        Activity activity = launch();
        assertEquals("卫衣", ((EditText) ScreenDriver.findOne(activity, "edt_search_keyword")).getHint().toString());
        assertEquals(8, tags(activity, "flowlayout_search_hot").size());
        assertEquals(Arrays.asList("女装", "男装", "美食", "数码", "家居"), tags(activity, "flowlayout_search_category"));

        act(activity, "type:耳机");
        assertEquals(4, ((ViewGroup) ScreenDriver.findOne(activity, "list_relative_search_word")).getChildCount());
        // Emptying the field must remove the related-words layout entirely, not just its rows.
        act(activity, "type:");
        assertTrue(ScreenDriver.find(activity, "layout_search_word_relative").isEmpty());

        act(activity, "type:耳机");
        act(activity, "list_relative_search_word#1");
        assertEquals("蓝牙耳机 主动降噪", ScreenDriver.text(activity, "tv_goods_title"));
        act(activity, "back");
        assertEquals(Collections.singletonList("蓝牙耳机 主动降噪"), tags(activity, "flowlayout_search_history"));

        // a view made anew shows the tags again
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        // Detaching and attaching the first fragment rebuilds its view, so these assertions check
        // that the hot tags and the saved history are filled in again.
        Fragment search = manager.getFragments().get(0);
        manager.beginTransaction().detach(search).commitNow();
        manager.beginTransaction().attach(search).commitNow();
        ScreenDriver.settle(activity, 3000);
        assertEquals(8, tags(activity, "flowlayout_search_hot").size());
        assertEquals(Collections.singletonList("蓝牙耳机 主动降噪"), tags(activity, "flowlayout_search_history"));
    }

    @Test
    public void historyNewestFirstWithoutDuplicatesAndClears() {
        Activity activity = launch();
        // Two hot-tag picks give two history entries. Picking the history entry at index 1 again
        // must move it to the front, not add a copy, so the expected list has two items.
        for (String step : new String[]{"flowlayout_search_hot#1", "back", "flowlayout_search_hot#4", "back",
                "flowlayout_search_history#1", "back"}) {
            act(activity, step);
        }
        assertEquals(Arrays.asList("卫衣", "T恤"), tags(activity, "flowlayout_search_history"));
        act(activity, "linear_clear_history");
        assertTrue(ScreenDriver.find(activity, "linear_history_list").isEmpty());
        // A fresh launch must also show no history, so the clearing has to outlast this activity
        // instance.
        assertTrue(tags(launch(), "flowlayout_search_history").isEmpty());
    }

    @Test
    public void blankKeywordDoesNothingAndKeywordIsTrimmed() {
        Activity activity = launch();
        // A keyword of only spaces must not open the result frame.
        act(activity, "type:   ");
        act(activity, "linear_right_icon_search");
        assertTrue(ScreenDriver.find(activity, "frame_search_result").isEmpty());

        // The surrounding spaces must be gone from the field, the search and the single history
        // entry.
        act(activity, "type: T恤 ");
        act(activity, "linear_right_icon_search");
        assertEquals("T恤", ScreenDriver.text(activity, "edt_search_keyword"));
        assertEquals("纯棉短袖T恤女 宽松百搭", ScreenDriver.text(activity, "tv_goods_title"));
        act(activity, "back");
        assertEquals(Collections.singletonList("T恤"), tags(activity, "flowlayout_search_history"));
    }
}
