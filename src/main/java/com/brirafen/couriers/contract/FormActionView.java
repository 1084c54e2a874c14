/*
 * View contract for clearing input, resetting a form, setting a button's enabled state and label,
 * and showing a message.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.BaseView;

public interface FormActionView extends BaseView {
    void clearInput();

    void resetForm();

    void setButtonState(boolean enabled, String text);

    void showMessage(String message);
}
