/*
 * Lists goods of the view's category id with the coupon filter set to 1. initList builds the
 * GoodsListHelper and must run before loadData, which uses the helper without a null check. The
 * float buttons are looked up by id in the host activity's layout, not in this page. A banner
 * header is added only when the view has one. Visibility and scroll position are forwarded to the
 * helper once it exists.
 */
package com.pridato.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.presenter.fpresenter.contract.DiscountListPresenter;
import com.pridato.shoppingguide.ui.fragment.contract.DiscountListView;
import com.pridato.shoppingguide.util.BannerHelper;
import com.pridato.shoppingguide.util.GoodsListHelper;

/**
 * 优惠券商品列表：分类 cid 下有券的商品，横幅在列表顶部；浮动按钮组在宿主页面（DiscountActivity）的布局里
 */
public class DiscountListPresenterImpl implements DiscountListPresenter {

    private final DiscountListView view;
    private GoodsListHelper helper;

    public DiscountListPresenterImpl(DiscountListView view) {
        this.view = view;
    }

    @Override
    public void setUserVisible(boolean visible) {
        // When this page becomes visible, the host's float views are attached to its list;
        // becoming hidden does nothing.
        if (visible && helper != null) {
            helper.attachFloatViews();
        }
    }

    @Override
    public void setScrollPosition(int position) {
        // Positions reported before initList are dropped.
        if (helper != null) {
            helper.updatePosition(position);
        }
    }

    @Override
    public void initList() {
        Activity activity = view.getHostActivity();
        // The float views come from activity.findViewById, so they must be in the host activity's
        // layout by the time initList runs.
        helper = new GoodsListHelper(activity, view.getRecyclerView(), 20015)
                .setStateViews(view.getLoadingLayout(), view.getErrorReloadLayout(), view.getReloadButton(), view.getEmptyBaseLayout())
                .setSwipeLayout(view.getSwipeLayout())
                .setFloatViews(activity.findViewById(R.id.relative_float_btn), activity.findViewById(R.id.linear_float_btn_num),
                        (TextView) activity.findViewById(R.id.tv_float_btn_num_current),
                        (TextView) activity.findViewById(R.id.tv_float_btn_num_total), activity.findViewById(R.id.linear_float_btn_to_top))
                .setFilter("cid", String.valueOf(view.getCategoryId()))
                .setFilter("coupon", "1");
        // Without banner text no header is added, and the goods start at the top of the list.
        if (!TextUtils.isEmpty(view.getBanner())) {
            BannerHelper.discount(activity, BannerHelper.header(helper.getAdapter(), view.getRecyclerView()), view.getBanner());
        }
    }

    /**
     * @param loadType LOAD_REFRESH 下拉刷新，LOAD_FIRST_PAGE 首次加载
     */
    @Override
    public void loadData(int loadType) {
        // The load type chooses the mode, e.g. LOAD_FIRST_PAGE for the first load and LOAD_REFRESH
        // for pull-to-refresh.
        helper.load(loadType);
    }
}
