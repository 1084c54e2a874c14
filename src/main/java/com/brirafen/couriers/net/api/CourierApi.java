/*
 * Declares the courier endpoints as Retrofit calls. Every method is a POST whose only parameter is
 * a finished okhttp RequestBody, so the JSON and its Signature field (see ParamEncryptor.sign)
 * must be built before the call. Retrofit rejects a null body with an exception. Each method
 * returns a cold RxJava Observable: nothing is sent until it is subscribed, and every new
 * subscription sends the request again. The paths have no leading slash, so they resolve against
 * the base URL of whichever Retrofit instance creates this interface. Each answer is converted
 * into HttpResponse carrying the type named in the return type.
 */
package com.brirafen.couriers.net.api;

import com.brirafen.couriers.bean.AnnouncementBean;
import com.brirafen.couriers.bean.BoxDetailBean;
import com.brirafen.couriers.bean.BoxInfoBean;
import com.brirafen.couriers.bean.BoxLoginBean;
import com.brirafen.couriers.bean.CompanyBean;
import com.brirafen.couriers.bean.CourierReportBean;
import com.brirafen.couriers.bean.CourierSendReportBean;
import com.brirafen.couriers.bean.DelayBean;
import com.brirafen.couriers.bean.DispatchOrderBean;
import com.brirafen.couriers.bean.GridOutBean;
import com.brirafen.couriers.bean.JDPayBean;
import com.brirafen.couriers.bean.JiJianOrder;
import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.couriers.bean.LeaseOrderInfo;
import com.brirafen.couriers.bean.MyCoupon1;
import com.brirafen.couriers.bean.MyCoupon;
import com.brirafen.couriers.bean.MyRule;
import com.brirafen.couriers.bean.NoFinsihOrderBean;
import com.brirafen.couriers.bean.ProductBean;
import com.brirafen.couriers.bean.ProductStationBean;
import com.brirafen.couriers.bean.QuestionDetail;
import com.brirafen.couriers.bean.RegisterResult;
import com.brirafen.couriers.bean.ResponseBean;
import com.brirafen.couriers.bean.SmartBox;
import com.brirafen.couriers.bean.WithdrawBean;
import com.brirafen.couriers.bean.WorkOrderBean;
import com.brirafen.couriers.bean.httpDeliverBean.CancelBean;
import com.brirafen.couriers.bean.httpDeliverBean.ConfirmBean;
import com.brirafen.couriers.bean.httpDeliverBean.ExitBean;
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2;
import com.brirafen.couriers.bean.httpDeliverBean.SendOrderBean;
import com.brirafen.couriers.db.bean.ExpressOrderBean;
import com.brirafen.couriers.db.bean.MessageBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.StationDetailBean;
import com.brirafen.couriers.db.bean.VerificationBean;
import com.brirafen.couriers.db.bean.WalletTradeInfoBean;
import com.brirafen.couriers.db.bean.WorkOrderDetails;
import com.brirafen.dynetlib.bean.base.HttpResponse;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The courier's own requests: lockers and deliveries, parcels, rentals, wallet, work orders.
 * Each call posts the signed JSON body to "CourierApi/<method>" and answers the server's envelope.
 */
public interface CourierApi {
    @POST("CourierApi/A")
    Observable<HttpResponse<ExitBean>> A(@Body RequestBody body);

    @POST("CourierApi/B")
    Observable<HttpResponse<ResponseBooleanBean>> B(@Body RequestBody body);

    @POST("CourierApi/M")
    Observable<HttpResponse<GridOutBean2>> M(@Body RequestBody body);

    @POST("CourierApi/R")
    Observable<HttpResponse<CancelBean>> R(@Body RequestBody body);

    @POST("CourierApi/T")
    Observable<HttpResponse<LeaseOrderBean>> T(@Body RequestBody body);

    @POST("CourierApi/Y")
    Observable<HttpResponse<List<SmartBox>>> Y(@Body RequestBody body);

    @POST("CourierApi/a0")
    Observable<HttpResponse<BoxDetailBean>> a0(@Body RequestBody body);

    /**
     * accountBinding and every other method typed ResponseBooleanBean share one answer type, so a
     * caller tells their replies apart only by which method it called, never by the shape of the
     * reply.
     */
    @POST("CourierApi/accountBinding")
    Observable<HttpResponse<ResponseBooleanBean>> accountBinding(@Body RequestBody body);

    /**
     * applyWithdraw expects the generic ResponseBean, while getCourierGetMoney and withdraw expect
     * WithdrawBean. Handling written for one of these answers cannot be reused for the others
     * without changing the expected type.
     */
    @POST("CourierApi/applyWithdraw")
    Observable<HttpResponse<ResponseBean>> applyWithdraw(@Body RequestBody body);

    @POST("CourierApi/auditWorkOrder")
    Observable<HttpResponse<ResponseBooleanBean>> auditWorkOrder(@Body RequestBody body);

    @POST("CourierApi/b0")
    Observable<HttpResponse<ConfirmBean>> b0(@Body RequestBody body);

    @POST("CourierApi/bindPhone")
    Observable<HttpResponse<ResponseBooleanBean>> bindPhone(@Body RequestBody body);

    @POST("CourierApi/boxLogin")
    Observable<HttpResponse<BoxLoginBean>> boxLogin(@Body RequestBody body);

    @POST("CourierApi/cancelWorkOrder")
    Observable<HttpResponse<ResponseBooleanBean>> cancelWorkOrder(@Body RequestBody body);

    @POST("CourierApi/confirm")
    Observable<HttpResponse<ResponseBooleanBean>> confirm(@Body RequestBody body);

    @POST("CourierApi/confirmWorkOrder")
    Observable<HttpResponse<ResponseBooleanBean>> confirmWorkOrder(@Body RequestBody body);

    @POST("CourierApi/courierOut")
    Observable<HttpResponse<ResponseBooleanBean>> courierOut(@Body RequestBody body);

    @POST("CourierApi/courierRecover")
    Observable<HttpResponse<ResponseBooleanBean>> courierRecover(@Body RequestBody body);

    @POST("CourierApi/deleteWorkOrder")
    Observable<HttpResponse<ResponseBooleanBean>> deleteWorkOrder(@Body RequestBody body);

    @POST("CourierApi/f0")
    Observable<HttpResponse<ResponseBooleanBean>> f0(@Body RequestBody body);

    /**
     * ExpressOrderBean comes from the db.bean package, so changing its fields changes both how
     * this reply is parsed and every use of that class in that package.
     */
    @POST("CourierApi/findExpressOrders")
    Observable<HttpResponse<List<ExpressOrderBean>>> findExpressOrders(@Body RequestBody body);

    @POST("CourierApi/g")
    Observable<HttpResponse<LeaseOrderInfo>> g(@Body RequestBody body);

    @POST("CourierApi/getAgreementRule")
    Observable<HttpResponse<MyRule>> getAgreementRule(@Body RequestBody body);

    @POST("CourierApi/getAnnouncements")
    Observable<HttpResponse<List<AnnouncementBean>>> getAnnouncements(@Body RequestBody body);

    @POST("CourierApi/getBooleanResult")
    Observable<HttpResponse<ResponseBooleanBean>> getBooleanResult(@Body RequestBody body);

    @POST("CourierApi/getBoxInfoList")
    Observable<HttpResponse<List<BoxInfoBean>>> getBoxInfoList(@Body RequestBody body);

    @POST("CourierApi/getCompanyList")
    Observable<HttpResponse<List<CompanyBean>>> getCompanyList(@Body RequestBody body);

    /**
     * Shares WithdrawBean with withdraw at the end of the interface, so a field added to that bean
     * is parsed from both replies.
     */
    @POST("CourierApi/getCourierGetMoney")
    Observable<HttpResponse<WithdrawBean>> getCourierGetMoney(@Body RequestBody body);

    /**
     * getCourierOrderList expects a list of JiJianOrder, while getCourierOrderInfo expects a
     * single one. A change to JiJianOrder alters both parses at once.
     */
    @POST("CourierApi/getCourierOrderList")
    Observable<HttpResponse<List<JiJianOrder>>> getCourierOrderList(@Body RequestBody body);

    @POST("CourierApi/getCourierOrderInfo")
    Observable<HttpResponse<JiJianOrder>> getCourierOrderInfo(@Body RequestBody body);

    @POST("CourierApi/refuseCourierOrder")
    Observable<HttpResponse<ResponseBooleanBean>> refuseCourierOrder(@Body RequestBody body);

    @POST("CourierApi/getCourierReport")
    Observable<HttpResponse<CourierReportBean>> getCourierReport(@Body RequestBody body);

    @POST("CourierApi/getDelayList")
    Observable<HttpResponse<List<DelayBean>>> getDelayList(@Body RequestBody body);

    /**
     * getDispatchOrderInfo expects one DispatchOrderBean. getDispatchOrderList and orderInBoxList
     * expect lists of the same class, so that bean has to fit all three server replies.
     */
    @POST("CourierApi/getDispatchOrderInfo")
    Observable<HttpResponse<DispatchOrderBean>> getDispatchOrderInfo(@Body RequestBody body);

    @POST("CourierApi/getDispatchOrderList")
    Observable<HttpResponse<List<DispatchOrderBean>>> getDispatchOrderList(@Body RequestBody body);

    @POST("CourierApi/getGridInfo")
    Observable<HttpResponse<GridOutBean>> getGridInfo(@Body RequestBody body);

    /**
     * getGridInfo2 posts to its own server path but is declared with the same GridOutBean as
     * getGridInfo. Switching between them changes the server method called, not the parsed type.
     */
    @POST("CourierApi/getGridInfo2")
    Observable<HttpResponse<GridOutBean>> getGridInfo2(@Body RequestBody body);

    /**
     * Expects GridOutBean2 from the httpDeliverBean package, not the GridOutBean of the two calls
     * above. The two grid types are separate classes and cannot stand in for each other.
     */
    @POST("CourierApi/getGridList")
    Observable<HttpResponse<GridOutBean2>> getGridList(@Body RequestBody body);

    @POST("CourierApi/getJdPayInfo")
    Observable<HttpResponse<JDPayBean>> getJdPayInfo(@Body RequestBody body);

    @POST("CourierApi/getLeaseOrders")
    Observable<HttpResponse<List<LeaseOrderBean>>> getLeaseOrders(@Body RequestBody body);

    /**
     * getMyCoupons expects a single MyCoupon1, while listCoupons expects a list of MyCoupon. These
     * are two different classes, so their results are not interchangeable.
     */
    @POST("CourierApi/getMyCoupons")
    Observable<HttpResponse<MyCoupon1>> getMyCoupons(@Body RequestBody body);

    @POST("CourierApi/getNoFinishOrders")
    Observable<HttpResponse<NoFinsihOrderBean>> getNoFinishOrders(@Body RequestBody body);

    /**
     * getProductList and getProducts call separate server paths but both expect a list of
     * ProductBean, so one adapter can display either result.
     */
    @POST("CourierApi/getProductList")
    Observable<HttpResponse<List<ProductBean>>> getProductList(@Body RequestBody body);

    @POST("CourierApi/getProductStations")
    Observable<HttpResponse<List<ProductStationBean>>> getProductStations(@Body RequestBody body);

    @POST("CourierApi/getProducts")
    Observable<HttpResponse<List<ProductBean>>> getProducts(@Body RequestBody body);

    /**
     * Although the path is singular, the reply is declared as a list. A caller must handle an
     * empty list instead of expecting exactly one QuestionDetail.
     */
    @POST("CourierApi/getQuestionDetail")
    Observable<HttpResponse<List<QuestionDetail>>> getQuestionDetail(@Body RequestBody body);

    /**
     * Same element type and list shape as getQuestionDetail, but it calls a separate server
     * method.
     */
    @POST("CourierApi/getQuestionDetails")
    Observable<HttpResponse<List<QuestionDetail>>> getQuestionDetails(@Body RequestBody body);

    @POST("CourierApi/getRegisterResult")
    Observable<HttpResponse<RegisterResult>> getRegisterResult(@Body RequestBody body);

    @POST("CourierApi/getSendReport")
    Observable<HttpResponse<List<CourierSendReportBean>>> getSendReport(@Body RequestBody body);

    /**
     * The reply is declared as a list of StationDetailBean despite the singular path, so callers
     * pick elements out of it and must cope with an empty list.
     */
    @POST("CourierApi/getStationDetail")
    Observable<HttpResponse<List<StationDetailBean>>> getStationDetail(@Body RequestBody body);

    /**
     * getVerification and getVerificationCode both expect VerificationBean but post to different
     * server methods. Choosing one or the other decides which server method runs.
     */
    @POST("CourierApi/getVerification")
    Observable<HttpResponse<VerificationBean>> getVerification(@Body RequestBody body);

    @POST("CourierApi/getVerificationCode")
    Observable<HttpResponse<VerificationBean>> getVerificationCode(@Body RequestBody body);

    @POST("CourierApi/getWalletTradeInfo")
    Observable<HttpResponse<WalletTradeInfoBean>> getWalletTradeInfo(@Body RequestBody body);

    /**
     * Expects a list of WorkOrderDetails, while getWorkOrders below expects a list of
     * WorkOrderBean. The summaries and the details are parsed into different classes.
     */
    @POST("CourierApi/getWorkOrderDetails")
    Observable<HttpResponse<List<WorkOrderDetails>>> getWorkOrderDetails(@Body RequestBody body);

    @POST("CourierApi/getWorkOrders")
    Observable<HttpResponse<List<WorkOrderBean>>> getWorkOrders(@Body RequestBody body);

    @POST("CourierApi/listCoupons")
    Observable<HttpResponse<List<MyCoupon>>> listCoupons(@Body RequestBody body);

    /**
     * listMessages and getMessageList both expect a list of MessageBean from the db.bean package.
     * They differ only in the server path they post to.
     */
    @POST("CourierApi/listMessages")
    Observable<HttpResponse<List<MessageBean>>> listMessages(@Body RequestBody body);

    @POST("CourierApi/getMessageList")
    Observable<HttpResponse<List<MessageBean>>> getMessageList(@Body RequestBody body);

    @POST("CourierApi/resendSms")
    Observable<HttpResponse<ResponseBooleanBean>> resendSms(@Body RequestBody body);

    @POST("CourierApi/n")
    Observable<HttpResponse<SendOrderBean>> n(@Body RequestBody body);

    @POST("CourierApi/orderInBoxList")
    Observable<HttpResponse<List<DispatchOrderBean>>> orderInBoxList(@Body RequestBody body);

    @POST("CourierApi/postData")
    Observable<HttpResponse<ResponseBooleanBean>> postData(@Body RequestBody body);

    @POST("CourierApi/s")
    Observable<HttpResponse<List<SmartBox>>> s(@Body RequestBody body);

    @POST("CourierApi/sendRegisterCode")
    Observable<HttpResponse<ResponseBooleanBean>> sendRegisterCode(@Body RequestBody body);

    @POST("CourierApi/updateStation")
    Observable<HttpResponse<ResponseBooleanBean>> updateStation(@Body RequestBody body);

    @POST("CourierApi/uploadCourierOrders")
    Observable<HttpResponse<ResponseBooleanBean>> uploadCourierOrders(@Body RequestBody body);

    /**
     * Posts to "withdraw" and expects WithdrawBean, the same answer type as getCourierGetMoney but
     * not the ResponseBean of applyWithdraw.
     */
    @POST("CourierApi/withdraw")
    Observable<HttpResponse<WithdrawBean>> withdraw(@Body RequestBody body);
}
