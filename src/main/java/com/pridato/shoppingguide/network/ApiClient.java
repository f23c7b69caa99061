package com.pridato.shoppingguide.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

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
