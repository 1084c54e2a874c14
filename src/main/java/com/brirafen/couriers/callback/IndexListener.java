/*
 * Callback that reports a new integer index to its listener.
 */
package com.brirafen.couriers.callback;

public interface IndexListener {
    void onIndexChanged(int index);
}
