package com.pridato.shoppingguide.presenter.fpresenter;

import com.pridato.shoppingguide.presenter.fpresenter.contract.RushBuyPresenter;
import com.pridato.shoppingguide.ui.fragment.contract.RushBuyView;
import com.pridato.shoppingguide.util.GoodsListHelper;

/**
 * 限时抢购商品列表：场次 getIndicator().getName() 的商品。这个页面没有提醒视图（getReminder* 为 null）
 */
public class RushBuyPresenterImpl implements RushBuyPresenter {

    private final RushBuyView view;
    private GoodsListHelper helper;

    public RushBuyPresenterImpl(RushBuyView view) {
        this.view = view;
    }

    /**
     * 没有提醒视图，位置不用显示
     */
    @Override
    public void setCurrentPosition(int position) {
    }

    @Override
    public void initData() {
        helper = new GoodsListHelper(view.getHostActivity(), view.getRecyclerView(), 20006)
                .setStateViews(view.getLoadingLayout(), view.getErrorReloadLayout(), view.getErrorReloadButton(), view.getEmptyBaseLayout())
                .setSwipeLayout(view.getSwipeLayout())
                .setFilter("round", view.getIndicator().getName());
    }

    @Override
    public void loadData(int loadType) {
        helper.load(loadType);
    }
}
