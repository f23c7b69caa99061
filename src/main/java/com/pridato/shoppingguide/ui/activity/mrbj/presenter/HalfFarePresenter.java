/*
 * Single entry point a page calls to fetch and show its data.
 */
package com.pridato.shoppingguide.ui.activity.mrbj.presenter;

/**
 * 每日半价页面的 Presenter
 */
public interface HalfFarePresenter {

    void loadData();
}
