/*
 * Contract for the personal page presenter: setup, data fetching, navigation and tracking by
 * integer code, cache clearing, sharing and update checks.
 */
package com.pridato.shoppingguide.presenter.fpresenter.contract;

/**
 * 我的页面的 Presenter
 */
public interface PersonalPresenter {

    void init();

    void fetchData();

    void navigate(int mode);

    void track(int code);

    void clearCache();

    void share();

    void checkUpdateOld();

    void checkUpdatePro();
}
