/*
 * View contract that shows a LeaseOrderBean with a message, an empty state, or an operation
 * result, and exposes the current order, lease number and phone.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

public interface LeaseView extends BaseView {
    void hideLeaseEmpty();

    void showLeaseBox(LeaseOrderBean leaseOrderBean, String message);

    void showLeaseEmpty();

    void showLeaseOperation(ResponseBooleanBean bean);

    LeaseOrderBean getLeaseOrder();

    String getLeaseNo();

    String getLeasePhone();
}
