package com.pridato.shoppingguide.presenter.fpresenter;

import com.pridato.shoppingguide.presenter.fpresenter.contract.DiscountListPresenter;
import com.pridato.shoppingguide.ui.fragment.contract.DiscountListView;

// SKELETON: to be written
public class DiscountListPresenterImpl implements DiscountListPresenter {

    private final DiscountListView view;

    public DiscountListPresenterImpl(DiscountListView view) {
        this.view = view;
    }

    @Override
    public void setUserVisible(boolean visible) {
    }

    @Override
    public void setScrollPosition(int position) {
    }

    @Override
    public void initList() {
    }

    @Override
    public void loadData(int loadType) {
    }


}
