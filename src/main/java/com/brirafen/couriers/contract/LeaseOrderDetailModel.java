/*
 * Declares lease-order detail requests. Detail, status and box detail each take a parameter map
 * and an order number and report through the net Callback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.BoxDetailBean;
import com.brirafen.couriers.bean.LeaseOrderInfo;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.net.callback.Callback;
import com.lwb.framelibrary.avtivity.mvp.IBaseModel;

import java.util.Map;

/**
 * 租借订单详情页网络请求
 */
public interface LeaseOrderDetailModel extends IBaseModel {
    void requestLeaseDetail(Map<String, String> params, String orderNo, Callback<LeaseOrderInfo> callback);

    void requestLeaseStatus(Map<String, String> params, String orderNo, Callback<ResponseBooleanBean> callback);

    void requestBoxDetail(Map<String, String> params, String orderNo, Callback<BoxDetailBean> callback);

    /**
     * Looks a lease up by box number and code, with no parameter map, and answers with a
     * LeaseOrderInfo.
     */
    void requestLeaseByCode(String boxNo, String code, Callback<LeaseOrderInfo> callback);
}
