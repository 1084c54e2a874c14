/*
 * Backs the registration screen of a RegisterView: it builds a two-level province and city picker,
 * requests a verification code, submits the registration and queries its result. Each request goes
 * through RegisterApiImpl with an empty token. showRegions uses the lists passed in unless either
 * is null or empty, in which case it rebuilds them from AreaCacheStore. The submit and result
 * requests show loading first, and their callbacks reset the form on both success and failure
 * while the view exists.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;
import android.util.Log;

import com.brirafen.couriers.bean.RegionInfo;
import com.brirafen.couriers.bean.RegisterResult;
import com.brirafen.couriers.data.cache.AreaCacheStore;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.RegisterModelBase;
import com.brirafen.couriers.contract.RegionView;
import com.brirafen.couriers.contract.RegisterView;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.entity.Areas;
import com.brirafen.couriers.db.entity.Citys;
import com.brirafen.couriers.db.entity.Province;
import com.brirafen.couriers.model.RegisterApiImpl;
import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.google.gson.Gson;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterView, RegisterModelBase>
        implements RegionView<RegisterView> {

    public RegisterPresenter(Context context) {
        super(context);
    }

    @Override
    public RegisterModelBase createModel() {
        return new RegisterApiImpl(mContext);
    }

    @Override
    public void showRegions(List<RegionInfo> provinces, List<List<RegionInfo>> citys) {
        // The given lists are used only when both are non-null. Otherwise new empty lists are
        // used, which forces the rebuild below.
        List<RegionInfo> parents = provinces != null && citys != null ? provinces : new ArrayList<>();
        List<List<RegionInfo>> children = provinces != null && citys != null ? citys : new ArrayList<>();
        // If either list is empty, both are cleared and rebuilt. A caller's lists are therefore
        // emptied in place, for example when it passes 3 provinces with 0 city lists.
        if (parents.size() == 0 || children.size() == 0) {
            parents.clear();
            children.clear();
            List<Province> provinceList = AreaCacheStore.getProvinces();
            List<Citys> cityList = new ArrayList<>();
            List<Areas> areaList = new ArrayList<>();
            // With no cached provinces nothing is rebuilt and the view is never called.
            if (provinceList != null && provinceList.size() != 0) {
                for (int i = 0; i < provinceList.size(); i++) {
                    List<RegionInfo> cityBean = new ArrayList<>();
                    List<List<RegionInfo>> areaBean = new ArrayList<>();
                    // A province entry uses its own id as both id and parent id. Ids are parsed
                    // with Integer.parseInt, so a non-numeric id throws NumberFormatException.
                    parents.add(new RegionInfo(Integer.parseInt(provinceList.get(i).getId()), Integer.parseInt(provinceList.get(i).getId()), provinceList.get(i).getName()));
                    cityList.addAll(provinceList.get(i).getCity());
                    List<RegionInfo> areaBean2;
                    // A province with no cities gets an empty children entry, so each province
                    // keeps its own city list.
                    if (provinceList.get(i).getCity().size() > 0) {
                        for (int j = 0; j < provinceList.get(i).getCity().size(); j++) {
                            areaList.addAll(provinceList.get(i).getCity().get(j).getArea());
                            // A city entry carries the city id and, as parent, the city's own
                            // province id.
                            cityBean.add(new RegionInfo(Integer.parseInt(provinceList.get(i).getCity().get(j).getId()), Integer.parseInt(provinceList.get(i).getCity().get(j).getProvinceId()), provinceList.get(i).getCity().get(j).getName()));
                            areaBean2 = new ArrayList<>();
                            if (provinceList.get(i).getCity().get(j).getArea().size() > 0) {
                                for (int k = 0; k < provinceList.get(i).getCity().get(j).getArea().size(); k++) {
                                    areaBean2.add(new RegionInfo(Integer.parseInt(provinceList.get(i).getCity().get(j).getArea().get(k).getId()), Integer.parseInt(provinceList.get(i).getCity().get(j).getId()), provinceList.get(i).getCity().get(j).getArea().get(k).getName()));
                                }
                            } else {
                                areaBean2.add(new RegionInfo(0, Integer.parseInt(provinceList.get(i).getCity().get(j).getId()), ""));
                            }
                            areaBean.add(areaBean2);
                        }
                    }
                    // children gets exactly one city list per province, so index i of parents and
                    // index i of children stay aligned when passed to showRegisterRegions.
                    children.add(cityBean);
                }
                if (getView() != null) {
                    getView().showRegisterRegions(parents, children);
                }
            }
        }
    }

    @Override
    public void showRegionLoading() {
        // The phone must be non-empty and pass isMobile. Otherwise nothing is sent and a toast
        // asks for a valid number.
        String phoneNo = getView().getRegisterPhone();
        if (StringUtils.isNotEmpty(phoneNo) && StringUtils.isMobile(phoneNo)) {
            Map<String, String> requestParams = AccountHelper.buildRequestBaseParams(getView());
            requestParams.put("Phone", ParamEncryptor.encrypt(phoneNo));
            // The view's register step is sent as a string in CheckCodeType.
            requestParams.put("CheckCodeType", getView().getRegisterStep() + "");
            getModel().requestRegisterVerify(requestParams, "", new TypedCallback<ResponseBooleanBean>() {
                @Override
                public void onFailure(int code, String msg) {
                    if (getView() != null) {
                        ToastUtils.showToastIfNotNull(mContext, msg);
                    }
                }

                @Override
                public void onSuccess(ResponseBooleanBean bean) {
                    // Success toasts that the code was sent and hides loading without reading
                    // bean.
                    if (getView() != null) {
                        ToastUtils.showToastIfNotNull(mContext, "验证码已发送");
                        getView().hideRegisterLoading();
                    }
                }
            });
        } else {
            ToastUtils.showToastIfNotNull(mContext, "请输入合法的手机号");
        }
    }

    @Override
    public void hideRegionLoading() {
        getView().showRegisterLoading();
        // The form params from buildRegisterParams come first and the base params are merged over
        // them, so a base key replaces a form key with the same name.
        Map<String, String> requestParams = ((RegisterView) getView()).buildRegisterParams();
        requestParams.putAll(AccountHelper.buildRequestBaseParams(getView()));
        getModel().requestRegisterSubmit(requestParams, "", new TypedCallback<ResponseBooleanBean>() {
            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().resetRegisterForm();
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(ResponseBooleanBean bean) {
                if (getView() != null) {
                    getView().resetRegisterForm();
                    getView().showRegisterResult(bean);
                }
            }
        });
    }

    @Override
    public void resetRegions() {
        getView().showRegisterLoading();
        // This follows the same merge order as the submit request, but with the query params from
        // buildRegisterQuery.
        Map<String, String> requestParams = ((RegisterView) getView()).buildRegisterQuery();
        requestParams.putAll(AccountHelper.buildRequestBaseParams(getView()));
        getModel().requestRegisterResult(requestParams, "", new TypedCallback<RegisterResult>() {
            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().resetRegisterForm();
                    ToastUtils.showToastIfNotNull(mContext, msg);
                }
            }

            @Override
            public void onSuccess(RegisterResult bean) {
                // The result is logged as JSON at error level before the view check, so it is
                // logged even when the view is gone.
                Log.e("TGA", new Gson().toJson(bean));
                if (getView() != null) {
                    getView().resetRegisterForm();
                    getView().showRegisterDetail(bean);
                }
            }
        });
    }
}
