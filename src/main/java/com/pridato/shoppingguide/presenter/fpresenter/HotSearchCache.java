package com.pridato.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.pridato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pridato.shoppingguide.model.db.Today_Classify;
import com.pridato.shoppingguide.network.ApiClient;
import com.pridato.shoppingguide.network.ApiParamUtil;
import com.pridato.shoppingguide.network.BaseResponse;
import com.pridato.shoppingguide.ui.activity.IndexActivity;
import com.pridato.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.pridato.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.pridato.shoppingguide.ui.fragment.base.BaseFragment;
import com.pridato.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.pridato.shoppingguide.ui.fragment.view.TodayNewsView;
import com.pridato.shoppingguide.ui.widget.tablayout.TabItem;
import com.pridato.shoppingguide.util.log.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Presenter of the today page. It also keeps the classify list and the hot-search words in static
 * fields, which the push jump and the category page read.
 */
public class HotSearchCache {

    /**
     * Title of page 0, the picks list in front of the classify pages.
     */
    private static final String TITLE_ARRIVAL = "精选";

    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final TodayNewsView view;
    private List<String> pageTitles = new ArrayList<>();

    public HotSearchCache(TodayNewsView view) {
        this.view = view;
    }

    public void initTitle() {
    }

    /**
     * Loads the classify list and shows one page per classify behind the picks page.
     */
    public void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParamUtil.encode("home/classify"));
        ApiClient.create(ApiClient.BASE_URL).getTodayClassify(ApiParamUtil.signParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(BaseResponse<List<Today_Classify>> response) {
                        todayClassifyList = response.getData();
                        showPages();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AppLogger.error("HotSearchCache_loadData--->" + throwable);
                        showError();
                    }
                });
    }

    private void showPages() {
        if (view.getErrorReloadLayout() == null) {
            return;
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        List<String> titles = new ArrayList<>();
        titles.add(TITLE_ARRIVAL);
        for (Today_Classify classify : todayClassifyList) {
            titles.add(classify.getName());
        }
        // a reload with the same classifies keeps the pages
        if (!titles.equals(pageTitles)) {
            pageTitles = titles;
            List<BaseFragment> pages = new ArrayList<>();
            pages.add(IndexTodayNewsArrivalFragment.newInstance(TITLE_ARRIVAL, view.getFragment()));
            List<TabItem> tabItems = new ArrayList<>();
            for (String title : titles) {
                TabItem tabItem = new TabItem();
                tabItem.setTitle(title);
                tabItems.add(tabItem);
            }
            for (Today_Classify classify : todayClassifyList) {
                pages.add(IndexTodayCategoryFragment.newInstance(classify.getName(), classify.getCid()));
            }
            BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(view.getFragment().getChildFragmentManager(), view.getHostActivity());
            adapter.setData(titles, pages);
            view.getViewPager().setAdapter(adapter);
            view.getTabLayout().setViewPager(view.getViewPager(), tabItems);
        }
        if (IndexActivity.isPushJump) {
            IndexTodayNewsFragment.jumpToPushedPage();
        }
    }

    private void showError() {
        if (view.getErrorReloadLayout() == null) {
            return;
        }
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    public void loadFloatAd() {
    }

    public void loadHotSearch() {
    }

    public void initDeployGrid() {
    }

    public void toSearch() {
    }
}
