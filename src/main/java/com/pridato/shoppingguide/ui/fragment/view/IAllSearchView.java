package com.pridato.shoppingguide.ui.fragment.view;

import android.app.Activity;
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
}
