/*
 * Contract for a discount goods list: visibility, scroll position, list setup, then loading by
 * type.
 */
package com.pridato.shoppingguide.presenter.fpresenter.contract;

/**
 * 优惠券商品列表的 Presenter
 */
public interface DiscountListPresenter {

    void setUserVisible(boolean visible);

    void setScrollPosition(int position);

    void initList();

    void loadData(int loadType);
}
