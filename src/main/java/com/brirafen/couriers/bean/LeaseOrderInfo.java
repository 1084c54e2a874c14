/*
 * Carries a lease order result: an amount, an order id, a transaction type and a list of box order
 * entries, on top of the fields inherited from ResponseBooleanBean. The setters store values
 * unchanged.
 */
package com.brirafen.couriers.bean;

import com.brirafen.couriers.db.bean.BoxOrderList;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;

import java.util.List;


public class LeaseOrderInfo extends ResponseBooleanBean {



    private float Amount;
    private String OrderId;
    private int TranType;
    /**
     * Data is null until setData is called. Callers iterating it need a null check.
     */
    private List<BoxOrderList> Data;

    public float getAmount() {
        return Amount;
    }

    public List<BoxOrderList> getData() {
        return Data;
    }

    public String getOrderId() {
        return OrderId;
    }

    public int getTranType() {
        return TranType;
    }

    public void setAmount(float amount) {
        Amount = amount;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through getData.
     */
    public void setData(List<BoxOrderList> data) {
        Data = data;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setTranType(int tranType) {
        TranType = tranType;
    }
}
