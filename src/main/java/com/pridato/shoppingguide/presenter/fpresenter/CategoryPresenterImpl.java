/*
 * Lists goods whose tag is getCategoryTag(). The first loadData builds a GoodsListHelper with
 * error views, the swipe layout, the host's float buttons and the tag filter. It also adds an ad
 * banner header and loads the first page, and later loadData calls refresh. updatePosition
 * forwards the scroll position once the helper exists.
 */
package com.pridato.shoppingguide.presenter.fpresenter;

import com.pridato.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.pridato.shoppingguide.ui.fragment.view.CategoryView;
import com.pridato.shoppingguide.util.BannerHelper;
import com.pridato.shoppingguide.util.GoodsListHelper;

/**
 * 商品分类：getCategoryTag() 的商品，浮动按钮组属于宿主 Activity
 */
public class CategoryPresenterImpl implements CategoryPresenter {

    private final CategoryView view;
    private GoodsListHelper helper;

    public CategoryPresenterImpl(CategoryView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        // Positions reported before the first loadData are dropped.
        if (helper != null) {
            helper.updatePosition(position);
        }
    }

    /**
     * 第一次调用为首次加载，之后的调用（下拉刷新）为刷新
     */
    @Override
    public void loadData() {
        if (helper != null) {
            helper.load(GoodsListHelper.LOAD_REFRESH);
            return;
        }
        // No loading or empty views are passed, only the error layout and the reload button.
        helper = new GoodsListHelper(view.getHostActivity(), view.getRecyclerView(), 10004)
                .setStateViews(null, view.getErrorLayout(), view.getReloadButton(), null)
                .setSwipeLayout(view.getSwipeToLoadLayout())
                .setFloatViews(view.getFloatBtnContainer(), view.getFloatBtnNumLayout(), view.getFloatBtnNumCurrent(),
                        view.getFloatBtnNumTotal(), view.getFloatToTopLayout())
                .setFilter("tag", view.getCategoryTag());
        // The banner header is added to the adapter before the first load, so it sits above the
        // goods when they arrive.
        BannerHelper.ad(view.getHostActivity(), BannerHelper.header(helper.getAdapter(), view.getRecyclerView()));
        helper.load(GoodsListHelper.LOAD_FIRST_PAGE);
    }
}
