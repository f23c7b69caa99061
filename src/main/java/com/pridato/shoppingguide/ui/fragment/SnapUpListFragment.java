/*
 * Lists goods for the category id passed to newInstance, with a SnapUpPresenter doing the fetching
 * and reading views through the SnapUpView getters. onAttach keeps the host as a
 * SnapUpNewActivity. Later getters reach into that host for views that are not in this fragment's
 * layout. onCreateView binds the fragment's own views. initViews then sets up a vertical
 * LinearLayoutManager and starts the first fetch through lazyLoad, and onDestroyView unbinds the
 * views again.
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
import com.pridato.shoppingguide.presenter.fpresenter.SnapUpPresenterImpl;
import com.pridato.shoppingguide.presenter.fpresenter.contract.SnapUpPresenter;
import com.pridato.shoppingguide.ui.activity.SnapUpNewActivity;
import com.pridato.shoppingguide.ui.fragment.contract.SnapUpView;
import com.pridato.shoppingguide.ui.fragment.base.BaseFragment;
import com.pridato.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.pridato.shoppingguide.util.GoodsListHelper;
import com.pridato.shoppingguide.util.SpaceItemDecoration;
import com.pridato.shoppingguide.util.log.AppLogger;

/**
 * Shows the goods list for one category id. Loading follows the same visible-and-created flow as
 * the rush-buy list, but pull-to-refresh is turned off, and the float button and activity loading
 * getters delegate to the host activity, newActivity.
 */
public class SnapUpListFragment extends BaseFragment implements
        OnRefreshListener, OnItemClickListener, SnapUpView {

    // 1 while the fragment is resumed, 0 otherwise
    public static int isForeground = 0;
    /**
     * Package-private so the ViewBinder in this package can assign them. These fields are null
     * outside the span between onCreateView and onDestroyView.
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
     * Created in initPresenter. lazyLoad and onRefresh call it without a null check.
     */
    private SnapUpPresenter presenter;
    /**
     * Stays -1 until inflateLayout reads the "cid" argument, so getCategoryId returns -1 if it is
     * asked earlier.
     */
    private int categoryId = -1;
    private LinearLayoutManager layoutManager;
    /**
     * Set in onAttach. The float button getters and getActivityLoadingLayout dereference it, so
     * they throw NullPointerException if called before attach.
     */
    SnapUpNewActivity newActivity;
    private int pendingPage = 0;

    /**
     * The id is stored boxed under "cid" and read back with getInt in inflateLayout. For example,
     * newInstance(12) yields categoryId 12 once the layout is inflated.
     */
    public static SnapUpListFragment newInstance(int categoryId) {

        Bundle args = new Bundle();
        args.putSerializable("cid", categoryId);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisible) {
        }
    }

    @Override
    protected void lazyLoad() {

        AppLogger.debug("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisible);

        // Load only once the fragment is visible and its views exist
        if (isVisibleToUser && isViewCreated) {

            // Default position 1. For a list that already has an adapter it is replaced below:
            // with the lowest visible row at index 3, the position becomes 3.
            presenter.setCurrentPosition(1);
            // Only a list without an adapter gets the full init and first fetch, which passes
            // LOAD_FIRST_PAGE.
            if (recyclerGoodsList.getAdapter() == null) {

                // With no host activity nothing is fetched and the adapter stays null, so the next
                // lazyLoad call retries.
                if (activity != null) {
                    presenter.initData();
                    presenter.loadData(GoodsListHelper.LOAD_FIRST_PAGE);
                }
            } else {

                // Receives -1 (RecyclerView.NO_POSITION) when no row is currently laid out.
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
                10014, 5));

        // Must follow the layoutManager setup and precede lazyLoad, or the first load is skipped
        // by the guard.
        isViewCreated = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The listener stays registered, but with refresh disabled the swipe layout does not start
        // onRefresh.
        mSwipeToLoadLayout.setRefreshEnabled(false);
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view, so the presenter reaches the category id and widgets
        // through the getters here.
        presenter = new SnapUpPresenterImpl(this);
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
    public int getCategoryId() {
        return categoryId;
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

    @Override
    public RelativeLayout getFloatBtnContainer() {
        return newActivity.getFloatBtnContainer();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return newActivity.getFloatBtnNumLayout();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return newActivity.getFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return newActivity.getFloatBtnNumTotal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound against the root returned by the base class; the fields stay null until this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a SnapUpNewActivity; any other host throws
        // ClassCastException during attach.
        newActivity = (SnapUpNewActivity) context;
    }


    @Override
    public LinearLayout getActivityLoadingLayout() {
        // Unlike getLoadingLayout, which returns this fragment's own loading view, this returns
        // the host activity's loading layout.
        return newActivity.getLoadingLayout();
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
        // Logs the category id only while the base class's isVisible flag is set.
        if (isVisible) {
            AppLogger.debug("SnapUpListFragment_onVisible---->" + categoryId);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // Replaces the -1 placeholder with the id stored by newInstance.
        categoryId = getArguments().getInt("cid");
    }

    @Override
    public void onRefresh() {
        presenter.loadData(GoodsListHelper.LOAD_REFRESH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the view getters return null until the view is created again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Static, so all instances share it and the latest onResume or onPause decides the value.
        isForeground = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = 0;
    }

}
