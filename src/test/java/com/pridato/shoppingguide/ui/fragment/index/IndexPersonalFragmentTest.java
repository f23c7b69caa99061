/*
 * Tests the personal tab of the index activity. Before each test, showPage starts the server and
 * builds the activity. While the tab is hidden the cache size must still be empty; showPage then
 * opens the tab, so every test starts on a loaded page. The tests cover the logo, the version rows
 * and the update state, which must load only once. They also cover the link rows with their stat
 * events, the share chooser, cache clearing, and a download that starts only for the newer
 * package.
 */
package com.pridato.shoppingguide.ui.fragment.index;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.ScreenDriver;
import com.pridato.shoppingguide.network.ApiClient;
import com.pridato.shoppingguide.ui.activity.IndexActivity;
import com.xckj.stat.sdk.agent.StatAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static com.pridato.shoppingguide.ScreenDriver.click;
import static com.pridato.shoppingguide.ScreenDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {

    /**
     * Set anew by showPage before each test.
     */
    private IndexActivity activity;

    @Before
    public void showPage() {
        ScreenDriver.startServer();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ScreenDriver.settle(activity, 5000);
        // 未显示时不加载
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_personal_cache_size)).getText().toString());
        click(activity, "tv_index_tab_personal", -1);
        ScreenDriver.settle(activity, 5000);
    }

    @Test
    public void showsLogoVersionsAndUpdateStateOnce() {
        assertNotNull(((ImageView) ScreenDriver.findOne(activity, "image_personal_top_logo")).getDrawable());
        assertEquals("1.0.0", text(activity, "tv_personal_version_name_old"));
        assertEquals("1.0.0", text(activity, "tv_personal_version_name_pro"));
        // old 1 = installed 1: up to date; pro 2: newer
        assertEquals("已是最新 ", text(activity, "tv_personal_version_name_remind_old"));
        assertEquals("", text(activity, "tv_personal_version_name_notification_old"));
        assertEquals("", text(activity, "tv_personal_version_name_remind_pro"));
        assertEquals("新版 2.0.0", text(activity, "tv_personal_version_name_notification_pro"));
        // Only the format is checked, because the size depends on what is already cached. The
        // pattern accepts whole bytes such as "0B", or one decimal place with KB or MB, such as
        // "12.3KB".
        assertTrue(text(activity, "tv_personal_cache_size").matches("\\d+(B|\\.\\dKB|\\.\\dMB)"));

        ((TextView) ScreenDriver.findOne(activity, "tv_personal_cache_size")).setText("x");
        click(activity, "tv_index_tab_editor", -1);
        click(activity, "tv_index_tab_personal", -1);
        ScreenDriver.settle(activity, 3000);
        assertEquals("x", text(activity, "tv_personal_cache_size"));
    }

    @Test
    public void rowsOpenTheLinkOfTheirCodeAndShareSendsText() {
        String[] rows = {"linear_to_mycar", "linear_to_myorder", "linear_to_logistics", "linear_to_after_sale",
                "linear_personal_foot", "linear_personal_suggestion", "linear_personal_service", "linear_personal_about_us"};
        // codes runs parallel to rows. rows[i] must open "page/link-" + codes[i] and record the
        // event for codes[i], so both arrays must keep the same length and order.
        int[] codes = {30001, 30002, 30003, 30004, 20005, 20006, 20007, 20008};
        for (int i = 0; i < rows.length; i++) {
            click(activity, rows[i], -1);
            // getNextStartedActivity removes the intent it returns, so each round reads only the
            // intent from its own click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(ApiClient.getBaseUrl() + "page/link-" + codes[i], intent.getDataString());
            assertTrue(StatAgent.getEvents().contains("event:" + codes[i] + ":我的页面"));
        }
        click(activity, "linear_personal_share", -1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share, a send intent, in its EXTRA_INTENT extra.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void clearsCacheAndDownloadsOnlyANewerPackage() throws Exception {
        // The old package is already current, so its update row only shows a status text.
        click(activity, "linear_personal_update_old", -1);
        ScreenDriver.settle(activity, 1000);
        assertEquals("已是最新版本", text(activity, "tv_personal_app_update_download_status"));

        // Clearing shows "0B" at once. A 12595-byte file is then written in a subdirectory of the
        // cache, so the later size must count nested files.
        click(activity, "linear_personal_clear_cache", -1);
        assertEquals("0B", text(activity, "tv_personal_cache_size"));
        File dir = new File(activity.getCacheDir(), "a");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "b"));
        out.write(new byte[12595]);
        out.close();

        // The pro package is newer, so the status moves from downloading to done. The body served
        // for pro.apk is 16 bytes long and is saved in the cache directory.
        click(activity, "linear_personal_update_pro", -1);
        assertEquals("下载中", text(activity, "tv_personal_app_update_download_status"));
        ScreenDriver.settle(activity, 3000);
        assertEquals("下载完成", text(activity, "tv_personal_app_update_download_status"));
        assertEquals("stub apk pro.apk", new String(java.nio.file.Files.readAllBytes(new File(activity.getCacheDir(), "pro.apk").toPath()), "UTF-8"));
        // 12595 + 16 bytes
        assertEquals("12.3KB", text(activity, "tv_personal_cache_size"));
    }
}
