/*
 * A pair of callbacks: one for an expired login and one for a refresh.
 */
package com.brirafen.couriers.listener;

public interface SessionListener {
    void onLoginExpired();

    void onRefresh();
}
