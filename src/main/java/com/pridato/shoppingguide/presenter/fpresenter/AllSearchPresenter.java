/*
 * Shows goods matching the view's keyword. The first loadData builds a GoodsListHelper over the
 * result frame's RecyclerView and state views, and it wires the right search icon to repeat the
 * search. After that, every loadData with a non-empty keyword sets the keyword filter and loads
 * the first page. search reloads using the view's keyword, and searchFromClipboard hands a word to
 * the view's searchKeyword.
 */
package com.pridato.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pridato.shoppingguide.presenter.fpresenter.contract.IAllSearchPresenter;
import com.pridato.shoppingguide.ui.fragment.view.IAllSearchView;
import com.pridato.shoppingguide.util.GoodsListHelper;

/**
 * 搜索结果：按关键词的商品列表
 */
public class AllSearchPresenter implements IAllSearchPresenter {

    private final IAllSearchView view;
    private GoodsListHelper helper;

    public AllSearchPresenter(IAllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // The helper and the icon listener are built once, on the first call, and are reused on
        // every later search.
        if (helper == null) {
            View frame = view.getFrameSearchResult();
            RecyclerView recyclerView = (RecyclerView) frame.findViewById(R.id.recycler_search_result);
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
            helper = new GoodsListHelper(view.getHostActivity(), recyclerView, 20003)
                    .setStateViews(frame.findViewById(R.id.linear_loading), frame.findViewById(R.id.linear_error_reload),
                            (Button) frame.findViewById(R.id.btn_error_reload), frame.findViewById(R.id.relative_empty_base));
            view.getLinearRightIconSearchAll().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the keyword at click time, so the current text of the view is
                    // searched.
                    view.searchKeyword(view.getKeyword());
                }
            });
        }
        String keyword = view.getKeyword();
        // An empty keyword loads nothing, so the list keeps what it showed before.
        if (!keyword.isEmpty()) {
            helper.setFilter("keyword", keyword).load(GoodsListHelper.LOAD_FIRST);
        }
    }

    /**
     * The word argument is not read; loadData takes the keyword from the view.
     */
    @Override
    public void search(Goods_Search_Hot_New searchWord) {
        loadData();
    }

    @Override
    public void searchFromClipboard(Goods_Search_Hot_New searchWord) {
        view.searchKeyword(searchWord.getName());
    }
}
