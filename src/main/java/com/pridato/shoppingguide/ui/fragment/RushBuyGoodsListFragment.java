/*
 * Shows one tab's rush-buy goods in a swipe-to-load recycler view and hands fetching and display
 * to a RushBuyPresenter. newInstance stores the tab, onCreateView binds the views, and initViews
 * sets up the list and starts lazyLoad. lazyLoad asks the presenter for the first page only once
 * the tab is both visible and created. The presenter reaches back through the RushBuyView getters
 * for the recycler, layout manager, swipe layout and the loading, error and empty views. Page
 * start and end are reported to StatAgent as the tab is shown and hidden.
 */
package com.pridato.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.presenter.fpresenter.RushBuyPresenterImpl;
import com.pridato.shoppingguide.presenter.fpresenter.contract.RushBuyPresenter;
import com.pridato.shoppingguide.ui.fragment.contract.RushBuyView;
import com.pridato.shoppingguide.ui.fragment.base.BaseFragment;
import com.pridato.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.pridato.shoppingguide.ui.widget.tablayout.TabItem;
import com.pridato.shoppingguide.util.GoodsListHelper;
import com.pridato.shoppingguide.util.SpaceItemDecoration;
import com.pridato.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

public class RushBuyGoodsListFragment extends BaseFragment implements
        OnRefreshListener, OnItemClickListener, RushBuyView {

    // 1 while the fragment is resumed, 0 otherwise
    public static int isForeground = 0;
    /**
     * Bound views are package-private so that the ViewBinder in this package can assign them. They
     * are null before onCreateView binds them and again after onDestroyView unbinds them.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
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
     * Created in initPresenter. lazyLoad and onRefresh both call it without a null check, so it
     * must be set before they run.
     */
    private RushBuyPresenter presenter;
    /**
     * Starts as an empty TabItem so that getIndicator has a value before inflateLayout replaces it
     * with the one from the arguments.
     */
    private TabItem indicator = new TabItem();
    /**
     * Created in initViews before lazyLoad runs, because lazyLoad's else branch reads the last
     * visible row from it.
     */
    private LinearLayoutManager layoutManager;
    private int pendingPage = 0;

    /**
     * Stores the tab under the "indicator" key, which inflateLayout reads back. A fragment built
     * without this method has no arguments, so getArguments() would return null there.
     */
    public static RushBuyGoodsListFragment newInstance(TabItem indicator) {

        Bundle args = new Bundle();
        args.putSerializable("indicator", indicator);
        RushBuyGoodsListFragment fragment = new RushBuyGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the StatAgent page begun in onVisible, and only while the base class's isVisible
        // flag is still set.
        if (isVisible) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {

        AppLogger.debug("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisible);

        // Load only once the fragment is visible and its views exist
        if (isVisibleToUser && isViewCreated) {

            // Position 1 is the default. When the list already has an adapter, it is overwritten
            // below with the last visible row: a list scrolled so that row 7 is the lowest on
            // screen gives 7.
            presenter.setCurrentPosition(1);
            // A null adapter marks the first load for this view. Once an adapter is set, becoming
            // visible again only restores the position and does not fetch again.
            if (recyclerGoodsList.getAdapter() == null) {

                // With no host activity nothing is fetched and the adapter stays null, so the next
                // lazyLoad call tries again.
                if (activity != null) {
                    presenter.initData();
                    // The first fetch passes LOAD_FIRST_PAGE, while pull-to-refresh in onRefresh passes
                    // LOAD_REFRESH.
                    presenter.loadData(GoodsListHelper.LOAD_FIRST_PAGE);
                }
            } else {

                // findLastVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when no row is
                // laid out, and that value is passed on as is.
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {

        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
                10006, 0));

        // The flag must be set after layoutManager exists and before lazyLoad, or the guard in
        // lazyLoad would skip the first load.
        isViewCreated = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view, so the presenter reads its widgets through the getters
        // below.
        presenter = new RushBuyPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public TabItem getIndicator() {
        return indicator;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    /**
     * This layout has no float button views, so their getters return null and the presenter has
     * to tolerate that.
     */
    @Override
    public RelativeLayout getFloatBtnContainer() {
        return null;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return null;
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return null;
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields are bound against the view returned by the base class and stay null until this
        // call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getActivityLoadingLayout() {
        // This tab has no activity-level loading view, so the presenter gets null here.
        return null;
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
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name is the class name plus the tab name: a tab named Hot gives
        // "RushBuyGoodsListFragment_Hot".
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + indicator.getName());
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces the placeholder indicator with the TabItem stored by newInstance.
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        indicator = (TabItem) getArguments().getSerializable("indicator");
    }

    @Override
    public void onRefresh() {
        // Triggered by the swipe-down gesture once initViews has registered this listener.
        presenter.loadData(GoodsListHelper.LOAD_REFRESH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every bound view, so getters such as getRecyclerView return
        // null until the view is created again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isForeground is static, so all instances of this class share it and the latest onResume
        // or onPause decides its value.
        isForeground = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = 0;
    }
}
