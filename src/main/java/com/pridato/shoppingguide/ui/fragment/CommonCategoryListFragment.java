/*
 * Shows the goods of one category as a two-column grid with an ordering view, a loading layout and
 * swipe-to-refresh, and hands the data work to a NineNineListPresenter. initViews sets up the grid
 * and calls lazyLoad. On first visibility, lazyLoad prepares the list and requests the first load,
 * while onRefresh requests a refresh. The presenter reads views back through the NineNineListView
 * getters, including floating-button views owned by the host NineNieActivity. Visibility changes
 * report page start and end to StatAgent, and lifecycle steps are logged to AppLogger with the
 * category tag.
 */
package com.pridato.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.presenter.fpresenter.NineNineListPresenterImpl;
import com.pridato.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.pridato.shoppingguide.ui.activity.NineNieActivity;
import com.pridato.shoppingguide.ui.fragment.base.BaseFragment;
import com.pridato.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.pridato.shoppingguide.ui.fragment.contract.NineNineListView;
import com.pridato.shoppingguide.ui.widget.GoodsListOrderByView;
import com.pridato.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.pridato.shoppingguide.util.GoodsListHelper;
import com.pridato.shoppingguide.util.SpaceItemDecoration;
import com.pridato.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 功能描述：分类列表
 */
public class CommonCategoryListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, NineNineListView {
    /**
     * Read only in onVisible, as the fixed page-name prefix "CommonCategoryListFragment", where
     * CategoryFragment uses getClass().getSimpleName() instead.
     */
    private static String TAG = CommonCategoryListFragment.class.getSimpleName();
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
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    private NineNineListPresenter presenter;
    private GridLayoutManager layoutManager;
    /**
     * Stays "" unless the "category_tag" argument is non-empty. It appears in the log lines, the
     * stat page name and getCategoryTag.
     */
    private String categoryTag = "";


    /**
     * Stores the tag under "category_tag", the key inflateLayout reads back. A null or empty tag
     * leaves categoryTag as "".
     */
    public static CommonCategoryListFragment newInstance(String categoryTag) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", categoryTag);
        CommonCategoryListFragment fragment = new CommonCategoryListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Both log lines and onPageEnd happen only while the base class's isVisible flag is true.
        if (isVisible) {
            AppLogger.log("CommonCategoryListFragment_onInvisible--category_tag-->" + categoryTag);
            AppLogger.log("CommonCategoryListFragment_onInvisible--isVisible-->" + IndexNineNineFragment.isShowing);
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // Returns early until the view exists and initViews has set up the list. initViews repeats
        // the call itself.
        if (!isVisibleToUser || !isViewCreated) return;
        AppLogger.log("CommonCategoryListFragment_lazyLoad---->" + categoryTag);

        // Reset to 1 first, then replaced with layoutManager.findLastVisibleItemPosition() once an adapter exists.
        presenter.updatePosition(1);
        // A missing adapter is taken to mean the list is not loaded yet, so a full first load
        // starts. After that, showing the fragment again only passes the last visible position to
        // the presenter, for example 11.
        if (recyclerGoodsList.getAdapter() == null) {
            // The first load happens only with an activity attached. It calls prepareList() before
            // loadGoodsList(GoodsListHelper.LOAD_FIRST).
            if (activity != null) {
                presenter.prepareList();
                presenter.loadGoodsList(GoodsListHelper.LOAD_FIRST);
            }
        } else {
            presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // The grid has two spans per row. getLayoutManager hands this same instance to the
        // presenter, and lazyLoad reads its last visible item.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getContext().getApplicationContext(), 10004, 5));
        // The flag is set only once the layout manager exists, so lazyLoad cannot reach
        // findLastVisibleItemPosition on a null manager.
        isViewCreated = true;
        lazyLoad();
        // The listener is attached after the first lazyLoad, so onRefresh cannot fire before the
        // initial load is requested.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // presenter is used without a null check in lazyLoad and onRefresh, so this must run
        // before either of them.
        presenter = new NineNineListPresenterImpl(this);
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
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Each getParent getter maps to a differently named NineNieActivity getter. RelativeLayout
     * maps to the float-button container, LinearLayout to the number layout, left and right text
     * to current and total, and bottom layout to the to-top layout. A host of any other type
     * throws ClassCastException.
     */
    @Override
    public RelativeLayout getParentRelativeLayout() {
        // These views belong to NineNieActivity and come from the host, not from this
        // fragment's layout.
        return ((NineNieActivity) getActivity()).getFloatBtnContainer();
    }

    @Override
    public LinearLayout getParentLinearLayout() {
        return ((NineNieActivity) getActivity()).getFloatBtnNumLayout();
    }

    @Override
    public TextView getParentLeftText() {
        return ((NineNieActivity) getActivity()).getFloatBtnNumCurrent();
    }

    @Override
    public TextView getParentRightText() {
        return ((NineNieActivity) getActivity()).getFloatBtnNumTotal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through CommonCategoryListFragment$$ViewBinder from the view the
        // base class returns; the fields are null before this line and after onDestroyView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getParentBottomLayout() {
        return ((NineNieActivity) getActivity()).getFloatToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return this.linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        // Unlike CategoryFragment, this fragment exposes a loading layout, and its binder requires
        // linear_loading in the inflated layout.
        return this.linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return this.btnErrorReload;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        AppLogger.log("CommonCategoryListFragment_onVisible--category_tag-->" + categoryTag);
        AppLogger.log("CommonCategoryListFragment_onVisible--isVisible-->" + IndexNineNineFragment.isShowing);
        // Uses TAG as the prefix, for example "CommonCategoryListFragment_categoryTag=shoes" for
        // the tag shoes. Unlike onPageEnd in onInvisible, onPageStart here is not gated on
        // isVisible.
        StatAgent.onPageStart(TAG + "_categoryTag=" + categoryTag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // getArguments() must be non-null, so a fragment built without newInstance or other
        // arguments fails here.
        String categoryTag = getArguments().getString("category_tag");
        if (!TextUtils.isEmpty(categoryTag)) this.categoryTag = categoryTag;
    }

    @Override
    public void onRefresh() {
        // Refresh passes LOAD_REFRESH instead of LOAD_FIRST and does not call prepareList() again.
        presenter.loadGoodsList(GoodsListHelper.LOAD_REFRESH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls all eight view fields and releases the
        // destroyed views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart, onPause and onResume only log the tag; everything else is left to the base
        // class.
        AppLogger.log("CommonCategoryListFragment_onStart--category_tag-->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.log("CommonCategoryListFragment_onPause--category_tag-->" + categoryTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.log("CommonCategoryListFragment_onResume--category_tag-->" + categoryTag);
    }
}
