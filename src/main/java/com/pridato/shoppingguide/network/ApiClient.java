package com.pridato.shoppingguide.network;

import com.pridato.shoppingguide.util.log.AppLogger;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Builds the API service. The system property "api.base.url", when set, replaces the base URL the
 * caller passes (it points the app at another server, such as the local stand-in).
 */
public class ApiClient {

    public static final String BASE_URL = "http://catalog-api.example/";

    public static ApiService create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * Requests on an io thread and hands the answer's data to onData on the main thread; a failure
     * is only logged.
     */
    public static <T> Subscription request(Observable<BaseResponse<T>> observable, final Action1<T> onData) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<T>>() {
                    @Override
                    public void call(BaseResponse<T> response) {
                        onData.call(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        AppLogger.error("ApiClient_request--->" + throwable);
                    }
                });
    }

    /**
     * @return the base URL in effect, ending with "/"
     */
    public static String getBaseUrl() {
        return getBaseUrl(BASE_URL);
    }

    private static String getBaseUrl(String baseUrl) {
        String url = System.getProperty("api.base.url", baseUrl);
        return url.endsWith("/") ? url : url + "/";
    }
}
