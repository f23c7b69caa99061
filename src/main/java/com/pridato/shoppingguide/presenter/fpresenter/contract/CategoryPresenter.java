/*
 * Contract for a category page presenter: position updates and loading.
 */
package com.pridato.shoppingguide.presenter.fpresenter.contract;

/**
 * 商品分类页面的 Presenter
 */
public interface CategoryPresenter {

    void updatePosition(int position);

    void loadData();
}
