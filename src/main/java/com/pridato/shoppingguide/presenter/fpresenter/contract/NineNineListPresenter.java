/*
 * Contract for nine-nine and category goods lists: position, list setup, loading by type.
 */
package com.pridato.shoppingguide.presenter.fpresenter.contract;

/**
 * 九块九及分类商品列表的 Presenter
 */
public interface NineNineListPresenter {

    void updatePosition(int position);

    void prepareList();

    void loadGoodsList(int loadType);
}
