/*
 * Checks the empty-result path of the all-search fragment. Clipboard text is offered once in a
 * confirm dialog, and accepting it searches for it; a search across all sources then gives more
 * results. The same clipboard text is not offered again. launch and act come from
 * DtkSearchFragmentTest. act takes view ids, "type:" followed by text to enter, or "back".
 */
package com.pridato.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.pridato.shoppingguide.ScreenDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.pridato.shoppingguide.ui.fragment.search.DtkSearchFragmentTest.act;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class AllSearchFragmentTest {

    @Test
    public void emptyResultClipboardOfferedOnceAndSearchAgain() {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(null, "卫衣"));
        Activity activity = DtkSearchFragmentTest.launch();
        // The typed word is expected to give no results, which shows the empty view and the
        // clipboard offer.
        act(activity, "type:zzz");
        act(activity, "linear_right_icon_search");
        assertFalse(ScreenDriver.find(activity, "relative_empty_base").isEmpty());
        assertEquals("卫衣", ScreenDriver.text(activity, "tv_confirm_message"));

        act(activity, "btn_confirm_positive");
        assertEquals("卫衣", ScreenDriver.text(activity, "edt_search_keyword"));
        assertEquals(2, results(activity));
        // Exactly one dialog has been shown at this point.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        act(activity, "type:T恤");
        act(activity, "linear_right_icon_search_all");
        // Searching all sources for the new word gives five results.
        assertEquals(5, results(activity));
        // 同一剪贴板内容不再提示
        act(activity, "back");
        act(activity, "linear_right_icon_search");
        // The count is still one, so no new dialog was shown for the same clipboard text.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    private static int results(Activity activity) {
        // One is subtracted from the adapter count, so the assertions count results without the
        // adapter's extra item.
        return ((RecyclerView) ScreenDriver.findOne(activity, "recycler_search_result")).getAdapter().getItemCount() - 1;
    }
}
