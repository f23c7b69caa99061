package com.pridato.shoppingguide.presenter.fpresenter;

import com.pridato.shoppingguide.presenter.fpresenter.contract.SnapUpPresenter;
import com.pridato.shoppingguide.ui.fragment.contract.SnapUpView;

// SKELETON: to be written
public class SnapUpPresenterImpl implements SnapUpPresenter {

    private final SnapUpView view;

    public SnapUpPresenterImpl(SnapUpView view) {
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
