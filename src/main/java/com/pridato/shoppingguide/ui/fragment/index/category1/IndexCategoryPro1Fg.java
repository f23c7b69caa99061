/*
 * Shows a category page made of a search bar with a hot keyword, level-1 categories as vertical
 * tabs and level-2 items as vertical pages. inflateLayout inflates the layout, stores the tab
 * layout, pager and activity in static fields, and then calls lazyLoad. Once the page is visible
 * and its view exists, lazyLoad fills the search hint and, if the pager has no adapter yet, calls
 * loadCategories. loadCategories sends a signed request on an I/O thread and builds the tabs and
 * pages on the main thread. Tab and page listeners keep the two selections on the same index, and
 * onDestroyView cancels any request that is still running.
 */
package com.pridato.shoppingguide.ui.fragment.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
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
import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.network.ApiClient;
import com.pridato.shoppingguide.network.ApiParamUtil;
import com.pridato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pridato.shoppingguide.presenter.fpresenter.HotSearchCache;
import com.pridato.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.pridato.shoppingguide.ui.fragment.base.BaseFragment;
import com.pridato.shoppingguide.ui.fragment.index.category.util.StringUtil;
import com.pridato.shoppingguide.ui.fragment.index.category.util.UnitConverter;
import com.pridato.shoppingguide.ui.fragment.index.category.bean.CategoryLevel2;
import com.pridato.shoppingguide.ui.fragment.index.category.bean.ResponseCategoryPro;
import com.pridato.shoppingguide.ui.fragment.index.category1.adapter.CategoryLevel1Adapter;
import com.pridato.shoppingguide.ui.fragment.index.category1.adapter.CategoryLevel2FgAdapter;
import com.pridato.shoppingguide.ui.fragment.index.category1.bean.CategoryLevel1;
import com.pridato.shoppingguide.ui.fragment.index.category1.bean.CategoryLevel2Base;
import com.pridato.shoppingguide.ui.fragment.index.category1.widget.VerticalViewPager;
import com.pridato.shoppingguide.ui.fragment.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.pridato.shoppingguide.ui.fragment.index.category1.widget.verticaltablayout.TabItem;
import com.pridato.shoppingguide.util.common.DensityUtil;
import com.pridato.shoppingguide.util.log.AppLogger;
import com.xckj.stat.sdk.agent.StatAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Category screen: level-1 categories as vertical tabs, and one vertical page of level-2 items per
 * tab, kept in step by index. The static fields are shared by every instance, and the last
 * inflateLayout call overwrites them.
 */
public class IndexCategoryPro1Fg extends BaseFragment implements View.OnClickListener,
        OnRefreshListener {
    @Bind(R.id.relative_search_keyword_bac)
    RelativeLayout relativeSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * Created anew in each loadCategories call and filled later by setLevel2Pages; while it is
     * null, setLevel2Pages does nothing.
     */
    static CategoryLevel2FgAdapter categoryAdapter;
    static VerticalTabLayout tabLayout;
    static VerticalViewPager viewPager;
    /**
     * The keyword shown in the search bar and passed to the search screen; the search click can
     * replace it with a default.
     */
    Goods_Search_Hot_New hotSearchWord;
    static FragmentActivity activity;
    /**
     * Holds the category request so onDestroyView can cancel it.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public IndexCategoryPro1Fg() {
    }

    public static IndexCategoryPro1Fg newInstance() {
        // The bundle is empty; setArguments only gives the fragment an arguments object.
        Bundle args = new Bundle();
        IndexCategoryPro1Fg fragment = new IndexCategoryPro1Fg();
        fragment.setArguments(args);
        return fragment;
    }

    //搜索热词，使用缓存数据
    private void loadHotSearchWord() {
        // Reads the shared cache filled elsewhere; nothing here requests it.
        List<Goods_Search_Hot_New> mSearchHotList = HotSearchCache.hotSearchList;
        AppLogger.debug("IndexCatoryPro1Fg-hotSearchList-->" + mSearchHotList.size());
        hotSearchWord = new Goods_Search_Hot_New();
        // The last entry with assign equal to 1 wins. For assign values 0, 1, 1 the third entry is
        // used; if none match, the text comes from a freshly created, unset object.
        for (Goods_Search_Hot_New s : mSearchHotList) {
            if (s.getAssign() == 1) {
                hotSearchWord = s;
            }
        }
        tvSearch.setText(hotSearchWord.getName());
    }

    //切换Tab
    private void initTabAndPageListeners() {
        // A tap on a tab moves the pager to the same index. This only works because tab i and page
        // i come from the same response entry.
        tabLayout.setOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabItem tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(TabItem tab, int position) {
            }
        });

        // A swipe to another page moves the tab selection to match.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void loadCategories() {
        // Shows the spinner and keeps the content area's space while it is hidden, until a
        // response arrives.
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);
        final List<CategoryLevel2Base> mCategoryLevel2Bases = new ArrayList<>();
        // A new adapter over an empty list replaces any earlier pages, so a reload starts from a
        // blank pager.
        categoryAdapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), mCategoryLevel2Bases);
        viewPager.setAdapter(categoryAdapter);
        // The 80 dp margin between vertical pages is converted to pixels for the current screen
        // density, and the gap is filled with white.
        viewPager.setPageMargin(DensityUtil.dp2px(activity.getApplicationContext(), 80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        // Hides any earlier error view, so a reload from the error button shows only the spinner.
        linearErrorReload.setVisibility(View.GONE);
        // Both values are encoded before the whole map is signed with the activity's context.
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParamUtil.encode("home/agg-class"));
        params.put("type", ApiParamUtil.encode("0"));
        // The request runs on the I/O scheduler, and both callbacks run on the main thread, where
        // the views can be touched.
        subscriptions.add(ApiClient.create(ApiClient.BASE_URL).getCategoryPro(ApiParamUtil.signParams(params, getActivity())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseCategoryPro>() {
            @Override
            public void call(ResponseCategoryPro responseCategoryPro) {
                AppLogger.debug("IndexCategoryProFragment--call---->" + responseCategoryPro.getStatus());
                if (responseCategoryPro != null) {
                    List<ResponseCategoryPro.DataBean> categoryLevel1List = responseCategoryPro.getData();
                    List<CategoryLevel1> categoryLevel1s = new ArrayList<>();
                    List<CategoryLevel2Base> categoryLevel2Bases = new ArrayList<>();
                    // Each response entry adds exactly one level-1 tab and one level-2 page at
                    // index i, so the two lists stay the same length and order. The items store i
                    // as their parent position.
                    for (int i = 0; i < categoryLevel1List.size(); i++) {
                        ResponseCategoryPro.DataBean responseBean = categoryLevel1List.get(i);
                        //跟level1有关的数据
                        CategoryLevel1 categoryLevel1 = new CategoryLevel1();
                        //分类ID标识
                        categoryLevel1.setC_id(responseBean.getCid());
                        categoryLevel1.setTitle(responseBean.getName());
                        categoryLevel1s.add(categoryLevel1);
                        //跟level2有关的数据
                        String categoryName = responseBean.getName();
                        CategoryLevel2Base categoryLevel2Base = new CategoryLevel2Base();
                        List<CategoryLevel2> categoryLevel2List = new ArrayList<>();
                        // With an empty name, the page gets no title row, and its c_id and name
                        // are left unset.
                        if (!StringUtil.isEmpty(categoryName)) {
                            //分类ID标识
                            categoryLevel2Base.setC_id(responseBean.getCid());
                            categoryLevel2Base.setC_name(categoryName);
                            CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                            categoryLevel2.setParentPosition(i);
                            //分类ID标识
                            categoryLevel2.setC_id(responseBean.getCid());
                            //4：分类名称行
                            categoryLevel2.setItem_type(4);
                            categoryLevel2.setTitle(responseBean.getName());
                            categoryLevel2.setJump_type(responseBean.getJump_type());
                            categoryLevel2.setJump_value(responseBean.getJump_value());
                            categoryLevel2List.add(categoryLevel2);
                        }
                        String bannerPic = responseBean.getBanner();
                        if (!StringUtil.isEmpty(bannerPic)) {
                            CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                            categoryLevel2.setParentPosition(i);
                            //分类ID标识
                            categoryLevel2.setC_id(responseBean.getCid());
                            //2：横幅图片行
                            categoryLevel2.setItem_type(2);
                            categoryLevel2.setTitle(responseBean.getName());
                            categoryLevel2.setPic(bannerPic);
                            categoryLevel2.setJump_type(responseBean.getJump_type());
                            categoryLevel2.setJump_value(responseBean.getJump_value());
                            categoryLevel2List.add(categoryLevel2);
                        }
                        // Each sub-class keeps the parent's c_id but uses its own name, icon and
                        // jump target.
                        List<ResponseCategoryPro.DataBean.SubClassBean> subClassList = responseBean.getSub_class();
                        for (ResponseCategoryPro.DataBean.SubClassBean subClassBean : subClassList) {
                            CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                            categoryLevel2.setParentPosition(i);
                            //分类ID标识
                            categoryLevel2.setC_id(responseBean.getCid());
                            //1：子分类项
                            categoryLevel2.setItem_type(1);
                            categoryLevel2.setTitle(subClassBean.getName());
                            categoryLevel2.setPic(subClassBean.getIcon());
                            categoryLevel2.setJump_type(subClassBean.getJump_type());
                            categoryLevel2.setJump_value(subClassBean.getJump_value());
                            categoryLevel2List.add(categoryLevel2);
                        }
                        categoryLevel2Base.setCategoryLevel2(categoryLevel2List);
                        categoryLevel2Bases.add(categoryLevel2Base);
                    }
                    // Tabs and pages are filled only after the whole loop finishes, so a partial
                    // response never reaches the screen.
                    linearLoading.setVisibility(View.GONE);
                    linearCategoryBase.setVisibility(View.VISIBLE);
                    setLevel1Tabs(categoryLevel1s);
                    setLevel2Pages(categoryLevel2Bases);
                } else {
                    showErrorView();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showErrorView();
                AppLogger.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                AppLogger.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                throwable.printStackTrace();
            }
        }));
    }

    private void showErrorView() {
        // After unbind the bound fields are null, so a callback that arrives after the view is
        // destroyed changes nothing.
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            // The listener is set again on every error. Each set replaces the previous one, so a
            // single tap calls loadCategories once.
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    /**
     * Static, so it depends on the tabLayout and activity that the last inflateLayout stored. Each
     * tab is 45 dp high.
     */
    public static void setLevel1Tabs(List<CategoryLevel1> level1List) {
        tabLayout.setTabHeight(UnitConverter.dpToPx(45.0F));
        CategoryLevel1Adapter adapter = new CategoryLevel1Adapter(activity, level1List);
        tabLayout.setTabAdapter(adapter);
    }

    public static void setLevel2Pages(List<CategoryLevel2Base> mCategoryLevel2Bases) {
        // Hands the finished page list to the adapter that loadCategories created just before the
        // request.
        if (categoryAdapter != null) {
            categoryAdapter.setData(mCategoryLevel2Bases);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the statistics page only while active. The label must match the one passed to
        // onPageStart in onVisible.
        if (isVisible) {
            StatService.onPageEnd(getActivity().getApplicationContext(), "超级分类");
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // Runs only once the page is both visible and has its view. inflateLayout sets isViewCreated
        // and then calls this method.
        if (!isVisibleToUser || !isViewCreated) {
            return;
        }
        loadHotSearchWord();
        // loadCategories sets an adapter synchronously, so when the page becomes visible again,
        // only the hot keyword is refreshed and the categories are not requested again.
        if (viewPager.getAdapter() == null) {
            loadCategories();
        }
    }

    @Override
    protected void initViews() {
        // Opens the search screen with the current keyword under "intent_search_data_from". If the
        // keyword is missing or blank, a default keyword is built and stored in hotSearchWord, so
        // later clicks reuse it.
        relativeSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到搜索页
                Intent intentSearch = new Intent(activity, GoodsSearchProActivity.class);
                Bundle mBundle = new Bundle();
                if (hotSearchWord != null
                        && hotSearchWord.getName() != null &&
                        !hotSearchWord.getName().equals("")) {
                    mBundle.putSerializable("intent_search_data_from", hotSearchWord);
                } else {
                    hotSearchWord = new Goods_Search_Hot_New();
                    hotSearchWord.setDescribe("搜索");
                    hotSearchWord.setName("搜索");
                    hotSearchWord.setType(0);
                    hotSearchWord.setAssign(1);
                    mBundle.putSerializable("intent_search_data_from", hotSearchWord);
                }
                intentSearch.putExtras(mBundle);
                AppLogger.debug("IndexTodayFgPresenter_intentSearchPage-intent--getDescribe->" + hotSearchWord.getDescribe());
                AppLogger.debug("IndexTodayFgPresenter_intentSearchPage-intent--getName->" + hotSearchWord.getName());
                activity.startActivity(intentSearch);
            }
        });
        // Uses the static tab layout and pager, so these must already have been assigned by
        // inflateLayout.
        initTabAndPageListeners();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view that the superclass returns, which fills the annotated fields
        // that the binder's bind method sets.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatService.onPageStart(getActivity().getApplicationContext(), "超级分类");
        // The statistics label adds the class's simple name in front of the page text, while the
        // matching StatAgent.onPageEnd call takes no label.
        StatAgent.onPageStart(this.getClass().getSimpleName() + "超级分类");
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; the container is only used for layout parameters.
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (VerticalViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        ((SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout)).setOnRefreshListener(this);
        // Kept in a static field, so the static methods and the click handlers use the activity of
        // the most recent inflation.
        activity = getActivity();
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void onRefresh() {
        ((SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout)).setRefreshing(false);
        loadCategories();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only the annotated fields; the static tab layout, pager, adapter and activity
        // keep their references. A request still running is cancelled, as its views are gone.
        ButterKnife.unbind(this);
        subscriptions.clear();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
