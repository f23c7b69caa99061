/*
 * Shows one level-2 category of goods on the index page as a two-column grid, with
 * pull-to-refresh, an order bar, and loading and error views. Fetching and filling the list are
 * left to IndexTodayCategoryPresenterImpl, which reaches the views through the getters of
 * IndexTodayCategoryView. The category arrives as a string argument read in inflateLayout. It is
 * used by the presenter through getCategory and as part of the page names in the stats calls.
 * lazyLoad, called at the end of initViews, makes the first request only once the fragment is both
 * visible and has its views.
 */
package com.pridato.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.presenter.fpresenter.IndexTodayCategoryPresenterImpl;
import com.pridato.shoppingguide.presenter.fpresenter.contract.IndexTodayCategoryPresenter;
import com.pridato.shoppingguide.ui.fragment.contract.IndexTodayCategoryView;
import com.pridato.shoppingguide.ui.fragment.base.BaseFragment;
import com.pridato.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.pridato.shoppingguide.ui.widget.GoodsListOrderByView;
import com.pridato.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.pridato.shoppingguide.util.GoodsListHelper;
import com.pridato.shoppingguide.util.PageNameUtil;
import com.pridato.shoppingguide.util.SpaceItemDecoration;
import com.pridato.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexTodayCategoryFragment extends BaseFragment implements
        OnRefreshListener, OnItemClickListener, IndexTodayCategoryView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Created in initPresenter. lazyLoad and onRefresh call it without a null check, so they rely
     * on initPresenter having run first.
     */
    private IndexTodayCategoryPresenter presenter;
    /**
     * Created in initViews, so it is null before then, and the else branch of lazyLoad
     * dereferences it.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Stays "" when the argument is missing or empty, so getCategory and the stats page names then
     * use an empty category.
     */
    private String categoryLevel2 = "";

    public static IndexTodayCategoryFragment newInstance(String tag,int categoryLevel2) {
        Bundle args = new Bundle();
        // Stores the category id as text, for example 12 becomes "12", and inflateLayout reads it
        // back with getString. A null tag is stored as the text "null".
        args.putString("categoryLevel2Str", categoryLevel2+"");
        args.putString("tag", tag+"");
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page end is reported only while isVisible is set. Its name is built the same way
        // as in onVisible, so the start and end calls pair up.
        if (isVisible) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(),PageNameUtil.pageName("f_index_category",categoryLevel2));
        }
    }

    @Override
    protected void lazyLoad() {
        // Does nothing until the fragment is visible and initViews has set isViewCreated. Whichever
        // of the two comes second triggers the load.
        if (isVisibleToUser && isViewCreated) {
            // On a first visit the position stays 1. On later visits the else branch overwrites it
            // with the last visible item, so a grid showing items up to index 7 passes 7.
            presenter.setScrollPosition(1);
            // On the first visit, build the list and order bar, then request with LOAD_FIRST. Later
            // visits keep the data and only pass findLastVisibleItemPosition() of the grid manager to the presenter.
            if (recyclerGoodsList.getAdapter() == null) {
                // These calls run only while getAdapter() is null. So if initList gives the
                // recycler an adapter, later visits take the else branch and keep the data already
                // loaded.
                presenter.initList();
                presenter.initOrderView();
                presenter.loadData(GoodsListHelper.LOAD_FIRST);
            } else {
                presenter.setScrollPosition(gridLayoutManager.findLastVisibleItemPosition());
            }
        }
    }

    /**
     * The layout manager must be set and isViewCreated raised before lazyLoad is called, because
     * lazyLoad checks isViewCreated and its else branch uses gridLayoutManager.
     */
    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns. findLastVisibleItemPosition counts items, not rows, so the value passed to
        // the presenter is an item index.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10005, 5));
        mSwipeToLoadLayout.setOnRefreshListener(this);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexTodayCategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field rather than calling getActivity().
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    /**
     * Returns the category as text, for example "12", or "" when the argument was empty.
     */
    @Override
    public String getCategory() {
        return categoryLevel2;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    /**
     * These float button views, and the cut line further down, come from static getters on
     * IndexTodayNewsFragment rather than from this layout, so they are whatever that class holds
     * when called.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexTodayNewsFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexTodayNewsFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexTodayNewsFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexTodayNewsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexTodayNewsFragment.getFloatBtnToTopLayout();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Item clicks are accepted and ignored.
     */
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getCutLineView() {
        return IndexTodayNewsFragment.getCutLineView();
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // Unlike onInvisible, this does not check isVisible before recording the page start.
        StatAgent.onPageStart("首页列表_" + categoryLevel2);

        StatService.onPageStart(activity.getApplicationContext(),PageNameUtil.pageName("f_index_category",categoryLevel2));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * getArguments() is used without a null check, so the fragment must be made through
     * newInstance. The view is inflated without attaching it to container and is kept in rootView.
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        String categoryLevel2Str = getArguments().getString("categoryLevel2Str");
        // A missing or empty string keeps the default "", while newInstance(tag, 12) gives "12".
        if (!TextUtils.isEmpty(categoryLevel2Str)) {
            categoryLevel2 = categoryLevel2Str;
        }
        AppLogger.log("IndexTodayCategoryFragment_inflateLayout--categoryLevel2Str-->" + categoryLevel2);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh requests with LOAD_REFRESH, not the LOAD_FIRST used by the first load.
        presenter.loadData(GoodsListHelper.LOAD_REFRESH);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view field to null, so anything reaching the views after onDestroyView()
        // gets null.
        ButterKnife.unbind(this);
    }

    /**
     * onResume and onPause add nothing to the superclass, and no resume flag is kept here.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
