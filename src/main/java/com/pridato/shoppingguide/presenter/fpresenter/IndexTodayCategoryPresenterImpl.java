/*
 * Runs one classify page. initList builds a GoodsListHelper filtered by the page's cid, with state
 * views, swipe layout and float buttons, and puts a banner plus an order bar into the list header.
 * initOrderView ties that header bar to a second order bar at the top of the page. Both bars then
 * show the same sort, and any change reloads from the first page. initList must run before
 * initOrderView, because the listener uses headerVH and helper.
 */
package com.pridato.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.adapter.holder.TodayCategoryListHeader2VH;
import com.pridato.shoppingguide.presenter.fpresenter.contract.IndexTodayCategoryPresenter;
import com.pridato.shoppingguide.ui.fragment.contract.IndexTodayCategoryView;
import com.pridato.shoppingguide.ui.widget.GoodsListOrderByView;
import com.pridato.shoppingguide.util.BannerHelper;
import com.pridato.shoppingguide.util.GoodsListHelper;

/**
 * 首页分类商品列表：按分类 cid 取商品，列表头和页面顶部各有一条排序栏
 */
public class IndexTodayCategoryPresenterImpl implements IndexTodayCategoryPresenter {

    private final IndexTodayCategoryView view;
    private GoodsListHelper helper;
    private TodayCategoryListHeader2VH headerVH;

    public IndexTodayCategoryPresenterImpl(IndexTodayCategoryView view) {
        this.view = view;
    }

    @Override
    public void setScrollPosition(int position) {
        // Before initList there is no helper, so the position is dropped.
        if (helper != null) {
            helper.updatePosition(position);
        }
    }

    @Override
    public void initList() {
        Activity activity = view.getHostActivity();
        helper = new GoodsListHelper(activity, view.getRecyclerView(), 20002)
                .setStateViews(view.getLoadingLayout(), view.getErrorReloadLayout(), view.getReloadButton(), null)
                .setSwipeLayout(view.getSwipeLayout())
                .setFloatViews(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(), view.getCurrentNumText(),
                        view.getTotalNumText(), view.getFloatBtnToTopLayout())
                .setFilter("cid", view.getCategory());
        // 列表头：今日横幅，下面是排序栏
        ConvenientBanner banner = BannerHelper.header(helper.getAdapter(), view.getRecyclerView());
        // The header container is the banner's parent. The order bar is added after the banner, so
        // it sits below it.
        ViewGroup header = (ViewGroup) banner.getParent();
        headerVH = new TodayCategoryListHeader2VH(LayoutInflater.from(activity)
                .inflate(R.layout.item_today_category_header2, header, false), activity);
        headerVH.showOrderView();
        header.addView(headerVH.itemView);
        BannerHelper.today(activity, banner);
    }

    /**
     * 两条排序栏显示同一排序；页面顶部的那条只在列表头滑出后显示
     */
    @Override
    public void initOrderView() {
        final GoodsListOrderByView orderView = view.getOrderView();
        // Hidden at first because the header's own bar is on screen.
        orderView.setVisibility(View.GONE);
        GoodsListOrderByView.OnOrderChangeListener listener = new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(int sort) {
                // Both bars get the sort so whichever is visible shows the current order. The sort
                // is set on the helper before the list restarts with LOAD_FIRST.
                orderView.setSort(sort);
                headerVH.orderView.setSort(sort);
                helper.setSort(sort);
                helper.load(GoodsListHelper.LOAD_FIRST);
            }
        };
        orderView.setOnOrderChangeListener(listener);
        headerVH.orderView.setOnOrderChangeListener(listener);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Position 0 is the header. The top bar shows once the first visible item is any
                // later one, e.g. 1 after the header has scrolled off.
                orderView.setVisibility(view.getGridLayoutManager().findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void loadData(int loadType) {
        helper.load(loadType);
    }
}
