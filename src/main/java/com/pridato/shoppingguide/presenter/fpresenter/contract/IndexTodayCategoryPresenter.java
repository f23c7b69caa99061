/*
 * Contract for the home category goods list: scroll position, list and order view setup, loading
 * by type.
 */
package com.pridato.shoppingguide.presenter.fpresenter.contract;

/**
 * 首页分类商品列表的 Presenter
 */
public interface IndexTodayCategoryPresenter {

    void setScrollPosition(int position);

    void initList();

    void initOrderView();

    void loadData(int loadType);
}
