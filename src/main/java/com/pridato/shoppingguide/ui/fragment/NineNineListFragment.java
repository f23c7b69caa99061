/*
 * Shows one category of the nine-nine goods list as a two-column grid that a
 * NineNineListPresenterImpl fills. The fragment hands that presenter its views, its category tag
 * and the floating widgets that IndexNineNineFragment exposes through static getters. newInstance
 * stores the category and inflateLayout reads it back. initPresenter must create the presenter
 * before initViews sets up the grid and calls lazyLoad. The first load uses LOAD_FIRST, later
 * visits only update the scroll position, and a pull to refresh reloads with LOAD_REFRESH.
 * onVisible and onInvisible report page start and end under names built from the category.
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
import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.presenter.fpresenter.NineNineListPresenterImpl;
import com.pridato.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.pridato.shoppingguide.ui.fragment.contract.NineNineListView;
import com.pridato.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.pridato.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.pridato.shoppingguide.ui.widget.GoodsListOrderByView;
import com.pridato.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.pridato.shoppingguide.util.GoodsListHelper;
import com.pridato.shoppingguide.util.SpaceItemDecoration;
import com.pridato.shoppingguide.util.PageNameUtil;
import com.pridato.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 9块9列表界面
 */
public class NineNineListFragment extends BaseChildFragment implements OnRefreshListener, OnItemClickListener, NineNineListView {
    private static String className = NineNineListFragment.class.getSimpleName();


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


    /**
     * Set in initViews before its first lazyLoad call. lazyLoad reads it only once an adapter
     * exists.
     */
    private GridLayoutManager gridLayoutManager;

    public static void doNothing() {
    }

    /**
     * Created in initPresenter. lazyLoad and onRefresh call it without a null check, so it must be
     * set before either runs.
     */
    private NineNineListPresenter presenter;

    /**
     * The category is stored under "category_tag", which inflateLayout reads back.
     */
    public static NineNineListFragment newInstance(String categoryTag) {
        Bundle bundle = new Bundle();
        bundle.putString("category_tag", categoryTag);
        NineNineListFragment taskFragment = new NineNineListFragment();
        taskFragment.setArguments(bundle);
        return taskFragment;
    }

    /**
     * Stays "" when the argument is missing or empty. In that case the StatAgent page name in
     * onVisible is the bare prefix "九块九列表_" and getCategoryTag returns "".
     */
    private String categoryTag = "";

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The logs and page-end calls run only while isVisible is set, as read after
        // super.onInvisible() has returned.
        if (isVisible) {
            AppLogger.log("NineNineListFragment_onInvisible--isVisible-->" + IndexNineNineFragment.isShowing);
            AppLogger.log("NineNineListFragment_onInvisible--category_tag-->" + categoryTag);

            StatAgent.onPageEnd();
            // Built the same way as in onVisible, so the StatService start and end calls carry one
            // page name for this category.
            StatService.onPageEnd(activity.getApplicationContext(), PageNameUtil.pageName("f_nine",categoryTag));
        }
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the view exists and the page is visible to the user. initViews calls this
        // right after setting isViewCreated, so the load happens whichever of the two comes last.
        if (!isViewCreated || !isVisibleToUser) {
            return;
        }

        AppLogger.log("NineNineListFragment_lazyLoad--category_tag-->" + categoryTag);

        // Position 1 is reported first. When an adapter already exists, the else branch replaces
        // it: with cells 0 to 7 on screen, the presenter gets 1 and then 7.
        presenter.updatePosition(1);

        if (recyclerGoodsList.getAdapter() == null) {
            // With activity null nothing is loaded. The adapter then stays missing, so the next
            // lazyLoad takes this branch again.
            if (activity != null) {
                presenter.prepareList();
                // The first load passes LOAD_FIRST, while onRefresh passes LOAD_REFRESH.
                presenter.loadGoodsList(GoodsListHelper.LOAD_FIRST);
            }
        } else {
            presenter.updatePosition(gridLayoutManager.findLastVisibleItemPosition());
        }

    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two spans per row, so items 0 and 1 share the first row, 2 and 3 the second.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10004, 5));

        // The view exists now, so load at once if the page is already visible
        isViewCreated = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // Reads the arguments that newInstance set. A fragment created without arguments gets null
        // from getArguments() and fails here with a NullPointerException.
        String category = getArguments().getString("category_tag");
        if (!TextUtils.isEmpty(category)) {
            categoryTag = category;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the eight @Bind fields through the generated ViewBinder, which throws if any of
        // their ids is absent from the view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initPresenter() {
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

    /**
     * Returns "" when no category was passed to newInstance.
     */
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
        return gridLayoutManager;
    }

    /**
     * The parent getters return views from static methods on IndexNineNineFragment, so every
     * category fragment reaches the same parent views without holding a parent instance.
     */
    @Override
    public RelativeLayout getParentRelativeLayout() {
        return IndexNineNineFragment.getFloatBtnContainer();
    }

    @Override
    public LinearLayout getParentLinearLayout() {
        return IndexNineNineFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getParentLeftText() {
        return IndexNineNineFragment.getFloatBtnNumCurrent();
    }

    @Override
    public TextView getParentRightText() {
        return IndexNineNineFragment.getFloatBtnNumTotal();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onVisible() {
        super.onVisible();
        AppLogger.log("NineNineListFragment_onVisible--isVisible-->" + IndexNineNineFragment.isShowing);
        AppLogger.log("NineNineListFragment_onVisible--category_tag-->" + categoryTag);
        // StatAgent names the page "九块九列表_" plus the category. StatService is reported only while
        // activity is set.
        StatAgent.onPageStart("九块九列表_" + categoryTag);
        if (activity != null) {
            StatService.onPageStart(activity.getApplicationContext(), PageNameUtil.pageName("f_nine",categoryTag));
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public LinearLayout getParentBottomLayout() {
        return IndexNineNineFragment.getFloatToTopLayout();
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
    public void onRefresh() {
        /* 重新获取数据 */
        presenter.loadGoodsList(GoodsListHelper.LOAD_REFRESH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound after super.onDestroyView(). From here on every @Bind field and view getter
        // returns null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onStart() {
        super.onStart();
        AppLogger.log("NineNineListFragment_onStart--category_tag-->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.log("NineNineListFragment_onPause--category_tag-->" + categoryTag);
    }

    /**
     * onStart, onPause and onResume only add log lines tagged with the category around the base
     * behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppLogger.log("NineNineListFragment_onResume--category_tag-->" + categoryTag);
    }
}
