/*
 * View contract for the lease order screen: it supplies the current order, its id and number, and
 * takes back the loaded order, the submit result and a form reset.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

public interface LeaseOrderView3 extends BaseView {
    void hideLoading();

    void showLeaseOrder(LeaseOrderBean leaseOrderBean, String fileds);

    void showSubmitResult(ResponseBooleanBean responseBooleanBean);

    void clearForm();

    LeaseOrderBean getLeaseOrder();

    String getOrderId();

    String getOrderNo();
}
