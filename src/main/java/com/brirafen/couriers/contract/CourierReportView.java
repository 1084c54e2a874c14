/*
 * View contract for the results of the report, advertisement, verification, coupon and
 * announcement requests, with one show method per result and showReportError for a message. Its
 * types match AnnouncementModel's callback types one for one.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.AnnouncementBean;
import com.brirafen.couriers.bean.CourierReportBean;
import com.brirafen.couriers.bean.MyCoupon;
import com.brirafen.couriers.db.bean.AdvertisementBean;
import com.brirafen.couriers.db.bean.VerificationBean;
import com.lwb.framelibrary.avtivity.mvp.IBaseView;

import java.util.List;

/**
 * 报表/公告等展示视图
 */
public interface CourierReportView extends IBaseView {
    void showCourierReport(CourierReportBean bean);

    void showAdvertisements(List<AdvertisementBean> list);

    void showVerificationResult(VerificationBean bean);

    void showReportError(String message);

    void showCoupons(List<MyCoupon> list);

    void showAnnouncements(List<AnnouncementBean> list);
}
