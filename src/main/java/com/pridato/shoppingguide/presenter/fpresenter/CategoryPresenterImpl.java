package com.pridato.shoppingguide.presenter.fpresenter;

import com.pridato.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.pridato.shoppingguide.ui.fragment.view.CategoryView;

// SKELETON: to be written
public class CategoryPresenterImpl implements CategoryPresenter {

    private final CategoryView view;

    public CategoryPresenterImpl(CategoryView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
    }

    @Override
    public void loadData() {
    }


}
