/*
 * Runs one rush-buy round list. initData builds a GoodsListHelper filtered by round name, with
 * loading, error, empty and swipe views but no float views. It adds a banner header, then
 * separately requests up to three goods of the round to put a hot module, or an empty module,
 * under the banner. loadData forwards load types to the helper, so initData must run first.
 */
package com.pridato.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.model.DdqNewListBean;
import com.pridato.shoppingguide.network.ApiClient;
import com.pridato.shoppingguide.network.ApiParamUtil;
import com.pridato.shoppingguide.presenter.fpresenter.contract.RushBuyPresenter;
import com.pridato.shoppingguide.ui.fragment.contract.RushBuyView;
import com.pridato.shoppingguide.ui.fragment.index.ddq.adapter.vh.ModuleHotVH;
import com.pridato.shoppingguide.ui.fragment.index.ddq.adapter.vh.ModulesEmptyVH;
import com.pridato.shoppingguide.util.BannerHelper;
import com.pridato.shoppingguide.util.GoodsListHelper;

import rx.functions.Action1;

/**
 * 限时抢购商品列表：场次 getIndicator().getName() 的商品。这个页面没有浮动按钮组（getFloatBtn* 为 null）
 */
public class RushBuyPresenterImpl implements RushBuyPresenter {

    private final RushBuyView view;
    private GoodsListHelper helper;

    public RushBuyPresenterImpl(RushBuyView view) {
        this.view = view;
    }

    /**
     * 没有浮动按钮组，位置不用显示
     */
    @Override
    public void setCurrentPosition(int position) {
    }

    @Override
    public void initData() {
        // setFloatViews is not called, which is why setCurrentPosition has nothing to update.
        helper = new GoodsListHelper(view.getHostActivity(), view.getRecyclerView(), 20006)
                .setStateViews(view.getLoadingLayout(), view.getErrorReloadLayout(), view.getErrorReloadButton(), view.getEmptyBaseLayout())
                .setSwipeLayout(view.getSwipeLayout())
                .setFilter("round", view.getIndicator().getName());
        // 列表头：横幅，下面是本场销量前三的热门模块，没有商品时是空模块
        final Activity activity = view.getHostActivity();
        ConvenientBanner banner = BannerHelper.header(helper.getAdapter(), view.getRecyclerView());
        final ViewGroup header = (ViewGroup) banner.getParent();
        BannerHelper.ddq(activity, banner);
        // A request separate from the helper's list, limited by size 3 to three goods of this
        // round. Its module is appended when the response arrives, so it lands after the banner.
        ApiClient.request(ApiClient.create(ApiClient.BASE_URL).getGoodsList(ApiParamUtil.params(activity, "r", "goods/list",
                "round", view.getIndicator().getName(), "sort", "1", "size", "3")), new Action1<DdqNewListBean>() {
            @Override
            public void call(DdqNewListBean hot) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                // An empty list puts the empty module where the hot module would go.
                if (hot.getList().isEmpty()) {
                    header.addView(new ModulesEmptyVH(inflater.inflate(R.layout.item_modules_empty, header, false), activity).itemView);
                    return;
                }
                ModuleHotVH hotVH = new ModuleHotVH(inflater.inflate(R.layout.item_module_hot, header, false), activity);
                hotVH.setData(hot);
                header.addView(hotVH.itemView);
            }
        });
    }

    @Override
    public void loadData(int loadType) {
        helper.load(loadType);
    }
}
