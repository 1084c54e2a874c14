/*
 * Wraps one courier company id; the only constructor takes that id, so every instance is created
 * with one.
 */
package com.brirafen.courier.db.bean;

public class ExpressCompanyId {

    /**
     * ExpressCompanyId : 1017
     */

    private int ExpressCompanyId;

    public int getExpressCompanyId() {
        return ExpressCompanyId;
    }

    public void setExpressCompanyId(int expressCompanyId) {
        ExpressCompanyId = expressCompanyId;
    }

    public ExpressCompanyId(int expressCompanyId) {
        ExpressCompanyId = expressCompanyId;
    }
}
