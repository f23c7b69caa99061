package com.pridato.shoppingguide.presenter.fpresenter;

import com.pridato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pridato.shoppingguide.presenter.fpresenter.contract.SearchPresenter;
import com.pridato.shoppingguide.ui.fragment.contract.SearchView;

// SKELETON: to be written
public class SearchPresenterImpl implements SearchPresenter {

    private final SearchView view;

    public SearchPresenterImpl(SearchView view) {
        this.view = view;
    }

    @Override
    public void loadHotWords() {
    }

    @Override
    public void loadSearchHistory() {
    }

    @Override
    public void search(Goods_Search_Hot_New searchWord) {
    }

    @Override
    public void release() {
    }


}
