package com.pridato.shoppingguide.presenter.fpresenter;

import com.pridato.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.pridato.shoppingguide.ui.fragment.contract.NineNineListView;

// SKELETON: to be written
public class NineNineListPresenterImpl implements NineNineListPresenter {

    private final NineNineListView view;

    public NineNineListPresenterImpl(NineNineListView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
    }

    @Override
    public void prepareList() {
    }

    @Override
    public void loadGoodsList(int loadType) {
    }


}
