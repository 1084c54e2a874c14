/*
 * Generic callback reporting either a typed result or an error code and message.
 */
package com.brirafen.couriers.callback;

public interface TypedCallback<T> {
    void onSuccess(T t);

    void onFailure(int code, String error);
}
