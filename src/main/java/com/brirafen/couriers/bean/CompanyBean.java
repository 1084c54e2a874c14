/*
 * Pairs an express company name with its integer id, both set at construction. The fields are
 * public, so code can read or change them without the accessors.
 */
package com.brirafen.couriers.bean;

public class CompanyBean {
    public String ExpressName;
    public int ExpressId;

    public CompanyBean(String expressName, int expressId) {
        ExpressName = expressName;
        ExpressId = expressId;
    }

    public int getExpressId() {
        return ExpressId;
    }

    public String getExpressName() {
        return ExpressName;
    }

    public void setExpressId(int expressId) {
        ExpressId = expressId;
    }

    public void setExpressName(String expressName) {
        ExpressName = expressName;
    }
}
