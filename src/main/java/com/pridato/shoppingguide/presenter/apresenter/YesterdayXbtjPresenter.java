/*
 * Loads goods tagged 昨日推荐 through goods/list, appends them to the static adapter, and then hides
 * XbtjFooterVH.yesterdayLayout.
 */
package com.pridato.shoppingguide.presenter.apresenter;

import android.view.View;

import com.pridato.shoppingguide.adapter.GoodsListAdapter;
import com.pridato.shoppingguide.adapter.holder.XbtjFooterVH;
import com.pridato.shoppingguide.model.DdqNewListBean;
import com.pridato.shoppingguide.network.ApiClient;
import com.pridato.shoppingguide.network.ApiParamUtil;

import rx.functions.Action1;

/**
 * 查看昨日推荐：标签"昨日推荐"的商品接在显示 XbtjFooterVH 的列表 adapter 后面，然后收起按钮
 */
public class YesterdayXbtjPresenter {

    /**
     * Must be set before loadYesterday's answer arrives, because the callback appends to it.
     */
    public static GoodsListAdapter adapter;

    public static void loadYesterday() {
        // XbtjFooterVH.loadYesterdayButton must already exist, because its context is used to sign
        // the parameters. The answer arrives on the main thread, and a failure is only logged, so
        // the layout then stays visible.
        ApiClient.request(ApiClient.create(ApiClient.BASE_URL).getGoodsList(ApiParamUtil.params(
                XbtjFooterVH.loadYesterdayButton.getContext(), "r", "goods/list", "tag", "昨日推荐")), new Action1<DdqNewListBean>() {
            @Override
            public void call(DdqNewListBean data) {
                // addData appends, so the current goods stay in the list above the new ones.
                adapter.addData(data.getList());
                XbtjFooterVH.yesterdayLayout.setVisibility(View.GONE);
            }
        });
    }
}
