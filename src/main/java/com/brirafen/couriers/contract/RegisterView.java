/*
 * View contract for the registration flow. It supplies the phone number, the query and parameter
 * maps and the current step as an int. It receives loading state, province and city regions, a
 * ResponseBooleanBean result and a RegisterResult detail, the same types as RegisterModelBase's
 * callbacks.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.RegionInfo;
import com.brirafen.couriers.bean.RegisterResult;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * 注册流程视图抽象
 */
public interface RegisterView extends IBaseView {
    String getRegisterPhone();

    Map<String, String> buildRegisterQuery();

    void showRegisterLoading();

    void hideRegisterLoading();

    void showRegisterRegions(List<RegionInfo> provinces, List<List<RegionInfo>> cities);

    void resetRegisterForm();

    void showRegisterResult(ResponseBooleanBean data);

    void showRegisterDetail(RegisterResult data);

    Map<String, String> buildRegisterParams();

    int getRegisterStep();
}
