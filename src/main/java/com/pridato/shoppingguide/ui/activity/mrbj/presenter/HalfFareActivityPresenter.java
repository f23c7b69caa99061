package com.pridato.shoppingguide.ui.activity.mrbj.presenter;

import com.pridato.shoppingguide.ui.activity.mrbj.HalfFareActivityView;
import com.pridato.shoppingguide.ui.activity.mrbj.presenter.HalfFarePresenter;

// SKELETON: to be written
public class HalfFareActivityPresenter implements HalfFarePresenter {

    private final HalfFareActivityView view;

    public HalfFareActivityPresenter(HalfFareActivityView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
    }


}
