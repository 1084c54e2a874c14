/*
 * View contract for a lease order screen: the presenter reads the box number, express number,
 * phone, order id, lease params and current LeaseOrderInfo from it, and pushes back details, box
 * details, results and progress.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.BoxDetailBean;
import com.brirafen.couriers.bean.LeaseOrderInfo;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.Map;

public interface LeaseOrderView2 extends BaseView {
    void hideLeaseProgress();

    void showLeaseDetail(LeaseOrderInfo orderInfo, String message);

    void showLeaseProgress();

    void showLeaseResult(ResponseBooleanBean orderStatus);

    String getBoxNo();

    String getExpressNo();

    LeaseOrderInfo getLeaseOrderInfo();

    Map<String, String> getLeaseParams();

    String getOrderId();

    String getPhoneNumber();

    void showBoxDetail(BoxDetailBean bean);
}
