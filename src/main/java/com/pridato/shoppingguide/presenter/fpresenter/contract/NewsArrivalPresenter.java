/*
 * Contract for the home featured list: position updates, list preparation and loading.
 */
package com.pridato.shoppingguide.presenter.fpresenter.contract;

/**
 * 首页精选列表的 Presenter
 */
public interface NewsArrivalPresenter {

    void updatePosition(int position);

    void prepareList();

    void loadNewsList();
}
