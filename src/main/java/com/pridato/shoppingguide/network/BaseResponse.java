package com.pridato.shoppingguide.network;

/**
 * 接口返回：状态、信息与数据
 */
public class BaseResponse<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
