/*
 * Drives the today page. loadData fetches the classify list into the static todayClassifyList,
 * then rebuilds the pager with a picks page followed by one page per classify. On failure it shows
 * the error layout, whose button retries. loadHotSearch fills the static hotSearchList, and
 * getHotSearchWord picks from it the word for the title text and for toSearch. loadFloatAd shows
 * an optional draggable ad. The static lists outlive any one presenter, while pageTitles records
 * what this instance's pager shows and feeds the deploy grid.
 */
package com.pridato.shoppingguide.presenter.fpresenter;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.pridato.shoppingguide.model.db.Ad_Popularize_Data;
import com.pridato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pridato.shoppingguide.model.db.Today_Classify;
import com.pridato.shoppingguide.network.ApiClient;
import com.pridato.shoppingguide.network.ApiParamUtil;
import com.pridato.shoppingguide.network.BaseResponse;
import com.pridato.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.pridato.shoppingguide.ui.activity.IndexActivity;
import com.pridato.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.pridato.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.pridato.shoppingguide.ui.fragment.base.BaseFragment;
import com.pridato.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.pridato.shoppingguide.ui.fragment.view.TodayNewsView;
import com.pridato.shoppingguide.ui.widget.tablayout.TabItem;
import com.pridato.shoppingguide.util.intent.IntentUtil;
import com.pridato.shoppingguide.util.log.AppLogger;
import com.pridato.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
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

    /**
     * Replaced, not filled, on each classify response, so a reader must read the field again
     * rather than keep an old list reference.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    /**
     * Starts empty, so getHotSearchWord returns the default until a response arrives. It is
     * replaced only when a response carries non-null data.
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final TodayNewsView view;
    /**
     * Titles the pager was last built with, picks title first. showPages compares new titles
     * against it to decide whether to rebuild.
     */
    private List<String> pageTitles = new ArrayList<>();

    public HotSearchCache(TodayNewsView view) {
        this.view = view;
    }

    /**
     * Reads the hot list as it is now, so before loadHotSearch has answered it shows the default
     * word. loadHotSearch sets the text again when data arrives.
     */
    public void initTitle() {
        view.getTitleLogoImage().setImageResource(R.drawable.icon_index_title_logo);
        view.getHotSearchDescText().setText(getHotSearchWord().getName());
    }

    /**
     * The hot word of the title and the search: the last entry with assign == 1 (as the category
     * page picks it); with none, a default entry named "搜索" like the category page's.
     */
    public static Goods_Search_Hot_New getHotSearchWord() {
        // A later match overwrites an earlier one. For entries A(assign 0), B(assign 1), C(assign
        // 1) the result is C.
        Goods_Search_Hot_New hotSearchWord = null;
        for (Goods_Search_Hot_New s : hotSearchList) {
            if (s.getAssign() == 1) {
                hotSearchWord = s;
            }
        }
        // Built fresh whenever no entry matches, so the method never returns null.
        if (hotSearchWord == null) {
            hotSearchWord = new Goods_Search_Hot_New();
            hotSearchWord.setDescribe("搜索");
            hotSearchWord.setName("搜索");
            hotSearchWord.setType(0);
            hotSearchWord.setAssign(1);
        }
        return hotSearchWord;
    }

    /**
     * Puts the route under key r, e.g. params("home/classify") for the classify request.
     */
    private Map<String, String> params(String r) {
        return ApiParamUtil.params(view.getHostActivity(), "r", r);
    }

    /**
     * Loads the classify list and shows one page per classify behind the picks page.
     */
    public void loadData() {
        // The request runs on the io scheduler and results arrive on the main thread, since both
        // callbacks touch views.
        ApiClient.create(ApiClient.BASE_URL).getTodayClassify(params("home/classify"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(BaseResponse<List<Today_Classify>> response) {
                        // Stored before showPages so the pages built there and any static reader
                        // see the same list.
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
        // Without an error layout the method stops before touching the pager or the push jump.
        if (view.getErrorReloadLayout() == null) {
            return;
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // For classifies X and Y this builds [picks title, X, Y]. A list equal to pageTitles skips
        // recreating the adapter and fragments.
        List<String> titles = new ArrayList<>();
        titles.add(TITLE_ARRIVAL);
        for (Today_Classify classify : todayClassifyList) {
            titles.add(classify.getName());
        }
        // a reload with the same classifies keeps the pages
        if (!titles.equals(pageTitles)) {
            pageTitles = titles;
            // Page order matches title order: index 0 is the picks fragment and index i+1 is
            // classify i. This is what lets a title position serve as a pager index.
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
            // Uses the hosting fragment's child fragment manager, so the pages belong to that
            // fragment.
            BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(view.getFragment().getChildFragmentManager(), view.getHostActivity());
            adapter.setData(titles, pages);
            view.getViewPager().setAdapter(adapter);
            view.getTabLayout().setViewPager(view.getViewPager(), tabItems);
        }
        // Checked on every successful load, including loads that kept the pages, so a pending push
        // jump runs once pages exist.
        if (IndexActivity.isPushJump) {
            IndexTodayNewsFragment.jumpToPushedPage();
        }
    }

    private void showError() {
        if (view.getErrorReloadLayout() == null) {
            return;
        }
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // The listener is set again on each failure. A click repeats the whole classify load,
        // which ends in showPages or back here.
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    /**
     * The float ad: its picture in the DragFloatView, a click jumps by its jump_type, the close
     * view hides it.
     */
    public void loadFloatAd() {
        ApiClient.create(ApiClient.BASE_URL).getFloatAd(params("home/float-ad"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<Ad_Popularize_Data>>() {
                    @Override
                    public void call(BaseResponse<Ad_Popularize_Data> response) {
                        // Final so the click listener below uses this ad's jump type and value.
                        final Ad_Popularize_Data ad = response.getData();
                        // A null ad or missing float view leaves the float view in its previous
                        // state.
                        if (ad == null || view.getDragFloatView() == null) {
                            return;
                        }
                        view.getDragFloatView().setVisibility(View.VISIBLE);
                        PicLoader.load(view.getHostActivity(), ad.getImg_url(), view.getFloatImage());
                        view.getFloatImage().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentUtil.jump(view.getHostActivity(), ad.getJump_type(), ad.getJump_value());
                            }
                        });
                        // Closing only hides the view; the next successful loadFloatAd shows it
                        // again.
                        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                view.getDragFloatView().setVisibility(View.GONE);
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure is only logged and the float view keeps its state.
                        AppLogger.error("HotSearchCache_loadFloatAd--->" + throwable);
                    }
                });
    }

    /**
     * Hot words for the title here and for the category page.
     */
    public void loadHotSearch() {
        ApiClient.create(ApiClient.BASE_URL).getHotSearch(params("home/hot-search"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(BaseResponse<List<Goods_Search_Hot_New>> response) {
                        // Null data keeps the previous list, but the title text is still refreshed
                        // from it.
                        if (response.getData() != null) {
                            hotSearchList = response.getData();
                        }
                        if (view.getHotSearchDescText() != null) {
                            view.getHotSearchDescText().setText(getHotSearchWord().getName());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AppLogger.error("HotSearchCache_loadHotSearch--->" + throwable);
                    }
                });
    }

    /**
     * The pop-up grid lists the page titles, so a grid position is the pager index.
     */
    public void initDeployGrid() {
        // Passes pageTitles itself to the adapter. showPages swaps in a new list rather than
        // editing this one, so call this after the pages are built.
        view.getGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_today_deploy_grid, pageTitles));
    }

    public void toSearch() {
        Intent intent = new Intent(view.getHostActivity(), GoodsSearchProActivity.class);
        // The chosen word, default included, goes in as a serializable extra under
        // intent_search_data_from. SearchPresenterImpl reads it back to set its hint.
        intent.putExtra("intent_search_data_from", getHotSearchWord());
        view.getHostActivity().startActivity(intent);
    }
}
