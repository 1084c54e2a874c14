/*
 * Wraps a single int company id; the only constructor requires that id, so there is no no-argument
 * way to create one.
 */
package com.brirafen.couriers.db.bean;

public class ExpressCompanyId   {
    private int ExpressCompanyId;

    public ExpressCompanyId(int expressCompanyId) {
        ExpressCompanyId = expressCompanyId;
    }

    public int getExpressCompanyId() {
        return ExpressCompanyId;
    }

    public void setExpressCompanyId(int expressCompanyId) {
        ExpressCompanyId = expressCompanyId;
    }
}
