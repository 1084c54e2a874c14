package com.brirafen.couriers.callback;

/**
 * 结果回调类
 */
public interface ResultCallback<T> {

    /**
     * 成功回调
     */
    void onSuccess(T t);


    /**
     * 回调失败
     */
    void onFailure(int code, String msg, int flag);

}
