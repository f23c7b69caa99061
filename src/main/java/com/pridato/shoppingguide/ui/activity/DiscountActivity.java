/*
 * Builds a tabbed pager of per-category discount lists from two chained network calls: first the
 * classify list, then the discount banners, which are matched to categories by index. request is
 * the shared loader: it runs an RxJava Observable on the io scheduler, shows the loading layout,
 * and switches to the error layout on failure. showPages hides loading, toggles the empty layout,
 * and binds the adapter and tab strip. Subclasses override loadData and reuse params, request,
 * tabItem and showPages with the same layout. Back and reload clicks both go through onClick.
 */
package com.pridato.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.pridato.shoppingguide.model.RushBuyBannerBean;
import com.pridato.shoppingguide.model.db.Today_Classify;
import com.pridato.shoppingguide.network.ApiClient;
import com.pridato.shoppingguide.network.ApiParamUtil;
import com.pridato.shoppingguide.network.ApiService;
import com.pridato.shoppingguide.network.BaseResponse;
import com.pridato.shoppingguide.ui.activity.base.BaseActivity;
import com.pridato.shoppingguide.ui.fragment.DiscountListFragment;
import com.pridato.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.pridato.shoppingguide.ui.widget.tablayout.TabItem;
import com.pridato.shoppingguide.util.log.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 优惠券：每个分类一页 DiscountListFragment，横幅取 r=home/banner kind=discount（按顺序，没有的为 ""）。
 * SnapUpNewActivity、RushBuyActivity 沿用本页的布局和页签，只换 loadData。
 */
public class DiscountActivity extends BaseActivity {

    private RelativeLayout emptyLayout;
    private LinearLayout loadingLayout;
    private LinearLayout errorLayout;
    private ViewPager viewPager;
    /**
     * Inflated in initData and placed inside the R.id.tab container; showPages binds it to the
     * pager.
     */
    private CustomTabLayout tabLayout;

    public RelativeLayout getEmptyLayout() {
        return emptyLayout;
    }

    public LinearLayout getLoadingLayout() {
        return loadingLayout;
    }

    public LinearLayout getErrorLayout() {
        return errorLayout;
    }

    @Override
    protected void preInit() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        emptyLayout = (RelativeLayout) findViewById(R.id.relative_empty_base);
        loadingLayout = (LinearLayout) findViewById(R.id.linear_loading);
        errorLayout = (LinearLayout) findViewById(R.id.linear_error_reload);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        ViewGroup tab = (ViewGroup) findViewById(R.id.tab);
        // Inflated with attachToRoot false so the layout params of tab apply; the view is then
        // added explicitly on the next line.
        tabLayout = (CustomTabLayout) getLayoutInflater().inflate(R.layout.layout_indicator_custom_tab_half_fare, tab, false);
        tab.addView(tabLayout);
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.btn_error_reload).setOnClickListener(this);
        // Runs after every view field is set, because request and showPages touch them. A subclass
        // that needs more views must assign them before calling super.initData.
        loadData();
    }

    protected void loadData() {
        final ApiService api = ApiClient.create(ApiClient.BASE_URL);
        // The banner request starts only after classify succeeds. A failure in either call shows
        // the error layout, and no pages are built.
        request(api.getTodayClassify(params("home/classify", null)), new Action1<BaseResponse<List<Today_Classify>>>() {
            @Override
            public void call(final BaseResponse<List<Today_Classify>> classify) {
                request(api.getBanners(params("home/banner", "discount")), new Action1<BaseResponse<List<RushBuyBannerBean>>>() {
                    @Override
                    public void call(BaseResponse<List<RushBuyBannerBean>> banners) {
                        List<TabItem> items = new ArrayList<>();
                        List<Fragment> pages = new ArrayList<>();
                        // Pages follow classify order, and banner i goes to category i. With 3
                        // categories and 2 banners, pages 0 and 1 get banner urls and page 2 gets
                        // an empty string.
                        for (int i = 0; i < classify.getData().size(); i++) {
                            items.add(tabItem(classify.getData().get(i).getName(), null));
                            pages.add(DiscountListFragment.newInstance(classify.getData().get(i).getCid(),
                                    i < banners.getData().size() ? banners.getData().get(i).getUrl() : ""));
                        }
                        showPages(items, pages);
                    }
                });
            }
        });
    }

    protected Map<String, String> params(String r, String kind) {
        // Adds kind only when it is non-null, so home/classify is requested with r alone.
        return kind == null ? ApiParamUtil.params(this, "r", r) : ApiParamUtil.params(this, "r", r, "kind", kind);
    }

    /**
     * 请求时显示加载布局，失败显示错误布局（重新加载即 loadData）
     */
    protected <T> void request(Observable<T> observable, Action1<T> onNext) {
        // Each call resets the screen to loading, so the nested call in loadData shows it again
        // while it is already visible. Only showPages or the error callback hides it.
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        // The network call runs on the io scheduler, and both callbacks run on the main thread, so
        // they may touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AppLogger.error(getClass().getSimpleName() + "_loadData--->" + throwable);
                        // Replaces loading with the error layout. btn_error_reload then reaches
                        // onClick, which re-runs loadData from the start.
                        loadingLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * name is null for category tabs; RushBuyActivity stores the round there.
     */
    protected static TabItem tabItem(String title, String name) {
        TabItem item = new TabItem();
        item.setTitle(title);
        item.setName(name);
        return item;
    }

    protected void showPages(List<TabItem> items, List<Fragment> pages) {
        loadingLayout.setVisibility(View.GONE);
        // An empty list shows the empty layout, but the adapter and tabs are still set, replacing
        // any earlier pages.
        emptyLayout.setVisibility(pages.isEmpty() ? View.VISIBLE : View.GONE);
        // Titles come from the tab items, so items and pages are expected to line up index by
        // index, as every loadData here builds them.
        List<String> titles = new ArrayList<>();
        for (TabItem item : items) {
            titles.add(item.getTitle());
        }
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(getSupportFragmentManager(), this);
        adapter.setData(titles, pages);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager, items);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void afterInit() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_half_fare_new;
    }

    /**
     * Only the back row and the reload button register this listener, so any click other than back
     * means reload.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_left_back) {
            finish();
        } else {
            loadData();
        }
    }
}
