/*
 * Drives the goods list for one half-fare round by handing all list work to a GoodsListHelper
 * built from HalfFareGoodsListView's widgets, filtered by "round". initList must run before
 * loadData, which assumes the helper exists. updatePosition passes scroll positions to the helper
 * only after that.
 */
package com.pridato.shoppingguide.ui.activity.mrbj.presenter;

import com.pridato.shoppingguide.ui.activity.mrbj.HalfFareGoodsListView;
import com.pridato.shoppingguide.util.GoodsListHelper;

/**
 * 每日半价一个场次的商品；浮动按钮组属于 HalfFareNewActivity，当前页接管它
 */
public class GoodsFragmentPresenter implements GoodsListPresenter {

    private final HalfFareGoodsListView view;
    private GoodsListHelper helper;

    public GoodsFragmentPresenter(HalfFareGoodsListView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        // Positions arriving before initList are dropped.
        if (helper != null) {
            helper.updatePosition(position);
        }
    }

    @Override
    public void initList() {
        // The filter value is the round of the view's round bean; 20016 goes to GoodsListHelper
        // unchanged.
        helper = new GoodsListHelper(view.getActivity(), view.getRecyclerView(), 20016)
                .setStateViews(view.getLoadingLayout(), view.getErrorLayout(), view.getReloadButton(), view.getEmptyLayout())
                .setSwipeLayout(view.getSwipeLayout())
                .setFloatViews(view.getFloatButtonLayout(), view.getFloatNumLayout(), view.getCurrentNumView(),
                        view.getTotalNumView(), view.getToTopLayout())
                .setFilter("round", view.getRoundBean().getRound());
    }

    @Override
    public void loadData(int loadType) {
        // helper is null until initList has run.
        helper.load(loadType);
    }
}
