/*
 * Contract for a page presenter: progress setup, initial load, and refresh.
 */
package com.pridato.shoppingguide.presenter.fpresenter.contract;

/**
 * 小编说页面的 Presenter
 */
public interface FragmentPresenter {

    void initProgress();

    void loadPage();

    void refreshPage();
}
