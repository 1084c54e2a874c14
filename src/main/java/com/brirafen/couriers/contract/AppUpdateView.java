/*
 * View contract through which a presenter shows update-check progress, a VersionBean, a
 * ResponseBooleanBean result, and dismisses the update dialog.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.VersionBean;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

public interface AppUpdateView extends BaseView {
    void showVersionInfo(VersionBean versionBean);

    void showUpdateResult(ResponseBooleanBean bean);

    void dismissUpdateDialog();

    void showCheckProgress();
}
