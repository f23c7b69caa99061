package com.pridato.shoppingguide.presenter.fpresenter;

import com.pridato.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.pridato.shoppingguide.ui.fragment.contract.NewsArrivalView;

// SKELETON: to be written
public class NewsArrivalPresenterImpl implements NewsArrivalPresenter {

    private final NewsArrivalView view;

    public NewsArrivalPresenterImpl(NewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
    }

    @Override
    public void prepareList() {
    }

    @Override
    public void loadNewsList() {
    }


}
