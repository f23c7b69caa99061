/*
 * Fetches the half-price rounds and turns each round into one tab and one pager page, with loading
 * and retry handling around the request. loadData hides the error layout, shows the loading layout
 * and sets up the banner. It then requests the rounds on an IO thread and handles the result on
 * the main thread. On success the titles, tab items and pages are built in round order, so tab i
 * and page i belong to the same round. On failure the error layout is shown, and its reload button
 * calls loadData again, which repeats the whole sequence.
 */
package com.pridato.shoppingguide.ui.activity.mrbj.presenter;

import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.pridato.shoppingguide.model.RushBuyRoundBean;
import com.pridato.shoppingguide.network.ApiClient;
import com.pridato.shoppingguide.network.ApiParamUtil;
import com.pridato.shoppingguide.network.BaseResponse;
import com.pridato.shoppingguide.ui.activity.base.BaseActivity;
import com.pridato.shoppingguide.ui.activity.mrbj.HalfFareActivityView;
import com.pridato.shoppingguide.ui.activity.mrbj.HalfFareNewGoodsListFragment;
import com.pridato.shoppingguide.ui.widget.tablayout.TabItem;
import com.pridato.shoppingguide.util.BannerHelper;
import com.pridato.shoppingguide.util.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 每日半价：取场次（r=goods/rounds kind=halffare），每个场次一个标签和一页 HalfFareNewGoodsListFragment
 */
public class HalfFareActivityPresenter implements HalfFarePresenter {

    /**
     * Supplies the activity and every layout this presenter shows or hides.
     */
    private final HalfFareActivityView view;

    public HalfFareActivityPresenter(HalfFareActivityView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Held in a final local so both anonymous callbacks can still use it after loadData has
        // returned.
        final BaseActivity activity = view.getActivity();
        // 页面还没有列表，找到的是页面自己的错误布局
        final View errorLayout = activity.findViewById(R.id.linear_error_reload);
        errorLayout.setVisibility(View.GONE);
        // Loading stays visible until one of the two callbacks hides it.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        // 标签上面的横幅
        BannerHelper.halfFare(activity, (ConvenientBanner) activity.findViewById(R.id.banner_header));
        // The request runs on Schedulers.io() and both callbacks run on the Android main thread,
        // so they can change views directly.
        ApiClient.create(ApiClient.BASE_URL).getRounds(ApiParamUtil.params(activity, "r", "goods/rounds", "kind", "halffare"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(BaseResponse<List<RushBuyRoundBean>> response) {
                        // Loading is hidden first in both outcomes, so neither leaves the spinner
                        // on screen.
                        view.getLoadingLayout().setVisibility(View.GONE);
                        List<String> titles = new ArrayList<>();
                        List<TabItem> items = new ArrayList<>();
                        List<HalfFareNewGoodsListFragment> pages = new ArrayList<>();
                        // Example: rounds A, B and C give titles [A, B, C], three tab items and
                        // three fragments, each built from its own round, in the same order.
                        for (RushBuyRoundBean round : response.getData()) {
                            TabItem item = new TabItem();
                            item.setTitle(round.getName());
                            items.add(item);
                            titles.add(round.getName());
                            pages.add(HalfFareNewGoodsListFragment.newInstance(round));
                        }
                        // A new adapter is built on every success, so a reload replaces the pages
                        // rather than adding to them.
                        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(activity.getSupportFragmentManager(), activity);
                        adapter.setData(titles, pages);
                        view.getViewPager().setAdapter(adapter);
                        // The tab layout is bound after the pager has its adapter and gets the
                        // items built in the same loop, so tab count and page count match.
                        view.getTabLayout().setViewPager(view.getViewPager(), items);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AppLogger.error("HalfFareActivityPresenter_loadData--->" + throwable);
                        view.getLoadingLayout().setVisibility(View.GONE);
                        // The error layout was looked up before the request and is reused here.
                        errorLayout.setVisibility(View.VISIBLE);
                        // setOnClickListener replaces any earlier listener, so repeated failures
                        // still give one reload per click.
                        errorLayout.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reruns the full loadData, which hides this error layout and
                                // shows loading again before sending a new request.
                                loadData();
                            }
                        });
                    }
                });
    }
}
