/*
 * Contract for a rush-buy goods list: position updates, one-time setup, then loading by type.
 */
package com.pridato.shoppingguide.presenter.fpresenter.contract;

/**
 * 限时抢购商品列表的 Presenter
 */
public interface RushBuyPresenter {

    void setCurrentPosition(int position);

    void initData();

    void loadData(int loadType);
}
