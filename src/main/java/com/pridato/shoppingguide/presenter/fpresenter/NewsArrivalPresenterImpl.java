package com.pridato.shoppingguide.presenter.fpresenter;

import android.widget.Button;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.pridato.shoppingguide.ui.fragment.contract.NewsArrivalView;
import com.pridato.shoppingguide.util.GoodsListHelper;

/**
 * 首页精选列表：标签"精选"的商品，浮动按钮用父页面（IndexTodayNewsFragment）的
 */
public class NewsArrivalPresenterImpl implements NewsArrivalPresenter {

    private static final String TAG_ARRIVAL = "精选";

    private final NewsArrivalView view;
    private GoodsListHelper helper;

    public NewsArrivalPresenterImpl(NewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        if (helper != null) {
            // 页面共用父页面的浮动按钮：显示时接管"顶部"
            helper.attachFloatViews();
            helper.updatePosition(position);
        }
    }

    @Override
    public void prepareList() {
        helper = new GoodsListHelper(view.getHostActivity(), view.getRecyclerView(), 20001)
                .setStateViews(null, view.getErrorReloadLayout(),
                        (Button) view.getErrorReloadLayout().findViewById(R.id.btn_error_reload), null)
                .setSwipeLayout(view.getSwipeToLoadLayout())
                .setFloatViews(view.getParentRelativeLayout(), view.getParentLinearLayout(), view.getParentLeftText(),
                        view.getParentRightText(), view.getParentBottomLayout())
                .setFilter("tag", TAG_ARRIVAL);
    }

    /**
     * 列表为空时首次加载，否则刷新
     */
    @Override
    public void loadNewsList() {
        helper.load(helper.getAdapter().getGoodsCount() == 0 ? GoodsListHelper.LOAD_FIRST : GoodsListHelper.LOAD_REFRESH);
    }
}
