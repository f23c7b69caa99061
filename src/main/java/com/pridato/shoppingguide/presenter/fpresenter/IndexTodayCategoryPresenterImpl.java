package com.pridato.shoppingguide.presenter.fpresenter;

import com.pridato.shoppingguide.presenter.fpresenter.contract.IndexTodayCategoryPresenter;
import com.pridato.shoppingguide.ui.fragment.contract.IndexTodayCategoryView;

// SKELETON: to be written
public class IndexTodayCategoryPresenterImpl implements IndexTodayCategoryPresenter {

    private final IndexTodayCategoryView view;

    public IndexTodayCategoryPresenterImpl(IndexTodayCategoryView view) {
        this.view = view;
    }

    @Override
    public void setScrollPosition(int position) {
    }

    @Override
    public void initList() {
    }

    @Override
    public void initOrderView() {
    }

    @Override
    public void loadData(int loadType) {
    }


}
