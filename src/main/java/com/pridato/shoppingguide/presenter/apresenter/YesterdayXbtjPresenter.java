package com.pridato.shoppingguide.presenter.apresenter;

// SKELETON: to be written
public class YesterdayXbtjPresenter {

    public static void b() {
    }
}
