/*
 * View contract that displays a SmartBox list with a loading state and supplies a presenter with a
 * balance, a total amount and an item count.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.SmartBox;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.List;

public interface BoxAmountView extends BaseView {
    void hideBoxLoading();

    void showBoxLoading();

    void showBoxes(List<SmartBox> list);

    double getBalanceAmount();

    int getItemCount();

    double getTotalAmount();
}
