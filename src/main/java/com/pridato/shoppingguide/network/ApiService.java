package com.pridato.shoppingguide.network;

import com.pridato.shoppingguide.model.AppConfigBean;
import com.pridato.shoppingguide.model.CommonDoubleElevenBean;
import com.pridato.shoppingguide.model.DdqNewListBean;
import com.pridato.shoppingguide.model.HalfFareNewBannerBean;
import com.pridato.shoppingguide.model.RushBuyBannerBean;
import com.pridato.shoppingguide.model.RushBuyRoundBean;
import com.pridato.shoppingguide.model.TodayNewBannerBean;
import com.pridato.shoppingguide.model.db.Ad_Popularize_Data;
import com.pridato.shoppingguide.model.db.Goods_Search_Hot_New;
import com.pridato.shoppingguide.model.db.Today_Classify;
import com.pridato.shoppingguide.ui.fragment.index.category.bean.ResponseCategoryPro;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The shop's API. Every call goes to one path and is routed by its "r" parameter; the parameters
 * come from ApiParamUtil.signParams.
 */
public interface ApiService {

    /**
     * r=home/agg-class
     */
    @GET("api")
    Observable<ResponseCategoryPro> getCategoryPro(@QueryMap Map<String, String> params);

    /**
     * r=home/hot-search
     */
    @GET("api")
    Observable<BaseResponse<List<Goods_Search_Hot_New>>> getHotSearch(@QueryMap Map<String, String> params);

    /**
     * r=home/classify
     */
    @GET("api")
    Observable<BaseResponse<List<Today_Classify>>> getTodayClassify(@QueryMap Map<String, String> params);

    /**
     * r=home/float-ad
     */
    @GET("api")
    Observable<BaseResponse<Ad_Popularize_Data>> getFloatAd(@QueryMap Map<String, String> params);

    /**
     * r=goods/list
     */
    @GET("api")
    Observable<BaseResponse<DdqNewListBean>> getGoodsList(@QueryMap Map<String, String> params);

    /**
     * r=goods/rounds
     */
    @GET("api")
    Observable<BaseResponse<List<RushBuyRoundBean>>> getRounds(@QueryMap Map<String, String> params);

    /**
     * r=home/banner (kind)
     */
    @GET("api")
    Observable<BaseResponse<List<RushBuyBannerBean>>> getBanners(@QueryMap Map<String, String> params);

    /**
     * r=home/banner kind=today
     */
    @GET("api")
    Observable<BaseResponse<List<TodayNewBannerBean>>> getTodayBanners(@QueryMap Map<String, String> params);

    /**
     * r=home/banner kind=halffare
     */
    @GET("api")
    Observable<BaseResponse<List<HalfFareNewBannerBean>>> getHalfFareBanners(@QueryMap Map<String, String> params);

    /**
     * r=home/banner kind=double11
     */
    @GET("api")
    Observable<BaseResponse<List<CommonDoubleElevenBean>>> getDoubleElevenBanners(@QueryMap Map<String, String> params);

    /**
     * r=home/banner kind=ad
     */
    @GET("api")
    Observable<BaseResponse<List<Ad_Popularize_Data>>> getAdBanners(@QueryMap Map<String, String> params);

    /**
     * r=search/suggest
     */
    @GET("api")
    Observable<BaseResponse<List<String>>> getSuggestWords(@QueryMap Map<String, String> params);

    /**
     * r=app/config
     */
    @GET("api")
    Observable<BaseResponse<AppConfigBean>> getAppConfig(@QueryMap Map<String, String> params);
}
