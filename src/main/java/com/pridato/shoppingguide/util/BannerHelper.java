/*
 * Fetches banner lists for several kinds and shows them. Each public method creates its own page
 * list and a Pages object that is both the holder factory and the click target of every holder it
 * makes. load requests the data, appends it to that list and passes the list to show, which sets
 * looping and dots. A click reads the page at its position in that same list. discount filters
 * results before showing them. xbtj gives urls to a header view holder instead of a
 * ConvenientBanner.
 */
package com.pridato.shoppingguide.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app991673.R;
import com.pridato.shoppingguide.adapter.GoodsListAdapter;
import com.pridato.shoppingguide.adapter.holder.AdPopularizeBannerHolder;
import com.pridato.shoppingguide.adapter.holder.DdqBannerHolder;
import com.pridato.shoppingguide.adapter.holder.DoubleElevenBannerHolder;
import com.pridato.shoppingguide.adapter.holder.HalfFareBannerHolder;
import com.pridato.shoppingguide.adapter.holder.RushBuyBannerHolder;
import com.pridato.shoppingguide.adapter.holder.TodayNewBannerHolder;
import com.pridato.shoppingguide.adapter.holder.XbtjBannerHolder;
import com.pridato.shoppingguide.adapter.holder.XbtjHeaderVH;
import com.pridato.shoppingguide.model.CommonDoubleElevenBean;
import com.pridato.shoppingguide.model.HalfFareNewBannerBean;
import com.pridato.shoppingguide.model.RushBuyBannerBean;
import com.pridato.shoppingguide.model.TodayNewBannerBean;
import com.pridato.shoppingguide.model.db.Ad_Popularize_Data;
import com.pridato.shoppingguide.network.ApiClient;
import com.pridato.shoppingguide.network.ApiParamUtil;
import com.pridato.shoppingguide.network.ApiService;
import com.pridato.shoppingguide.network.BaseResponse;
import com.pridato.shoppingguide.util.intent.IntentUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

/**
 * 横幅（r=home/banner kind）：每种一个方法，取、显示，点击按 jump_type / jump_value 跳转
 */
public class BannerHelper {

    /**
     * 横幅页的创建者，也是页的点击
     */
    abstract static class Pages implements CBViewHolderCreator, TodayNewBannerHolder.OnItemClickListener,
            AdPopularizeBannerHolder.OnItemClickListener, DoubleElevenBannerHolder.OnItemClickListener,
            HalfFareBannerHolder.OnItemClickListener, RushBuyBannerHolder.OnItemClickListener,
            DdqBannerHolder.OnItemClickListener {
    }

    /**
     * A service for ApiClient.BASE_URL, asked of ApiClient.create on every banner request.
     */
    private static ApiService api() {
        return ApiClient.create(ApiClient.BASE_URL);
    }

    /**
     * Request parameters that select the home/banner route and the given kind, built with the
     * activity by ApiParamUtil.
     */
    private static Map<String, String> kind(Activity activity, String kind) {
        return ApiParamUtil.params(activity, "r", "home/banner", "kind", kind);
    }

    /**
     * layout_banner 作为列表头，返回其中的横幅（它的 parent 可再放别的部分）
     */
    public static ConvenientBanner header(GoodsListAdapter adapter, ViewGroup list) {
        // Inflated with the list as parent so its layout params suit the list, but not attached,
        // since it is handed to the adapter as its header.
        View header = LayoutInflater.from(list.getContext()).inflate(R.layout.layout_banner, list, false);
        adapter.setHeaderView(header);
        return (ConvenientBanner) header.findViewById(R.id.banner_header);
    }

    private static <T> void load(final ConvenientBanner banner, Observable<BaseResponse<List<T>>> observable,
                                 final List<T> pages, final Pages creator) {
        // Only a success callback is given; the data is appended to pages rather than replacing
        // it, so the list the click handlers read is the same object that gets shown.
        ApiClient.request(observable, new Action1<List<T>>() {
            @Override
            public void call(List<T> data) {
                pages.addAll(data);
                show(banner, pages, creator);
            }
        });
    }

    /**
     * 没有横幅时不显示；两个以上才循环、显示指示点
     */
    private static void show(ConvenientBanner banner, List<?> pages, Pages creator) {
        // An empty result returns before any setup, so the banner's visibility is left unchanged.
        if (pages.isEmpty()) {
            return;
        }
        banner.setCanLoop(pages.size() > 1);
        if (pages.size() > 1) {
            banner.setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
        }
        // The creator gets the same list object, so holders and clicks index the same pages; the
        // banner is made visible only after its pages are set.
        banner.setPages(creator, pages);
        banner.setVisibility(View.VISIBLE);
    }

    /**
     * Kind today, drawn with TodayNewBannerHolder; the kind methods below follow the same pattern
     * with their own bean and holder types.
     */
    public static void today(final Activity activity, ConvenientBanner banner) {
        final List<TodayNewBannerBean> pages = new ArrayList<>();
        load(banner, api().getTodayBanners(kind(activity, "today")), pages, new Pages() {
            @Override
            public Object createHolder() {
                TodayNewBannerHolder holder = new TodayNewBannerHolder();
                // The holder's click listener is the Pages object itself, whose onItemClick reads
                // the page list this method created.
                holder.setListener(this);
                return holder;
            }

            @Override
            public void onItemClick(View view, int position) {
                // position is used directly as an index into pages as load filled it.
                IntentUtil.jump(activity, pages.get(position).getJump_type(), pages.get(position).getJump_value());
            }
        });
    }

    /**
     * Kind ad, with Ad_Popularize_Data beans and AdPopularizeBannerHolder.
     */
    public static void ad(final Activity activity, ConvenientBanner banner) {
        final List<Ad_Popularize_Data> pages = new ArrayList<>();
        load(banner, api().getAdBanners(kind(activity, "ad")), pages, new Pages() {
            @Override
            public Object createHolder() {
                AdPopularizeBannerHolder holder = new AdPopularizeBannerHolder();
                holder.setListener(this);
                return holder;
            }

            @Override
            public void onItemClick(View view, int position) {
                IntentUtil.jump(activity, pages.get(position).getJump_type(), pages.get(position).getJump_value());
            }
        });
    }

    /**
     * Kind double11, with DoubleElevenBannerHolder.
     */
    public static void doubleEleven(final Activity activity, ConvenientBanner banner) {
        final List<CommonDoubleElevenBean> pages = new ArrayList<>();
        load(banner, api().getDoubleElevenBanners(kind(activity, "double11")), pages, new Pages() {
            @Override
            public Object createHolder() {
                DoubleElevenBannerHolder holder = new DoubleElevenBannerHolder();
                holder.setListener(this);
                return holder;
            }

            @Override
            public void onItemClick(View view, int position) {
                IntentUtil.jump(activity, pages.get(position).getJump_type(), pages.get(position).getJump_value());
            }
        });
    }

    /**
     * Kind halffare, with HalfFareBannerHolder.
     */
    public static void halfFare(final Activity activity, ConvenientBanner banner) {
        final List<HalfFareNewBannerBean> pages = new ArrayList<>();
        load(banner, api().getHalfFareBanners(kind(activity, "halffare")), pages, new Pages() {
            @Override
            public Object createHolder() {
                HalfFareBannerHolder holder = new HalfFareBannerHolder();
                holder.setListener(this);
                return holder;
            }

            @Override
            public void onItemClick(View view, int position) {
                IntentUtil.jump(activity, pages.get(position).getJump_type(), pages.get(position).getJump_value());
            }
        });
    }

    /**
     * Kind ddq, RushBuyBannerBean pages drawn by DdqBannerHolder; the request is the same
     * getBanners call that discount and xbtj use.
     */
    public static void ddq(final Activity activity, ConvenientBanner banner) {
        final List<RushBuyBannerBean> pages = new ArrayList<>();
        load(banner, api().getBanners(kind(activity, "ddq")), pages, new Pages() {
            @Override
            public Object createHolder() {
                DdqBannerHolder holder = new DdqBannerHolder();
                holder.setListener(this);
                return holder;
            }

            @Override
            public void onItemClick(View view, int position) {
                IntentUtil.jump(activity, pages.get(position).getJump_type(), pages.get(position).getJump_value());
            }
        });
    }

    /**
     * 优惠券横幅：kind=discount 里图片是 url 的那些
     */
    public static void discount(final Activity activity, final ConvenientBanner banner, final String url) {
        // Created before the request, so the click handler and show both see the list only after
        // filtering has filled it.
        final List<RushBuyBannerBean> pages = new ArrayList<>();
        final Pages creator = new Pages() {
            @Override
            public Object createHolder() {
                RushBuyBannerHolder holder = new RushBuyBannerHolder();
                holder.setListener(this);
                return holder;
            }

            @Override
            public void onItemClick(View view, int position) {
                IntentUtil.jump(activity, pages.get(position).getJump_type(), pages.get(position).getJump_value());
            }
        };
        // Not routed through load, which would append every result; here a bean is kept only if
        // its url equals the given url.
        ApiClient.request(api().getBanners(kind(activity, "discount")), new Action1<List<RushBuyBannerBean>>() {
            @Override
            public void call(List<RushBuyBannerBean> data) {
                for (RushBuyBannerBean bean : data) {
                    // url must not be null because equals is called on it, while a bean with a
                    // null url just fails the test. Example: of three results with one matching
                    // url, one page is shown with no looping; with no match, nothing is shown.
                    if (url.equals(bean.getUrl())) {
                        pages.add(bean);
                    }
                }
                show(banner, pages, creator);
            }
        });
    }

    /**
     * 小编推荐横幅：XbtjHeaderVH 显示图片地址，点击交给这里
     */
    public static void xbtj(final Activity activity, final XbtjHeaderVH headerVH) {
        // No ConvenientBanner is used here: the urls go to the header view holder through its
        // bindBanner method.
        ApiClient.request(api().getBanners(kind(activity, "xbtj")), new Action1<List<RushBuyBannerBean>>() {
            @Override
            public void call(final List<RushBuyBannerBean> pages) {
                // urls is built in the same order as pages, so urls.get(i) and pages.get(i)
                // describe the same banner.
                List<String> urls = new ArrayList<>();
                for (RushBuyBannerBean page : pages) {
                    urls.add(page.getUrl());
                }
                // The listener is stored on the holder's public field before bindBanner is called,
                // and each request replaces any listener an earlier one set.
                headerVH.bannerListener = new XbtjBannerHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        IntentUtil.jump(activity, pages.get(position).getJump_type(), pages.get(position).getJump_value());
                    }
                };
                headerVH.bindBanner(urls);
            }
        });
    }
}
