/*
 * One page of the half-fare goods list, showing the goods of a single round held in a serialized
 * RushBuyRoundBean. newInstance stores the bean in the arguments, and inflateLayout reads it back
 * when the view is built. Loading is lazy: lazyLoad starts the first page through
 * GoodsFragmentPresenter only when the page is visible and its views exist, and later visits only
 * update the position. Pull-to-refresh reloads through the same presenter, and StatAgent is told
 * when the page starts and ends.
 */
package com.pridato.shoppingguide.ui.activity.mrbj;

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
import com.pridato.shoppingguide.model.RushBuyRoundBean;
import com.pridato.shoppingguide.ui.activity.mrbj.presenter.GoodsFragmentPresenter;
import com.pridato.shoppingguide.ui.activity.mrbj.presenter.GoodsListPresenter;
import com.pridato.shoppingguide.ui.fragment.base.BaseFragment;
import com.pridato.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.pridato.shoppingguide.util.GoodsListHelper;
import com.pridato.shoppingguide.util.SpaceItemDecoration;
import com.pridato.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

public class HalfFareNewGoodsListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, HalfFareGoodsListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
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
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    // region ------------------------------ 参数字段 ------------------------------

    private LinearLayoutManager layoutManager;
    /**
     * Static, so every instance shares it: onResume sets it to 1, onPause sets it to 0, and the
     * last fragment to change it wins.
     */
    public static int visibleState = 0;
    private GoodsListPresenter goodsPresenter;

    /**
     * A blank bean until inflateLayout replaces it with the one from the arguments.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();

    // endregion

    private int pageIndex = 0;

    /**
     * Callers must use this factory, because inflateLayout expects the "rushRound" argument to be
     * present.
     */
    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("rushRound", bean);
        HalfFareNewGoodsListFragment fragment = new HalfFareNewGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the StatAgent page only when isVisible is still set, pairing with onPageStart in
        // onVisible.
        if (isVisible) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        AppLogger.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisible);
        // Both flags are needed because visibility can arrive before the views exist. initViews
        // sets isViewCreated and then calls this method itself to cover that case.
        if (isVisibleToUser && isViewCreated) {
            // recyclerGoodsList is null after onDestroyView unbinds the views.
            if (recyclerGoodsList == null) {
                return;
            }
            goodsPresenter.updatePosition(1);
            // A missing adapter marks the first visit, so the list is set up and the first page
            // requested. On a return visit the position is updated to the last visible row, e.g.
            // to 1 and then 12 if row 12 was last on screen.
            if (recyclerGoodsList.getAdapter() == null) {
                // getActivity() is null once the fragment is detached, so nothing is loaded then.
                if (getActivity() != null) {
                    goodsPresenter.initList();
                    goodsPresenter.loadData(GoodsListHelper.LOAD_FIRST_PAGE);
                }
            } else {
                goodsPresenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10016, 5));
        isViewCreated = true;
        //手动触发加载数据
        lazyLoad();
        //刷新监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        goodsPresenter = new GoodsFragmentPresenter(this);
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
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
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    /**
     * These views belong to the host activity, so this fragment works only inside
     * HalfFareNewActivity; any other host throws ClassCastException.
     */
    @Override
    public RelativeLayout getFloatButtonLayout() {
        return ((HalfFareNewActivity) getActivity()).getFloatButton();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return ((HalfFareNewActivity) getActivity()).getFloatNumLayout();
    }

    @Override
    public TextView getCurrentNumView() {
        return ((HalfFareNewActivity) getActivity()).getCurrentNumView();
    }

    @Override
    public TextView getTotalNumView() {
        return ((HalfFareNewActivity) getActivity()).getTotalNumView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the view built by BaseFragment; ButterKnife.unbind in
        // onDestroyView undoes this.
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
    public LinearLayout getToTopLayout() {
        return ((HalfFareNewActivity) getActivity()).getToTopLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name joins the class name and the round, e.g. "HalfFareNewGoodsListFragment_"
        // followed by the round value, so each round is counted separately.
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + roundBean.getRound());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 绑定布局文件
     *
     * @param inflater  布局填充器
     * @param container 容器
     */
    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets rootView for BaseFragment and restores roundBean; getArguments() is null if the
        // fragment was not made by newInstance.
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("rushRound");

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks for a refresh load instead of the first page.
        goodsPresenter.loadData(GoodsListHelper.LOAD_REFRESH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleState = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleState = 0;
    }
}
