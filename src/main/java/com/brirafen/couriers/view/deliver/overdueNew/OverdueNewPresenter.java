/*
 * Contract the locker-parcel screen drives. isLinger is true in overdue mode, and position is the
 * row in the screen's filtered list.
 */
package com.brirafen.couriers.view.deliver.overdueNew;

import com.lwb.framelibrary.avtivity.mvp.BasePresenter;

public interface OverdueNewPresenter<V extends OverdueNewView> extends BasePresenter<V> {
    void loadOrders(String smartBoxSn, boolean isLinger);

    void requestRecycle(int position, String orderId, boolean isLinger);

    void requestOverdueCheck(int position, String orderId, boolean isLinger);
}
