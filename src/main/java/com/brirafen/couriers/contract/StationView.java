/*
 * View contract for the station detail and update screens. It builds the query, header, parameter
 * and form maps, shows station details, results, updates and errors as beans, and toggles loading
 * and saving.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.db.bean.QiniuBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.StationDetailBean;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 网点详情/更新页面的视图
 */
public interface StationView extends IBaseView {
    Map<String, String> buildStationQuery();

    Map<String, String> buildStationHeaders();

    void showStationDetails(List<StationDetailBean> data);

    void showStationLoading();

    void hideStationLoading();

    Map<String, String> buildStationParams();

    /**
     * Uploads a file with a QiniuBean token and a key; RegisterModel.requestRegisterQiniu answers
     * with that type.
     */
    void uploadStationImage(File file, QiniuBean token, String key);

    Map<String, String> buildStationForm();

    void setStationSaving(boolean saving);

    void showStationResult(ResponseBooleanBean data);

    void showStationUpdate(ResponseBooleanBean data);

    void showStationError(ResponseBooleanBean data);
}
