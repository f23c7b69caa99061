/*
 * Contract for the search page presenter: loading hot words and history, searching by a
 * Goods_Search_Hot_New, and release.
 */
package com.pridato.shoppingguide.presenter.fpresenter.contract;

import com.pridato.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 搜索页面的 Presenter
 */
public interface SearchPresenter {

    void loadHotWords();

    void loadSearchHistory();

    void search(Goods_Search_Hot_New searchWord);

    void release();
}
