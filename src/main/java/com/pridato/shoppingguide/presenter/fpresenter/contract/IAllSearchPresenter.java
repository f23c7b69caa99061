/*
 * Contract for a search results presenter: loading data and two search entry points taking a
 * Goods_Search_Hot_New word.
 */
package com.pridato.shoppingguide.presenter.fpresenter.contract;

import com.pridato.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 搜索结果页面的 Presenter
 */
public interface IAllSearchPresenter {

    void loadData();

    void search(Goods_Search_Hot_New searchWord);

    void searchFromClipboard(Goods_Search_Hot_New searchWord);
}
