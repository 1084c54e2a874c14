/*
 * Hands back a request's outcome: either a typed result, or an error code with a message.
 */
package com.brirafen.couriers.net.callback;

/**
 * @title: 数据返回监听接口
 */
public interface Callback<T> {

    void onSuccess(T result);

    void onFailure(int errorCode, String errorMsg);
}
