/*
 * Declares the model-layer network requests for announcements, courier reports, verification,
 * advertisements and coupons. Each request takes a string parameter map and one extra string,
 * returns nothing, and hands its typed result to a TypedCallback.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.AnnouncementBean;
import com.brirafen.couriers.bean.CourierReportBean;
import com.brirafen.couriers.bean.MyCoupon;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.AdvertisementBean;
import com.brirafen.couriers.db.bean.VerificationBean;
import com.lwb.framelibrary.avtivity.mvp.IBaseModel;

import java.util.List;
import java.util.Map;

/**
 * 公告/报表/广告/优惠券网络请求抽象
 */
public interface AnnouncementModel extends IBaseModel {
    void requestAnnouncements(Map<String, String> params, String mode, TypedCallback<List<AnnouncementBean>> callback);

    void requestCourierReport(Map<String, String> params, String mode, TypedCallback<CourierReportBean> callback);

    void requestVerification(Map<String, String> params, String mode, TypedCallback<VerificationBean> callback);

    void requestAdvertisements(Map<String, String> params, String mode, TypedCallback<List<AdvertisementBean>> callback);

    /**
     * Unlike the other four, the extra string here is named tag rather than mode. The result is a
     * list of MyCoupon.
     */
    void requestCoupons(Map<String, String> params, String tag, TypedCallback<List<MyCoupon>> callback);
}
