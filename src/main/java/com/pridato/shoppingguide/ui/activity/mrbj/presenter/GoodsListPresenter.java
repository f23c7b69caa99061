/*
 * Contract for a goods list presenter: position updates, list setup, loading.
 */
package com.pridato.shoppingguide.ui.activity.mrbj.presenter;

/**
 * 每日半价商品列表的 Presenter
 */
public interface GoodsListPresenter {

    void updatePosition(int position);

    void initList();

    void loadData(int loadType);
}
