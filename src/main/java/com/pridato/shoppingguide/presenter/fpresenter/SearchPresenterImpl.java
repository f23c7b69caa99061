/*
 * Runs the search page. loadHotWords sets the hint from the word passed in the intent and binds
 * the search icon, clear-history, suggestion list and text watcher. It then fetches hot words and
 * classify names as tag rows. Typing calls loadRelativeWords, which cancels the previous
 * suggestion request before starting a new one. search stores the word in history, refreshes the
 * history row and asks the host activity to show results. Every request goes through request, so
 * release can cancel them together.
 */
package com.pridato.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pridato.shoppingguide.cache.prefs.SearchHistoryPrefs;
import com.pridato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pridato.shoppingguide.model.db.Today_Classify;
import com.pridato.shoppingguide.network.ApiClient;
import com.pridato.shoppingguide.network.ApiParamUtil;
import com.pridato.shoppingguide.network.ApiService;
import com.pridato.shoppingguide.network.BaseResponse;
import com.pridato.shoppingguide.presenter.fpresenter.contract.SearchPresenter;
import com.pridato.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.pridato.shoppingguide.ui.fragment.contract.SearchView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 搜索页：热词、分类、历史、联想词
 */
public class SearchPresenterImpl implements SearchPresenter {

    private final SearchView view;
    /**
     * Collects every request so release can unsubscribe them in one call.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Only the latest suggestion request; it is unsubscribed before each replacement.
     */
    private Subscription suggestSubscription;

    public SearchPresenterImpl(SearchView view) {
        this.view = view;
    }

    /**
     * 首次加载：入口热词作提示，绑定事件，再取热词和分类
     */
    @Override
    public void loadHotWords() {
        // The same key HotSearchCache.toSearch uses. Without the extra the layout's own hint
        // stays.
        Goods_Search_Hot_New from = (Goods_Search_Hot_New) view.getActivityIntent().getSerializableExtra("intent_search_data_from");
        if (from != null) {
            view.getSearchEditText().setHint(from.getName());
        }
        view.getRightIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searches whatever keyword the view currently holds.
                view.performSearch(view.getKeyword());
            }
        });
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History is read again right away, so the row hides once empty.
                SearchHistoryPrefs.clearHistory(view.getHostActivity());
                loadSearchHistory();
            }
        });
        view.getRelativeSearchList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                view.performSearch((String) parent.getItemAtPosition(position));
            }
        });
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, deletions included. Text cleared to empty hides the
                // suggestions.
                loadRelativeWords(view.getKeyword());
            }
        });

        request(api().getHotSearch(params("home/hot-search")), new Action1<List<Goods_Search_Hot_New>>() {
            @Override
            public void call(List<Goods_Search_Hot_New> list) {
                List<String> words = new ArrayList<>();
                for (Goods_Search_Hot_New hot : list) {
                    words.add(hot.getName());
                }
                showTags(view.getHotListLayout(), view.getHotFlowLayout(), words);
            }
        });
        request(api().getTodayClassify(params("home/classify")), new Action1<List<Today_Classify>>() {
            @Override
            public void call(List<Today_Classify> list) {
                List<String> words = new ArrayList<>();
                for (Today_Classify classify : list) {
                    words.add(classify.getName());
                }
                showTags(view.getCategoryListLayout(), view.getCategoryFlowLayout(), words);
            }
        });
    }

    @Override
    public void loadSearchHistory() {
        showTags(view.getHistoryListLayout(), view.getHistoryFlowLayout(), SearchHistoryPrefs.getHistory(view.getHostActivity()));
    }

    /**
     * 记入历史，在同一页面显示结果
     */
    @Override
    public void search(Goods_Search_Hot_New searchWord) {
        // Cancels a pending suggestion request so its reply cannot reopen the list after the
        // search.
        stopSuggest();
        view.getRelativeSearchLayout().setVisibility(View.GONE);
        SearchHistoryPrefs.addHistory(view.getHostActivity(), searchWord.getName());
        loadSearchHistory();
        ((GoodsSearchProActivity) view.getHostActivity()).showSearchResult(searchWord.getName());
    }

    @Override
    public void release() {
        // clear unsubscribes everything but leaves the composite usable, so requests can be added
        // again afterwards.
        subscriptions.clear();
    }

    // 联想词：无输入或无结果时隐藏
    private void loadRelativeWords(String keyword) {
        stopSuggest();
        // Empty text returns after cancelling, so no request is sent.
        if (keyword.isEmpty()) {
            view.getRelativeSearchLayout().setVisibility(View.GONE);
            return;
        }
        suggestSubscription = request(api().getSuggestWords(
                ApiParamUtil.params(view.getHostActivity(), "r", "search/suggest", "keyword", keyword)), new Action1<List<String>>() {
            @Override
            public void call(List<String> words) {
                view.getRelativeSearchList().setAdapter(new ArrayAdapter<>(view.getHostActivity(), android.R.layout.simple_list_item_1, words));
                // The adapter is set before visibility, so an empty result leaves an empty adapter
                // with the layout hidden.
                view.getRelativeSearchLayout().setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void stopSuggest() {
        if (suggestSubscription != null) {
            suggestSubscription.unsubscribe();
        }
    }

    private void showTags(View listLayout, TagFlowLayout flowLayout, final List<String> words) {
        // An empty list hides the whole row, e.g. with no history the history row is gone.
        listLayout.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        final Activity activity = view.getHostActivity();
        flowLayout.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView tag = new TextView(activity);
                // Padding is in raw pixels: 24 left and right, 12 top and bottom.
                tag.setPadding(24, 12, 24, 12);
                tag.setText(word);
                return tag;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View v, int position, FlowLayout parent) {
                // Indexes the same list given to the adapter, so the position is the tapped word.
                // Returning true marks the click as handled.
                view.performSearch(words.get(position));
                return true;
            }
        });
    }

    /**
     * Returns the subscription so loadRelativeWords can cancel just the suggestion request.
     */
    private <T> Subscription request(Observable<BaseResponse<T>> observable, Action1<T> onData) {
        Subscription subscription = ApiClient.request(observable, onData);
        subscriptions.add(subscription);
        return subscription;
    }

    private ApiService api() {
        return ApiClient.create(ApiClient.BASE_URL);
    }

    private Map<String, String> params(String r) {
        return ApiParamUtil.params(view.getHostActivity(), "r", r);
    }
}
