package com.pridato.shoppingguide.presenter.fpresenter;

import com.pridato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pridato.shoppingguide.presenter.fpresenter.contract.IAllSearchPresenter;
import com.pridato.shoppingguide.ui.fragment.view.IAllSearchView;

// SKELETON: to be written
public class AllSearchPresenter implements IAllSearchPresenter {

    private final IAllSearchView view;

    public AllSearchPresenter(IAllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void search(Goods_Search_Hot_New searchWord) {
    }

    @Override
    public void searchFromClipboard(Goods_Search_Hot_New searchWord) {
    }


}
