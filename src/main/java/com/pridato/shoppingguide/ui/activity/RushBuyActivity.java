/*
 * Replaces DiscountActivity's loading with a single request for rounds, building one
 * RushBuyGoodsListFragment per round. It keeps the parent's layout, loading and error handling,
 * empty state and reload button. Because onClick calls loadData, a reload repeats this rounds
 * request.
 */
package com.pridato.shoppingguide.ui.activity;

import android.support.v4.app.Fragment;

import com.pridato.shoppingguide.model.RushBuyRoundBean;
import com.pridato.shoppingguide.network.ApiClient;
import com.pridato.shoppingguide.network.BaseResponse;
import com.pridato.shoppingguide.ui.fragment.RushBuyGoodsListFragment;
import com.pridato.shoppingguide.ui.widget.tablayout.TabItem;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 限时抢购：每个场次（r=goods/rounds kind=rushbuy）一页 RushBuyGoodsListFragment
 */
public class RushBuyActivity extends DiscountActivity {

    @Override
    protected void loadData() {
        request(ApiClient.create(ApiClient.BASE_URL).getRounds(params("goods/rounds", "rushbuy")), new Action1<BaseResponse<List<RushBuyRoundBean>>>() {
            @Override
            public void call(BaseResponse<List<RushBuyRoundBean>> rounds) {
                List<TabItem> items = new ArrayList<>();
                List<Fragment> pages = new ArrayList<>();
                for (RushBuyRoundBean round : rounds.getData()) {
                    // The round's name becomes the tab title, and its round value is kept as the
                    // TabItem name; the same item is handed to the page fragment.
                    TabItem item = tabItem(round.getName(), round.getRound());
                    items.add(item);
                    pages.add(RushBuyGoodsListFragment.newInstance(item));
                }
                // An empty round list shows the parent's empty layout.
                showPages(items, pages);
            }
        });
    }
}
