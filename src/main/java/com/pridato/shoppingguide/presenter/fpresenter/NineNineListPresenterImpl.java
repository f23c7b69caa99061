/*
 * Runs a goods list filtered by the view's category tag. prepareList builds the GoodsListHelper
 * with loading, error and swipe views and the parent page's float buttons, and adds a banner
 * header. It also makes an order change set the sort and reload from the first page. loadGoodsList
 * hands the load type straight to the helper, so prepareList must run first.
 */
package com.pridato.shoppingguide.presenter.fpresenter;

import com.pridato.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.pridato.shoppingguide.ui.fragment.contract.NineNineListView;
import com.pridato.shoppingguide.ui.widget.GoodsListOrderByView;
import com.pridato.shoppingguide.util.BannerHelper;
import com.pridato.shoppingguide.util.GoodsListHelper;

/**
 * 九块九及分类商品列表：按 getCategoryTag() 筛选的商品，排序栏重新排序，浮动按钮组属于父页面
 */
public class NineNineListPresenterImpl implements NineNineListPresenter {

    private final NineNineListView view;
    private GoodsListHelper helper;

    public NineNineListPresenterImpl(NineNineListView view) {
        this.view = view;
    }

    /**
     * 页面显示时调用：各页共用父页面的浮动按钮组，显示的页重新接管它
     */
    @Override
    public void updatePosition(int position) {
        // Does nothing before prepareList has created the helper.
        if (helper != null) {
            helper.updatePosition(position);
        }
    }

    @Override
    public void prepareList() {
        helper = new GoodsListHelper(view.getHostActivity(), view.getRecyclerView(), 10004)
                .setStateViews(view.getLoadingLayout(), view.getErrorReloadLayout(), view.getErrorReloadButton(), null)
                .setSwipeLayout(view.getSwipeToLoadLayout())
                .setFloatViews(view.getParentRelativeLayout(), view.getParentLinearLayout(),
                        view.getParentLeftText(), view.getParentRightText(), view.getParentBottomLayout())
                .setFilter("tag", view.getCategoryTag());
        // The header holds only the banner; the order bar is the page's own view, not part of the
        // list.
        BannerHelper.doubleEleven(view.getHostActivity(), BannerHelper.header(helper.getAdapter(), view.getRecyclerView()));
        view.getOrderView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(int sort) {
                // The sort is stored on the helper before LOAD_FIRST so the first page already
                // uses it.
                helper.setSort(sort);
                helper.load(GoodsListHelper.LOAD_FIRST);
            }
        });
    }

    /**
     * @param loadType LOAD_REFRESH 下拉刷新，LOAD_FIRST 首次加载
     */
    @Override
    public void loadGoodsList(int loadType) {
        helper.load(loadType);
    }
}
