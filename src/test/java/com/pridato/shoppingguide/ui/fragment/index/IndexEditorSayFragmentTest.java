/*
 * Opens the editor tab of the index activity and drives its web view through Robolectric's
 * ShadowWebView. The test checks the loaded URL and the resume call, then feeds progress values to
 * the captured chrome client and watches the progress bar. It then pulls to refresh, reports an
 * error through the captured web view client, and uses the reload button. Leaving the tab must
 * pause the web view. Page events are called directly on the clients, so no real page is ever
 * loaded.
 */
package com.pridato.shoppingguide.ui.fragment.index;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pridato.shoppingguide.ScreenDriver;
import com.pridato.shoppingguide.network.ApiClient;
import com.pridato.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexEditorSayFragmentTest {

    @Test
    public void loadsEditorPageFollowsProgressRefreshesAndReloadsOnError() {
        ScreenDriver.startServer();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ScreenDriver.settle(activity, 5000);
        ScreenDriver.click(activity, "tv_index_tab_editor", -1);
        ScreenDriver.settle(activity, 3000);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) ScreenDriver.findOne(activity, "swipeToLoadLayout");
        // The web view is taken as the swipe layout's second child. The cast depends on that child
        // order.
        WebView webView = (WebView) swipe.getChildAt(1);
        ShadowWebView web = shadowOf(webView);
        assertEquals(ApiClient.getBaseUrl() + "editor", web.getLastLoadedUrl());
        assertTrue(web.wasOnResumeCalled());

        ProgressBar progress = (ProgressBar) ScreenDriver.findOne(activity, "progress_webview_editor_say");
        // At 60 the bar shows the value. At 100 it is hidden with GONE, not INVISIBLE.
        web.getWebChromeClient().onProgressChanged(webView, 60);
        assertEquals(60, progress.getProgress());
        web.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());

        // 下拉刷新：重新加载，页面完成后收起
        swipe.setRefreshing(true);
        // Starting a refresh reloads the page once. The spinner stays on until onPageFinished
        // reports the page as done.
        assertEquals(1, web.getReloadInvocations());
        web.getWebViewClient().onPageFinished(webView, web.getLastLoadedUrl());
        assertFalse(swipe.isRefreshing());

        // After an error callback for the current URL, the error layout appears. Its reload button
        // must remove that layout and show the progress bar again for the new load.
        web.getWebViewClient().onReceivedError(webView, -2, "offline", web.getLastLoadedUrl());
        ScreenDriver.settle(activity, 1000);
        ScreenDriver.click(activity, "btn_error_reload", -1);
        ScreenDriver.settle(activity, 1000);
        assertTrue(ScreenDriver.find(activity, "linear_error_reload").isEmpty());
        assertEquals(View.VISIBLE, progress.getVisibility());

        ScreenDriver.click(activity, "tv_index_tab_personal", -1);
        // Switching to the personal tab must pause the web view that the editor tab owns.
        assertTrue(web.wasOnPauseCalled());
    }
}
