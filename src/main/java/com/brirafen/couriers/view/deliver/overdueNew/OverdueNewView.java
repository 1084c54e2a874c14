/*
 * Callbacks that drive the locker-parcel screen: loading state, the fresh order list, removing a
 * finished row, and reporting a result or a cell that failed to open.
 */
package com.brirafen.couriers.view.deliver.overdueNew;

import com.brirafen.couriers.bean.DispatchOrderBean;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.List;

public interface OverdueNewView extends BaseView {
    void showLoading();

    void hideLoading();

    void showOrderList(List<DispatchOrderBean> orders);

    void removeItem(int position);

    void showRecycleResult(String message);

    /** The cell could not be opened: code 46014 asks to confirm the parcel is gone. */
    void showCodeMessage(int position, int code, String message);
}
