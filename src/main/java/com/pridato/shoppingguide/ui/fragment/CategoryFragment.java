/*
 * Shows one goods category as a two-column grid inside a swipe-to-refresh layout and hands the
 * loading to a CategoryPresenter. onCreateView binds the views, and initViews sets up the grid and
 * then triggers lazyLoad. onRefresh reloads through the presenter. The presenter reads the list,
 * the layout manager, the error views and the host NineNieActivity's floating-button views back
 * through the CategoryView getters. onVisible and onInvisible report page start and page end to
 * StatAgent, with the category tag from the arguments in the page name.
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
import com.pridato.shoppingguide.presenter.fpresenter.CategoryPresenterImpl;
import com.pridato.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.pridato.shoppingguide.ui.activity.NineNieActivity;
import com.pridato.shoppingguide.ui.fragment.base.BaseFragment;
import com.pridato.shoppingguide.ui.fragment.view.CategoryView;
import com.pridato.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.pridato.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 功能描述：商品分类
 */
public class CategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, CategoryView {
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
    private CategoryPresenter presenter;
    private GridLayoutManager layoutManager;
    /**
     * This field is never null: it stays "" unless the "categoryTag" argument is non-empty. It
     * feeds both the stat page name and getCategoryTag.
     */
    private String categoryTag = "";


    @Override
    protected void onInvisible() {
        super.onInvisible();
        // StatAgent.onPageEnd runs only while the base class's isVisible flag is true; otherwise
        // hiding the fragment records nothing.
        if (isVisible) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // Returns early until the view exists and initViews has finished setting up the list.
        // initViews calls this method itself, so an early call is repeated there.
        if (!isVisibleToUser || !isViewCreated) return;
        // Reset to 1 first. When an adapter already exists, the value is replaced with
        // layoutManager.findLastVisibleItemPosition().
        presenter.updatePosition(1);
        // A missing adapter is taken to mean nothing has been loaded yet, so a full load starts.
        // Once an adapter is set, becoming visible again only passes the last visible position to
        // the presenter, for example 7, and does not reload.
        if (recyclerGoodsList.getAdapter() == null) {
            // With no activity attached, the first load is skipped. The list is left without an
            // adapter, so a later lazyLoad tries again.
            if (activity != null) presenter.loadData();
        } else {
            presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getContext().getApplicationContext(), 10004, 5));
        // The flag is set only after the layout manager exists, so lazyLoad, which may call
        // layoutManager, cannot pass its guard before that.
        isViewCreated = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // lazyLoad and onRefresh call presenter without a null check, so this must have run before
        // either of them.
        presenter = new CategoryPresenterImpl(this);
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
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * The cast requires the host to be a NineNieActivity; under any other activity these five
     * getters throw ClassCastException.
     */
    @Override
    public RelativeLayout getFloatBtnContainer() {
        // These views belong to NineNieActivity and are read from the host, not from
        // this fragment's layout.
        return ((NineNieActivity) getActivity()).getFloatBtnContainer();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return ((NineNieActivity) getActivity()).getFloatBtnNumLayout();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return ((NineNieActivity) getActivity()).getFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return ((NineNieActivity) getActivity()).getFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return ((NineNieActivity) getActivity()).getFloatToTopLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through CategoryFragment$$ViewBinder from the view the base class
        // returns; the fields are null before this line.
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
    public LinearLayout getErrorLayout() {
        return this.linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return this.btnErrorReload;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name joins the class name and the tag, for example
        // "CategoryFragment_categoryTag=" when no tag was passed.
        StatAgent.onPageStart(getClass().getSimpleName() + "_categoryTag=" + categoryTag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, container, false);
        // getArguments() must be non-null here. The key is "categoryTag", and a missing or empty
        // value keeps the default "".
        String categoryTag = getArguments().getString("categoryTag");
        if (!TextUtils.isEmpty(categoryTag)) this.categoryTag = categoryTag;
    }

    @Override
    public void onRefresh() {
        presenter.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls the six view fields, so the fragment no longer
        // holds the destroyed views.
        ButterKnife.unbind(this);
    }

}
