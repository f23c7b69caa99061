/*
 * Drives a search screen: it inflates fragment_search_dtk, binds its views and hands them to
 * SearchPresenterImpl through the SearchView getters. The first time the page is both visible and
 * has its views, it loads hot words and search history. performSearch copies a keyword into both
 * keyword views and passes it to the presenter. Stat page events are sent on resume and when the
 * page becomes invisible, and the presenter is released on every stop.
 */
package com.pridato.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pridato.shoppingguide.presenter.fpresenter.contract.SearchPresenter;
import com.pridato.shoppingguide.presenter.fpresenter.SearchPresenterImpl;
import com.pridato.shoppingguide.ui.fragment.contract.SearchView;
import com.pridato.shoppingguide.ui.fragment.base.BaseFragment;
import com.pridato.shoppingguide.ui.widget.CleanableEditText;
import com.pridato.shoppingguide.util.common.KeyboardUtils;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, SearchView {

    /**
     * Used as the page name passed to StatAgent.onPageStart.
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();
    /**
     * Package-private so the binder can assign them; null before binding and after onDestroyView.
     */
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    /**
     * Created in initPresenter. lazyLoad and onStop call it without a null check, so initPresenter
     * must run before either of them.
     */
    private SearchPresenter presenter;
    private boolean dataLoaded = false;

    /**
     * Stores the category under "category_tag"; nothing in this class reads it back.
     */
    public static DtkSearchFragment newInstance(String category) {
        Bundle args = new Bundle();
        args.putString("category_tag", category);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * These getters return the bound fields as they are, so after onDestroyView they return null.
     */
    @Override
    public LinearLayout getSearchTvBacLayout() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getSearchKeywordView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The stat call here runs only when isVisible is set, but the one in onResume has no
        // such check.
        if (isVisible) {
            StatAgent.onPageEnd();
        }
    }

    // Loads the page data only once, after the page is visible and its views exist
    @Override
    protected void lazyLoad() {
        // onDestroyView clears dataLoaded, so a view made anew loads them again
        if (isVisibleToUser && isViewCreated && !dataLoaded) {
            // dataLoaded is set only after both calls return, so if either throws, a later
            // lazyLoad tries again.
            presenter.loadHotWords();
            presenter.loadSearchHistory();
            dataLoaded = true;
        }
    }

    @Override
    protected void initViews() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers a click arriving after unbind has cleared the field; the
                // activity is still finished in that case.
                if (edtSearchKeyword != null) {
                    KeyboardUtils.hideSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // Set only after the back listener is wired. If the page is already visible, data loads
        // now; otherwise a later lazyLoad with isVisibleToUser set does it.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new SearchPresenterImpl(this);
    }

    public String getKeyword() {
        // Returns the trimmed text, so "  shoes " gives "shoes", and returns an empty string while
        // the field is unbound.
        return edtSearchKeyword != null ? ("" + edtSearchKeyword.getText().toString()).trim() : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View root = super.onCreateView(inflater, container, bundle);
        // Binding runs on the root returned by super, so the binder's lookups search that view
        // tree.
        ButterKnife.bind(this, root);
        return root;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatAgent.onPageStart(TAG);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false with the container uses it only for layout params; the base class attaches
        // the view when it returns it.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public void onRefresh() {

    }

    public void performSearch(String key) {
        // Only null and the empty string are rejected. " " passes because it is not trimmed here,
        // unlike in getKeyword.
        if (key != null && !key.equals("") && key.length() > 0) {
            Goods_Search_Hot_New hotModel = new Goods_Search_Hot_New();
            hotModel.setAct(1);
            hotModel.setName(key);
            hotModel.setDescribe(key);
            // Both keyword views show the key, and the cursor goes to its end: "shoes" puts the
            // selection at 5.
            edtSearchKeyword.setText(key);
            tvSearchKeyword.setText(key);
            edtSearchKeyword.setSelection(key.length());
            // Sent as a Goods_Search_Hot_New with act 1, whose name and describe both hold the raw
            // key.
            presenter.search(hotModel);
        }
    }

    @Override
    public Intent getActivityIntent() {
        return activity.getIntent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cleared so a recreated view loads hot words and history again.
        dataLoaded = false;
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop. The presenter field is kept, and onStart and onResume do not rebuild
        // it.
        presenter.release();
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getRelativeSearchLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeSearchList() {
        return list_relative_search_word;
    }
}
