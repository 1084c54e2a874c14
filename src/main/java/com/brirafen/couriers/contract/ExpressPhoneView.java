/*
 * View contract that shows an ExpressAndPhoneBean and toggles an express-number display through a
 * visibility flag.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.db.bean.ExpressAndPhoneBean;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

public interface ExpressPhoneView extends BaseView {
    void showExpressPhone(ExpressAndPhoneBean expressAndPhoneBean);

    void showExpressState(boolean isVisible, String expressNo);
}
