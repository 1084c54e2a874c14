/*
 * Holds a registration result: an account id kept as a String and a tenant id kept as an int.
 * Unset values read as null and 0.
 */
package com.brirafen.couriers.bean;

public class RegisterResult {
    private String AccountId;
    private int TenantId;

    public String getAccountId() {
        return AccountId;
    }

    public int getTenantId() {
        return TenantId;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public void setTenantId(int tenantId) {
        TenantId = tenantId;
    }
}
