package com.pridato.shoppingguide.presenter.fpresenter;

import com.pridato.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.pridato.shoppingguide.ui.fragment.contract.PersonalView;

// SKELETON: to be written
public class PersonalPresenterImpl implements PersonalPresenter {

    private final PersonalView view;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void navigate(int mode) {
    }

    @Override
    public void track(int code) {
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void share() {
    }

    @Override
    public void checkUpdateOld() {
    }

    @Override
    public void checkUpdatePro() {
    }


}
