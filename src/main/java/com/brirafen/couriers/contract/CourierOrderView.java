/*
 * Presenter contract (it extends BasePresenter) bound to view type V that shows a CourierOrder
 * list, an empty state, or a status message with a code.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.db.entity.CourierOrder;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.List;

public interface CourierOrderView<V extends BaseView> extends BasePresenter<V> {
    void showOrderList(List<CourierOrder> list);

    void showOrderEmpty();

    void showOrderStatus(String message, int code);
}
