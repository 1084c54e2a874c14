/*
 * View contract that shows a SmartBox list or an empty state and supplies a box name, count,
 * balance and total price.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.SmartBox;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.List;

public interface SmartBoxView extends BaseView {
    int getBoxCount();

    double getBalance();

    String getBoxName();

    double getTotalPrice();

    void hideBoxList();

    void showBoxEmpty();

    void showSmartBoxes(List<SmartBox> list);
}
