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
import com.pridato.shoppingguide.presenter.fpresenter.DiscountListPresenterImpl;
import com.pridato.shoppingguide.presenter.fpresenter.contract.DiscountListPresenter;
import com.pridato.shoppingguide.ui.activity.DiscountActivity;
import com.pridato.shoppingguide.ui.fragment.base.BaseFragment;
import com.pridato.shoppingguide.ui.fragment.contract.DiscountListView;
import com.pridato.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.pridato.shoppingguide.util.GoodsListHelper;
import com.pridato.shoppingguide.util.SpaceItemDecoration;
import com.pridato.shoppingguide.util.log.AppLogger;

/**
 * 说明 : 优惠券列表
 */
public class DiscountListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, DiscountListView {


    /**
     * Created in initViews, so it is null before then. getLayoutManager returns it.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Static, so every instance shares one value. onResume() sets it to 1 and onPause() sets it
     * back to 0, and the last call from any instance wins.
     */
    public static int resumedFlag = 0;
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
    private DiscountListPresenter presenter;

    /**
     * Stays -1 until inflateLayout copies the "cid" argument.
     */
    private int categoryId = -1;
    private String banner = "";
    DiscountActivity activity;
    private int loadState = 0;

    /**
     * Stores the arguments under "cid" and "cBanner", the same keys inflateLayout reads back, so
     * renaming one side breaks the other. The id is stored boxed as an Integer, which is why
     * getInt can read it back.
     */
    public static DiscountListFragment newInstance(int categoryId, String banner) {
        Bundle args = new Bundle();
        args.putSerializable("cid", categoryId);
        args.putSerializable("cBanner", banner);
        DiscountListFragment fragment = new DiscountListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Visibility reaches the presenter only while isVisible is set. The null check
        // covers calls made before initPresenter has run.
        if (isVisible) {
            if (presenter != null) {
                presenter.setUserVisible(false);
            }
        }
    }

    @Override
    protected void lazyLoad() {
        AppLogger.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        // Does nothing until the fragment is visible and initViews has set isViewCreated. Whichever
        // of the two comes second triggers the load.
        if (isVisibleToUser && isViewCreated) {
            // Resets the scroll position to 1; the else branch below replaces it when a list
            // already exists.
            presenter.setScrollPosition(1);
            if (recyclerGoodsList != null) {
                // No adapter means the list was never built, so build it and make the first
                // request with LOAD_FIRST_PAGE. Otherwise keep the data and only pass findLastVisibleItemPosition() of the layout
                // manager to the presenter.
                if (recyclerGoodsList.getAdapter() == null) {
                    if (getActivity() != null) {
                        presenter.initList();
                        presenter.loadData(GoodsListHelper.LOAD_FIRST_PAGE);
                    }
                } else {
                    presenter.setScrollPosition(layoutManager.findLastVisibleItemPosition());
                }
            }
        }
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Must exist before lazyLoad runs below, because the else branch there reads it.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10015, 5));
        // Must be set before lazyLoad, or that call returns without loading and the first page
        // waits for the next visibility change.
        isViewCreated = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }


    @Override
    public void initPresenter() {
        presenter = new DiscountListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getBanner() {
        return banner;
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

    /**
     * These three layouts come from the host DiscountActivity, held in the activity field.
     */
    @Override
    public RelativeLayout getActivityEmptyLayout() {
        return activity.getEmptyLayout();
    }

    @Override
    public LinearLayout getActivityLoadingLayout() {
        return activity.getLoadingLayout();
    }

    @Override
    public LinearLayout getActivityErrorLayout() {
        return activity.getErrorLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound fields stay null until this bind runs on the view returned by super.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (DiscountActivity) context;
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
    public Button getReloadButton() {
        return btnErrorReload;
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {
            AppLogger.log("DiscountListFragment_onVisible---->" + categoryId);
            if (presenter != null) {
                presenter.setUserVisible(true);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // Reads the keys written by newInstance and overwrites the -1 and "" defaults.
        categoryId = getArguments().getInt("cid");
        banner = getArguments().getString("cBanner");

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh requests with LOAD_REFRESH, not the LOAD_FIRST_PAGE used by the first load.
        presenter.loadData(GoodsListHelper.LOAD_REFRESH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view field to null, so anything reaching the views after onDestroyView()
        // gets null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        resumedFlag = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumedFlag = 0;
    }
}
