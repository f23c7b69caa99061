package com.pridato.shoppingguide.ui.activity.mrbj.presenter;

import com.pridato.shoppingguide.ui.activity.mrbj.HalfFareGoodsListView;
import com.pridato.shoppingguide.ui.activity.mrbj.presenter.GoodsListPresenter;

// SKELETON: to be written
public class GoodsFragmentPresenter implements GoodsListPresenter {

    private final HalfFareGoodsListView view;

    public GoodsFragmentPresenter(HalfFareGoodsListView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
    }

    @Override
    public void initList() {
    }

    @Override
    public void loadData(int loadType) {
    }


}
