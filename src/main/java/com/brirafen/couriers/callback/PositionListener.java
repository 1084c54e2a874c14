/*
 * Callback that reports a selection as a group and position pair.
 */
package com.brirafen.couriers.callback;

public interface PositionListener {
    void onSelected(int group, int position);
}
