package com.pridato.shoppingguide.presenter.fpresenter;

import com.pridato.shoppingguide.presenter.fpresenter.contract.RushBuyPresenter;
import com.pridato.shoppingguide.ui.fragment.contract.RushBuyView;

// SKELETON: to be written
public class RushBuyPresenterImpl implements RushBuyPresenter {

    private final RushBuyView view;

    public RushBuyPresenterImpl(RushBuyView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData(int loadType) {
    }


}
