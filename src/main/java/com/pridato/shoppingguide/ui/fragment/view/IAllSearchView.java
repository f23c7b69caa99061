/*
 * Exposes the search page's keyword text and edit box, the layouts around them, the host activity
 * and the result area, plus the current keyword and a searchKeyword(String) entry point that takes
 * a keyword.
 */
package com.pridato.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridato.shoppingguide.ui.widget.CleanableEditText;

/**
 * 搜索结果页面的视图
 */
public interface IAllSearchView {

    TextView getTvSearchKeyword();

    LinearLayout getLinearRightIconSearchAll();

    Activity getHostActivity();

    CleanableEditText getEdtSearchKeyword();

    LinearLayout getLinearSearchTvBac();

    String getKeyword();

    void searchKeyword(String keyword);

    /**
     * 结果区：列表与加载、出错、无结果视图
     */
    View getFrameSearchResult();
}
