/*
 * A WebChromeClient for the tab's effects web view, installed in initViews. It holds the owning
 * fragment, ignores progress updates and passes titles to the default handler.
 */
package com.pridato.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class IndexTodayNewsWebChromeClient extends WebChromeClient {
    final IndexTodayNewsFragment fragment;

    IndexTodayNewsWebChromeClient(IndexTodayNewsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {


    }

    @Override
    public void onReceivedTitle(WebView view, String title) {

        super.onReceivedTitle(view, title);


    }



}
