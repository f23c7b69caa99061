/*
 * Exposes the search page. Its getters return the host activity and its intent, the search box,
 * the keyword text, the right icon, flow layouts for hot, category and history tags with their
 * containers, a clear-history layout and a related-search list. getKeyword reads the current
 * keyword. performSearch(key) is the one member that starts an action rather than returning a
 * view.
 */
package com.pridato.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridato.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索页面的视图
 */
public interface SearchView {

    LinearLayout getSearchTvBacLayout();

    TextView getSearchKeywordView();

    LinearLayout getHotListLayout();

    Activity getHostActivity();

    Intent getActivityIntent();

    CleanableEditText getSearchEditText();

    LinearLayout getRightIconLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryLayout();

    RelativeLayout getRelativeSearchLayout();

    ListView getRelativeSearchList();

    String getKeyword();

    void performSearch(String key);
}
