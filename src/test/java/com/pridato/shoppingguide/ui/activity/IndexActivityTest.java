/*
 * Opens IndexActivity against the local API server and checks that its tab strip reads "精选"
 * followed by every name in stubs/data/classify.json, in file order.
 */
package com.pridato.shoppingguide.ui.activity;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pridato.shoppingguide.ScreenDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Test
    public void startsWithTodayTabsFromTheStandIn() throws Exception {
        ScreenDriver.startServer();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ScreenDriver.settle(activity, 5000);

        List<String> expected = new ArrayList<>();
        expected.add("精选");
        // The file path is relative to the test run's working directory, and each array element's
        // "name" becomes one expected tab.
        for (JsonElement classify : new JsonParser().parse(new FileReader("stubs/data/classify.json")).getAsJsonArray()) {
            expected.add(classify.getAsJsonObject().get("name").getAsString());
        }
        // The tab view's first child holds one TextView per tab. Comparing whole lists checks the
        // count and the order together.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ScreenDriver.findOne(activity, "custom_smart_text_tab")).getChildAt(0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            shown.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertEquals(expected, shown);
    }
}
