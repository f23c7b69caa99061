/*
 * Shows a two-column grid of news arrival items that a NewsArrivalPresenterImpl fills. The
 * fragment also lends that presenter its own views and the parent views that
 * IndexTodayNewsFragment exposes through static getters. initPresenter must create the presenter,
 * and onCreateView must bind the views, before initViews sets up the grid and calls lazyLoad. The
 * first lazyLoad that passes its guard requests the list, and later ones only report the last
 * visible position. onVisible and onInvisible start and end page statistics, and a pull to refresh
 * reloads the parent before the list.
 */
package com.pridato.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.presenter.fpresenter.NewsArrivalPresenterImpl;
import com.pridato.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.pridato.shoppingguide.ui.fragment.contract.NewsArrivalView;
import com.pridato.shoppingguide.ui.fragment.base.BaseFragment;
import com.pridato.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.pridato.shoppingguide.util.SpaceItemDecoration;
import com.pridato.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexTodayNewsArrivalFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, NewsArrivalView {
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;


    /**
     * Created in initPresenter. lazyLoad and onRefresh call it without a null check, so it must be
     * set before either runs.
     */
    private NewsArrivalPresenter presenter;
    /**
     * Set in initViews before lazyLoad is first called there, so the else branch of lazyLoad
     * always finds it assigned.
     */
    private GridLayoutManager gridLayoutManager;

    /**
     * Set to true by lazyLoad; in this class it is read only by the lifecycle log lines.
     */
    private boolean isOtherBuyTimerStart = false;

    /**
     * True while the page counts as shown: onVisible and lazyLoad set it, and onInvisible clears
     * it.
     */
    private boolean isShowTop = false;
    /**
     * Set by lazyLoad once its guard passes and never cleared in this class.
     */
    private boolean isLazyLoadRequested = false;

    /**
     * Stores tag in the arguments bundle under the key "tag".
     */
    public static IndexTodayNewsArrivalFragment newInstance(String tag, BaseFragment parentFragment) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexTodayNewsArrivalFragment taskFragment = new IndexTodayNewsArrivalFragment();
        taskFragment.setArguments(bundle);
        return taskFragment;
    }

    @Override
    protected void onInvisible() {
        AppLogger.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        super.onInvisible();
        isShowTop = false;
        // The page-end calls run only while isVisible is set, as read after super.onInvisible()
        // has returned.
        if (isVisible) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(activity.getApplicationContext(), "首页");
        }

    }

    /**
     * Loads only when the view exists and the page is visible to the user. initViews calls this
     * right after setting isViewCreated, so the load happens whichever of the two comes last.
     */
    @Override
    protected void lazyLoad() {
        if (!isViewCreated || !isVisibleToUser) {
            return;
        }

        // Position 1 is reported first. When an adapter already exists, the else branch replaces
        // it with the real last visible position.
        presenter.updatePosition(1);

        // These flags are set only after the guard passes, so a call while hidden or before
        // initViews leaves them untouched.
        isOtherBuyTimerStart = true;
        isLazyLoadRequested = true;
        isShowTop = true;

        // Without an adapter the list is prepared and loaded. With one, only the position is sent:
        // with cells 0 to 7 on screen, the presenter gets 1 and then 7.
        if (recyclerNewsArrival.getAdapter() == null) {
            presenter.prepareList();
            presenter.loadNewsList();
        } else {
            presenter.updatePosition(gridLayoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    protected void initViews() {
        recyclerNewsArrival.setHasFixedSize(true);
        // Two spans per row, so items 0 and 1 share the first row, 2 and 3 the second, and so on.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(gridLayoutManager);
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10001, 5));

        // The view exists now, so load at once if the page is already visible
        isViewCreated = true;
        lazyLoad();

        // Pulling down on the layout calls onRefresh below.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new NewsArrivalPresenterImpl(this);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the six @Bind fields through the generated ViewBinder, which throws if any of
        // their ids is absent from the returned view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * The parent getters return views from static methods on IndexTodayNewsFragment, so the
     * presenter reaches the parent's views without holding a parent instance.
     */
    @Override
    public RelativeLayout getParentRelativeLayout() {
        return IndexTodayNewsFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getParentLinearLayout() {
        return IndexTodayNewsFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getParentLeftText() {
        return IndexTodayNewsFragment.getCurrentNumText();
    }

    @Override
    public TextView getParentRightText() {
        return IndexTodayNewsFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getParentBottomLayout() {
        return IndexTodayNewsFragment.getFloatBtnToTopLayout();
    }

    @Override
    public View getParentView() {
        return IndexTodayNewsFragment.getCutLineView();
    }

    @Override
    public void resetParentState() {
        // Resets through a static call on IndexTodayNewsFragment, not through a parent fragment
        // instance.
        IndexTodayNewsFragment.initData();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        AppLogger.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        // Set on every onVisible, even before lazyLoad has passed its guard.
        isShowTop = true;

        // StatAgent names the page "首页列表_精选" and StatService names it "首页". onInvisible ends both.
        StatAgent.onPageStart("首页列表_精选");
        StatService.onPageStart(activity.getApplicationContext(), "首页");

    }

    @Override
    public void onRefresh() {
        // Unlike the first load in lazyLoad, a refresh skips prepareList and first reloads the
        // parent through a static call.
        IndexTodayNewsFragment.reloadData();
        presenter.loadNewsList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound after super.onDestroyView(). From here on every @Bind field and view getter
        // returns null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }
}
