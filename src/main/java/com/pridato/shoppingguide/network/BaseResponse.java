/*
 * Wraps the answer of every ApiService call except getCategoryPro. ApiClient.request hands only
 * data to its callback.
 */
package com.pridato.shoppingguide.network;

/**
 * 接口返回：状态与数据
 */
public class BaseResponse<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
