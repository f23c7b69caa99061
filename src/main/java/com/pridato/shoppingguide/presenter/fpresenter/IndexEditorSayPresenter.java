/*
 * Shows the editor's page in a WebView. initProgress enables JavaScript and adds a progress bar
 * that hides at 100. It also stops the swipe refresh when a page finishes and adds an error layout
 * whose retry button hides it and loads again. loadPage points the view at the base URL plus
 * "editor", and refreshPage reloads whatever is loaded. initProgress has to run before the first
 * load so these callbacks are in place.
 */
package com.pridato.shoppingguide.presenter.fpresenter;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pridato.shoppingguide.network.ApiClient;
import com.pridato.shoppingguide.presenter.fpresenter.contract.FragmentPresenter;
import com.pridato.shoppingguide.ui.fragment.view.IndexFragmentView;

/**
 * 小编说：网页加载、进度、下拉刷新与出错重试
 */
public class IndexEditorSayPresenter implements FragmentPresenter {

    private final IndexFragmentView view;

    public IndexEditorSayPresenter(IndexFragmentView view) {
        this.view = view;
    }

    @Override
    public void initProgress() {
        WebView webView = view.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // 进度条跟随加载，完成后隐藏
                view.getProgressBar().setProgress(newProgress);
                // Any value below 100 keeps the bar visible, so reaching 100 is the only thing
                // that hides it.
                view.getProgressBar().setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // Ends the pull-to-refresh spinner after both first loads and reloads.
                view.getSwipeLayout().setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Shown only here; the retry button hides it again before reloading.
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getErrorReloadLayout().setVisibility(View.GONE);
                loadPage();
            }
        });
    }

    @Override
    public void loadPage() {
        view.getProgressBar().setVisibility(View.VISIBLE);
        view.getWebView().loadUrl(ApiClient.getBaseUrl() + "editor");
    }

    @Override
    public void refreshPage() {
        view.getWebView().reload();
    }
}
