/*
 * Drives one category's goods list on the snap-up screen by handing all list work to a
 * GoodsListHelper built from the SnapUpView's widgets. initData must run before loadData: it
 * creates the helper with the list, state views, swipe layout and floating button group, and
 * filters by "cid" set to the view's category id. setCurrentPosition passes scroll positions to
 * the helper once it exists.
 */
package com.pridato.shoppingguide.presenter.fpresenter;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.presenter.fpresenter.contract.SnapUpPresenter;
import com.pridato.shoppingguide.ui.fragment.contract.SnapUpView;
import com.pridato.shoppingguide.util.GoodsListHelper;

/**
 * 抢购商品列表：分类 cid 的商品；SnapUpNewActivity 的浮动按钮组显示位置 / 总数
 */
public class SnapUpPresenterImpl implements SnapUpPresenter {

    private final SnapUpView view;
    private GoodsListHelper helper;

    public SnapUpPresenterImpl(SnapUpView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        // Positions reported before initData are ignored instead of reaching a null helper.
        if (helper != null) {
            helper.updatePosition(position);
        }
    }

    @Override
    public void initData() {
        // 20014 goes to GoodsListHelper unchanged; the to-top button is found inside the float
        // container rather than asked of the view.
        helper = new GoodsListHelper(view.getHostActivity(), view.getRecyclerView(), 20014)
                .setStateViews(view.getLoadingLayout(), view.getErrorReloadLayout(), view.getErrorReloadButton(), view.getEmptyBaseLayout())
                .setSwipeLayout(view.getSwipeLayout())
                .setFloatViews(view.getFloatBtnContainer(), view.getFloatBtnNumLayout(), view.getFloatBtnNumCurrent(), view.getFloatBtnNumTotal(),
                        view.getFloatBtnContainer().findViewById(R.id.linear_float_btn_to_top))
                .setFilter("cid", String.valueOf(view.getCategoryId()));
    }

    @Override
    public void loadData(int loadType) {
        // Requires initData to have run first, since helper stays null until then.
        helper.load(loadType);
    }
}
