/*
 * Runs the picks list. prepareList builds a GoodsListHelper filtered by tag, with no loading view,
 * the error layout's own reload button and the parent page's float views. It then adds a banner
 * header and a footer for yesterday's picks, and stores the adapter in YesterdayXbtjPresenter's
 * static field. loadNewsList chooses a first load or a refresh from the current goods count.
 * prepareList must run before loadNewsList.
 */
package com.pridato.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.adapter.holder.XbtjFooterVH;
import com.pridato.shoppingguide.adapter.holder.XbtjHeaderVH;
import com.pridato.shoppingguide.presenter.apresenter.YesterdayXbtjPresenter;
import com.pridato.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.pridato.shoppingguide.ui.fragment.contract.NewsArrivalView;
import com.pridato.shoppingguide.util.BannerHelper;
import com.pridato.shoppingguide.util.GoodsListHelper;

/**
 * 首页精选列表：标签"精选"的商品，浮动按钮用父页面（IndexTodayNewsFragment）的
 */
public class NewsArrivalPresenterImpl implements NewsArrivalPresenter {

    /**
     * Sent as the tag filter; the same text as the picks page title on the today page.
     */
    private static final String TAG_ARRIVAL = "精选";

    private final NewsArrivalView view;
    private GoodsListHelper helper;

    public NewsArrivalPresenterImpl(NewsArrivalView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        // Before prepareList there is no helper, so the position is dropped.
        if (helper != null) {
            helper.updatePosition(position);
        }
    }

    @Override
    public void prepareList() {
        // A null loading layout means this list shows no loading view of its own.
        helper = new GoodsListHelper(view.getHostActivity(), view.getRecyclerView(), 20001)
                .setStateViews(null, view.getErrorReloadLayout(),
                        (Button) view.getErrorReloadLayout().findViewById(R.id.btn_error_reload), null)
                .setSwipeLayout(view.getSwipeToLoadLayout())
                .setFloatViews(view.getParentRelativeLayout(), view.getParentLinearLayout(), view.getParentLeftText(),
                        view.getParentRightText(), view.getParentBottomLayout())
                .setFilter("tag", TAG_ARRIVAL);
        // 列表头：小编推荐横幅；列表尾：查看昨日推荐，接在本列表后面
        Activity activity = view.getHostActivity();
        LayoutInflater inflater = LayoutInflater.from(activity);
        XbtjHeaderVH headerVH = new XbtjHeaderVH(inflater.inflate(R.layout.item_xbtj_header, view.getRecyclerView(), false), activity);
        helper.getAdapter().setHeaderView(headerVH.itemView);
        BannerHelper.xbtj(activity, headerVH);
        XbtjFooterVH footerVH = new XbtjFooterVH(inflater.inflate(R.layout.item_xbtj_footer, view.getRecyclerView(), false), activity);
        footerVH.bindLoadButton();
        helper.getAdapter().setFooterView(footerVH.itemView);
        // Static, so YesterdayXbtjPresenter holds the adapter of the picks list prepared last.
        YesterdayXbtjPresenter.adapter = helper.getAdapter();
    }

    /**
     * 列表为空时首次加载，否则刷新（去掉昨日推荐，按钮重新显示）
     */
    @Override
    public void loadNewsList() {
        // Static on XbtjFooterVH; it is shown again before every load, first or refresh.
        XbtjFooterVH.yesterdayLayout.setVisibility(View.VISIBLE);
        // A count of 0 gives LOAD_FIRST; with e.g. 20 goods already shown it gives LOAD_REFRESH.
        helper.load(helper.getAdapter().getGoodsCount() == 0 ? GoodsListHelper.LOAD_FIRST : GoodsListHelper.LOAD_REFRESH);
    }
}
