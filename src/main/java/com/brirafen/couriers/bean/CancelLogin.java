/*
 * Carries a single flag saying whether login was cancelled.
 */
package com.brirafen.couriers.bean;

public class CancelLogin {

    /**
     * The false initializer is always replaced by the constructor argument.
     */
    private boolean isCancel = false;

    public CancelLogin(boolean isCancel) {
        this.isCancel = isCancel;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }
}
