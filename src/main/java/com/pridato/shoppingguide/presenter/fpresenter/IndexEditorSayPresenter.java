package com.pridato.shoppingguide.presenter.fpresenter;

import com.pridato.shoppingguide.presenter.fpresenter.contract.FragmentPresenter;
import com.pridato.shoppingguide.ui.fragment.view.IndexFragmentView;

// SKELETON: to be written
public class IndexEditorSayPresenter implements FragmentPresenter {

    private final IndexFragmentView view;

    public IndexEditorSayPresenter(IndexFragmentView view) {
        this.view = view;
    }

    @Override
    public void initProgress() {
    }

    @Override
    public void loadPage() {
    }

    @Override
    public void refreshPage() {
    }


}
