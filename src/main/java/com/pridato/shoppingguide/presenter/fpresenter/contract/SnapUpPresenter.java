/*
 * Contract implemented by SnapUpPresenterImpl: position updates, setup, then loading by type.
 */
package com.pridato.shoppingguide.presenter.fpresenter.contract;

/**
 * 抢购商品列表的 Presenter
 */
public interface SnapUpPresenter {

    void setCurrentPosition(int position);

    void initData();

    void loadData(int loadType);
}
