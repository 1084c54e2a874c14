/*
 * View contract that lists BoxInfoBean items behind a progress indicator and supplies a box code
 * and a status string to the presenter.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.BoxInfoBean;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.List;

public interface BoxView2 extends BaseView {
    void hideBoxProgress();

    void showBoxProgress();

    void showBoxList(List<BoxInfoBean> list);

    String getBoxCode();

    String getBoxStatus();
}
