/*
 * Callback that hands a single string message to its listener.
 */
package com.brirafen.couriers.callback;

public interface MessageListener {
    void onMessage(String message);
}
