/*
 * Presenter contract for creating an order, bound to an IBaseView rather than BaseView. It takes
 * form fields as plain arguments instead of reading them from the view, and covers validation,
 * creation, update, submit, print, discount, drafts and type choice.
 */
package com.brirafen.couriers.contract;

import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

public interface OrderCreatePresenter<V extends IBaseView> extends BasePresenter<V> {
    void validateOrder(String customerName, String customerPhone, String customerAddress);

    void createOrder(String customerName, String customerPhone, String customerAddress, String waybillNumber);

    void createOrderWithDetails(String customerName, String customerPhone, String customerAddress, String customerNumber, String userDeliveryNumber, String weight);

    void updateOrder(String orderNo, String customerName, String customerPhone, String customerAddress, String customerNumber);

    void submitOrder(String orderNo, String customerName, int type, String customerPhone, String employeeAddress, String employeeNumber, int price, String payDelay);

    void applyDiscount(int type, String customerPhone, String employeeAddress);

    void saveDraft(String customerName, String customerPhone, String customerAddress, String customerNumber, String customerFullNumber);

    void clearOrder();

    void onOrderLoaded();

    void selectType(int id);

    /**
     * The only member that returns a value to its caller.
     */
    boolean isValid();

    /**
     * Takes the same arguments in the same order as submitOrder.
     */
    void printOrder(String orderNo, String customerName, int type, String customerPhone, String employeeAddress, String employeeNumber, int price, String payDelay);
}
