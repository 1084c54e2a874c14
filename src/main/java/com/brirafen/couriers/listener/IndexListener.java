/*
 * A single-method callback that receives an int index when a change is reported.
 */
package com.brirafen.couriers.listener;

public interface IndexListener {

    void onIndexChanged(int index);
}
