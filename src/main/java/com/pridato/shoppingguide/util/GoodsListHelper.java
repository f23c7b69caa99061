package com.pridato.shoppingguide.util;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pridato.shoppingguide.adapter.GoodsListAdapter;
import com.pridato.shoppingguide.model.DdqNewListBean;
import com.pridato.shoppingguide.network.ApiClient;
import com.pridato.shoppingguide.network.ApiParamUtil;
import com.pridato.shoppingguide.network.BaseResponse;
import com.pridato.shoppingguide.util.log.AppLogger;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The shared part of every goods list presenter: loads the goods pages (r=goods/list) into one
 * GoodsListAdapter, loads the next page at the end of the list, shows the loading, error and empty
 * states, and drives the float group (current / total while scrolling, to-top back to item 0).
 */
public class GoodsListHelper {

    /**
     * Pull-to-refresh: reload page 1, then stop the refresh spinner.
     */
    public static final int LOAD_REFRESH = 70001;
    /**
     * First load: reload page 1 behind the loading view.
     */
    public static final int LOAD_FIRST = 70002;
    /**
     * Next page, at the end of the list.
     */
    public static final int LOAD_MORE = 70003;
    /**
     * First load of a list page inside an activity; shown like LOAD_FIRST.
     */
    public static final int LOAD_FIRST_PAGE = 70004;

    private static final int PAGE_SIZE = 10;

    private final Activity activity;
    private final RecyclerView recyclerView;
    private final GoodsListAdapter adapter;
    private final Map<String, String> filters = new HashMap<>();
    private int sort;
    private int page;
    private int total;
    private boolean hasMore;
    private boolean loading;
    private Subscription subscription;

    private View loadingView;
    private View errorView;
    private View emptyView;
    private SwipeToLoadLayout swipeLayout;
    private View floatLayout;
    private View floatNumLayout;
    private TextView currentText;
    private TextView totalText;
    private View toTopLayout;

    public GoodsListHelper(Activity activity, RecyclerView recyclerView, int fromType) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        adapter = new GoodsListAdapter(activity, fromType);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                showFloatNumber(newState != RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onListScrolled();
            }
        });
    }

    public GoodsListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Any of the views may be null when the page has none.
     */
    public GoodsListHelper setStateViews(View loadingView, View errorView, Button reloadButton, View emptyView) {
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.emptyView = emptyView;
        if (reloadButton != null) {
            reloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    load(LOAD_FIRST);
                }
            });
        }
        return this;
    }

    public GoodsListHelper setSwipeLayout(SwipeToLoadLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
        return this;
    }

    /**
     * The float group: container, number layout with current / total, and the to-top layout.
     */
    public GoodsListHelper setFloatViews(View floatLayout, View floatNumLayout, TextView currentText,
                                         TextView totalText, View toTopLayout) {
        this.floatLayout = floatLayout;
        this.floatNumLayout = floatNumLayout;
        this.currentText = currentText;
        this.totalText = totalText;
        this.toTopLayout = toTopLayout;
        if (toTopLayout != null) {
            toTopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView.scrollToPosition(0);
                    setVisibility(GoodsListHelper.this.floatLayout, View.GONE);
                }
            });
        }
        return this;
    }

    /**
     * Pages of one pager share the float group: the shown page takes its to-top over again.
     */
    public void attachFloatViews() {
        setFloatViews(floatLayout, floatNumLayout, currentText, totalText, toTopLayout);
    }

    /**
     * A filter of r=goods/list (cid, tag, keyword, round, coupon).
     */
    public GoodsListHelper setFilter(String key, String value) {
        filters.put(key, value);
        return this;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Shows the position in the float group's current text; the page calling it is the shown one,
     * so it takes the shared float group over.
     */
    public void updatePosition(int position) {
        attachFloatViews();
        showPosition(position);
    }

    private void showPosition(int position) {
        if (currentText != null) {
            currentText.setText(String.valueOf(position));
        }
        // lists sharing one float group each show their own total
        if (totalText != null) {
            totalText.setText(String.valueOf(total));
        }
    }

    public void load(final int loadType) {
        if (loadType == LOAD_MORE) {
            if (loading || !hasMore) {
                return;
            }
            adapter.setFooterText("加载中...");
        } else if (loadType != LOAD_REFRESH) {
            setVisibility(loadingView, View.VISIBLE);
        }
        setVisibility(errorView, View.GONE);
        final int requestPage = loadType == LOAD_MORE ? page + 1 : 1;
        loading = true;
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParamUtil.encode("goods/list"));
        for (Map.Entry<String, String> filter : filters.entrySet()) {
            params.put(filter.getKey(), ApiParamUtil.encode(filter.getValue()));
        }
        params.put("sort", ApiParamUtil.encode(String.valueOf(sort)));
        params.put("page", ApiParamUtil.encode(String.valueOf(requestPage)));
        params.put("size", ApiParamUtil.encode(String.valueOf(PAGE_SIZE)));
        release();
        subscription = ApiClient.create(ApiClient.BASE_URL).getGoodsList(ApiParamUtil.signParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<DdqNewListBean>>() {
                    @Override
                    public void call(BaseResponse<DdqNewListBean> response) {
                        showPage(requestPage, response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AppLogger.error("GoodsListHelper_load--->" + throwable);
                        showError(loadType);
                    }
                });
    }

    public void release() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void showPage(int requestPage, DdqNewListBean data) {
        loading = false;
        page = requestPage;
        total = data.getTotal();
        hasMore = data.getHas_more();
        if (requestPage == 1) {
            adapter.setData(data.getList());
            recyclerView.scrollToPosition(0);
        } else {
            adapter.addData(data.getList());
        }
        boolean empty = adapter.getGoodsCount() == 0;
        if (empty) {
            // a page without an empty view says so in the footer
            adapter.setFooterText(emptyView == null ? "暂无商品" : "");
        } else {
            adapter.setFooterText(hasMore ? "上拉加载更多" : "没有更多了");
        }
        if (totalText != null) {
            totalText.setText(String.valueOf(total));
        }
        setVisibility(loadingView, View.GONE);
        setVisibility(emptyView, empty ? View.VISIBLE : View.GONE);
        stopRefreshing();
    }

    private void showError(int loadType) {
        loading = false;
        setVisibility(loadingView, View.GONE);
        stopRefreshing();
        if (loadType == LOAD_MORE) {
            adapter.setFooterText("上拉加载更多");
        } else {
            setVisibility(errorView, View.VISIBLE);
        }
    }

    private void stopRefreshing() {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }

    private void onListScrolled() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
        showPosition(Math.min(lastVisible + 1, total));
        setVisibility(floatLayout, linearLayoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
        if (lastVisible >= adapter.getItemCount() - 2) {
            load(LOAD_MORE);
        }
    }

    /**
     * While the list moves the float group shows current / total, at rest the to-top button.
     */
    private void showFloatNumber(boolean scrolling) {
        setVisibility(floatNumLayout, scrolling ? View.VISIBLE : View.GONE);
        setVisibility(toTopLayout, scrolling ? View.GONE : View.VISIBLE);
    }

    private static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
