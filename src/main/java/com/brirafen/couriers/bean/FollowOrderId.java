/*
 * Wraps a single string order id, PactOrderId, which is null until set.
 */
package com.brirafen.couriers.bean;

public class FollowOrderId {
    private String PactOrderId;

    public String getPactOrderId() {
        return PactOrderId;
    }

    public void setPactOrderId(String pactOrderId) {
        PactOrderId = pactOrderId;
    }
}
