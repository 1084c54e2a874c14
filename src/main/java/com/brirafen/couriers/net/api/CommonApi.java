/*
 * Declares the platform's shared HTTP endpoints for Retrofit, which builds the implementation.
 * Every method takes an already built RequestBody and returns an RxJava Observable of the server's
 * HttpResponse wrapper around a typed payload. No request leaves the device until the Observable
 * is subscribed, and each new subscription sends the request again. Many writes answer only with a
 * ResponseBooleanBean, while reads give a single bean or a List parsed from the payload.
 */
package com.brirafen.couriers.net.api;

import com.brirafen.couriers.bean.FollowDetailBean;
import com.brirafen.couriers.bean.FollowOrderId;
import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.bean.LeaseOrderBean;
import com.brirafen.couriers.bean.LeaseOrderInfo;
import com.brirafen.couriers.bean.MyCoupon;
import com.brirafen.couriers.bean.ServerMsgsBean;
import com.brirafen.couriers.bean.SuggestBean;
import com.brirafen.couriers.bean.TotalCountBean;
import com.brirafen.couriers.bean.VerifyCodeBean;
import com.brirafen.couriers.db.bean.AdvertisementBean;
import com.brirafen.couriers.db.bean.MessageBean;
import com.brirafen.couriers.db.bean.QiniuBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.UpdateHeadImgResult;
import com.brirafen.couriers.db.bean.UserIsAuthenticationBean;
import com.brirafen.couriers.db.bean.VerificationBean;
import com.brirafen.couriers.db.bean.VersionBean;
import com.brirafen.couriers.db.bean.WXOrderBean;
import com.brirafen.couriers.db.bean.WalletTradeHistoryBean;
import com.brirafen.couriers.db.bean.WalletTradeMoneyBean;
import com.brirafen.couriers.db.entity.ExpressCompany;
import com.brirafen.couriers.db.entity.Province;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.dynetlib.bean.base.HttpResponse;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Requests shared by every app of the platform: account, adverts, messages, wallet, feedback, updates.
 * Each call posts the signed JSON body to "CommonApi/<method>" and answers the server's envelope.
 */
public interface CommonApi {
    /**
     * The path is relative, so it resolves against the base URL the Retrofit instance was built
     * with; a leading slash would drop any path segment of that URL.
     */
    @POST("CommonApi/getAdvertisements")
    Observable<HttpResponse<List<AdvertisementBean>>> getAdvertisements(@Body RequestBody body);

    /**
     * The body is sent exactly as given, with whatever content type the caller put on the
     * RequestBody; Retrofit applies no converter to a RequestBody parameter.
     */
    @POST("CommonApi/getQiniuToken")
    Observable<HttpResponse<QiniuBean>> getQiniuToken(@Body RequestBody body);

    @POST("CommonApi/submitRealNameAuth")
    Observable<HttpResponse<ResponseBooleanBean>> submitRealNameAuth(@Body RequestBody body);

    @POST("CommonApi/updateSystemStatus")
    Observable<HttpResponse<ResponseBooleanBean>> updateSystemStatus(@Body RequestBody body);

    @POST("CommonApi/P")
    Observable<HttpResponse<VerifyCodeBean>> P(@Body RequestBody body);

    @POST("CommonApi/i")
    Observable<HttpResponse<UserInfo>> i(@Body RequestBody body);

    /**
     * Transport failures and non-2xx HTTP statuses reach subscribers through onError, as
     * Retrofit's RxJava adapter emits them for a body-typed Observable. Only a 2xx reply is parsed
     * into HttpResponse.
     */
    @POST("CommonApi/checkAppVersion")
    Observable<HttpResponse<VersionBean>> checkAppVersion(@Body RequestBody body);

    /**
     * These box calls go to the server over HTTP. They are separate from the LAN commands that
     * DeliveryPresenter sends to a cabinet through BoxCommandModel.
     */
    @POST("CommonApi/closeBox")
    Observable<HttpResponse<ResponseBooleanBean>> closeBox(@Body RequestBody body);

    @POST("CommonApi/openBox")
    Observable<HttpResponse<ResponseBooleanBean>> openBox(@Body RequestBody body);

    @POST("CommonApi/reportBox")
    Observable<HttpResponse<ResponseBooleanBean>> reportBox(@Body RequestBody body);

    @POST("CommonApi/createWxOrder")
    Observable<HttpResponse<WXOrderBean>> createWxOrder(@Body RequestBody body);

    /**
     * Both company lists parse into the same ExpressCompany entity, so the endpoint used depends
     * only on the path the caller posts to.
     */
    @POST("CommonApi/getCommonExpressCompanies")
    Observable<HttpResponse<List<ExpressCompany>>> getCommonExpressCompanies(@Body RequestBody body);

    @POST("CommonApi/getExpressCompanies")
    Observable<HttpResponse<List<ExpressCompany>>> getExpressCompanies(@Body RequestBody body);

    @POST("CommonApi/getCoupons")
    Observable<HttpResponse<List<MyCoupon>>> getCoupons(@Body RequestBody body);

    @POST("CommonApi/getFollowDetail")
    Observable<HttpResponse<FollowDetailBean>> getFollowDetail(@Body RequestBody body);

    @POST("CommonApi/getFollowOrderId")
    Observable<HttpResponse<FollowOrderId>> getFollowOrderId(@Body RequestBody body);

    @POST("CommonApi/getIcons")
    Observable<HttpResponse<List<IconBean>>> getIcons(@Body RequestBody body);

    @POST("CommonApi/getLeaseOrder")
    Observable<HttpResponse<LeaseOrderBean>> getLeaseOrder(@Body RequestBody body);

    @POST("CommonApi/getLeaseOrderInfo")
    Observable<HttpResponse<LeaseOrderInfo>> getLeaseOrderInfo(@Body RequestBody body);

    @POST("CommonApi/getMessages")
    Observable<HttpResponse<List<MessageBean>>> getMessages(@Body RequestBody body);

    /**
     * Both province lists parse into the Province entity that ProvinceDao stores. The results can
     * be inserted into PROVINCE as they are, as long as each carries a non-null Id, the table's
     * primary key.
     */
    @POST("CommonApi/getProvinceList")
    Observable<HttpResponse<List<Province>>> getProvinceList(@Body RequestBody body);

    @POST("CommonApi/getProvinces")
    Observable<HttpResponse<List<Province>>> getProvinces(@Body RequestBody body);

    @POST("CommonApi/getServerMsgs")
    Observable<HttpResponse<ServerMsgsBean>> getServerMsgs(@Body RequestBody body);

    /**
     * getSuggestList and getSuggestions return the same List of SuggestBean from different paths.
     */
    @POST("CommonApi/getSuggestList")
    Observable<HttpResponse<List<SuggestBean>>> getSuggestList(@Body RequestBody body);

    @POST("CommonApi/getSuggestions")
    Observable<HttpResponse<List<SuggestBean>>> getSuggestions(@Body RequestBody body);

    @POST("CommonApi/getSuggestTotalCount")
    Observable<HttpResponse<TotalCountBean>> getSuggestTotalCount(@Body RequestBody body);

    @POST("CommonApi/getTotalCount")
    Observable<HttpResponse<TotalCountBean>> getTotalCount(@Body RequestBody body);

    /**
     * Returns a list of VersionBean, the type that getVersion and checkAppVersion each answer with
     * a single instance of.
     */
    @POST("CommonApi/getUpdateLogs")
    Observable<HttpResponse<List<VersionBean>>> getUpdateLogs(@Body RequestBody body);

    /**
     * Both authentication endpoints share UserIsAuthenticationBean as their payload type.
     */
    @POST("CommonApi/getUserAuthentication")
    Observable<HttpResponse<UserIsAuthenticationBean>> getUserAuthentication(@Body RequestBody body);

    @POST("CommonApi/getUserIsAuthentication")
    Observable<HttpResponse<UserIsAuthenticationBean>> getUserIsAuthentication(@Body RequestBody body);

    @POST("CommonApi/getVersion")
    Observable<HttpResponse<VersionBean>> getVersion(@Body RequestBody body);

    @POST("CommonApi/getWalletTradeHistory")
    Observable<HttpResponse<List<WalletTradeHistoryBean>>> getWalletTradeHistory(@Body RequestBody body);

    @POST("CommonApi/getWalletTradeMoney")
    Observable<HttpResponse<WalletTradeMoneyBean>> getWalletTradeMoney(@Body RequestBody body);

    @POST("CommonApi/getWithdrawResult")
    Observable<HttpResponse<ResponseBooleanBean>> getWithdrawResult(@Body RequestBody body);

    /**
     * The boolean-result posts from here on differ only in path; each maps its payload to
     * ResponseBooleanBean.
     */
    @POST("CommonApi/postBody")
    Observable<HttpResponse<ResponseBooleanBean>> postBody(@Body RequestBody body);

    @POST("CommonApi/postCheckCode")
    Observable<HttpResponse<ResponseBooleanBean>> postCheckCode(@Body RequestBody body);

    @POST("CommonApi/postLeaseOrder")
    Observable<HttpResponse<ResponseBooleanBean>> postLeaseOrder(@Body RequestBody body);

    @POST("CommonApi/registerSubmit")
    Observable<HttpResponse<ResponseBooleanBean>> registerSubmit(@Body RequestBody body);

    @POST("CommonApi/registerVerify")
    Observable<HttpResponse<ResponseBooleanBean>> registerVerify(@Body RequestBody body);

    @POST("CommonApi/removeFollow")
    Observable<HttpResponse<ResponseBooleanBean>> removeFollow(@Body RequestBody body);

    @POST("CommonApi/sendCheckCode")
    Observable<HttpResponse<ResponseBooleanBean>> sendCheckCode(@Body RequestBody body);

    @POST("CommonApi/smsSendAgain")
    Observable<HttpResponse<ResponseBooleanBean>> smsSendAgain(@Body RequestBody body);

    @POST("CommonApi/submitBooleanRequest")
    Observable<HttpResponse<ResponseBooleanBean>> submitBooleanRequest(@Body RequestBody body);

    @POST("CommonApi/submitFeedback")
    Observable<HttpResponse<ResponseBooleanBean>> submitFeedback(@Body RequestBody body);

    @POST("CommonApi/submitImageInfo")
    Observable<HttpResponse<ResponseBooleanBean>> submitImageInfo(@Body RequestBody body);

    @POST("CommonApi/submitParams")
    Observable<HttpResponse<ResponseBooleanBean>> submitParams(@Body RequestBody body);

    @POST("CommonApi/submitResult")
    Observable<HttpResponse<ResponseBooleanBean>> submitResult(@Body RequestBody body);

    @POST("CommonApi/submitSuggest")
    Observable<HttpResponse<ResponseBooleanBean>> submitSuggest(@Body RequestBody body);

    @POST("CommonApi/submitVersionCheck")
    Observable<HttpResponse<ResponseBooleanBean>> submitVersionCheck(@Body RequestBody body);

    @POST("CommonApi/updateAnnouncement")
    Observable<HttpResponse<ResponseBooleanBean>> updateAnnouncement(@Body RequestBody body);

    @POST("CommonApi/updateAnnouncementStatus")
    Observable<HttpResponse<ResponseBooleanBean>> updateAnnouncementStatus(@Body RequestBody body);

    /**
     * The only update endpoint here with its own result type, UpdateHeadImgResult, instead of
     * ResponseBooleanBean.
     */
    @POST("CommonApi/updateHeadImg")
    Observable<HttpResponse<UpdateHeadImgResult>> updateHeadImg(@Body RequestBody body);

    @POST("CommonApi/updateMessageStatus")
    Observable<HttpResponse<ResponseBooleanBean>> updateMessageStatus(@Body RequestBody body);

    @POST("CommonApi/uploadSuggest")
    Observable<HttpResponse<ResponseBooleanBean>> uploadSuggest(@Body RequestBody body);

    /**
     * Answers with a VerificationBean rather than the ResponseBooleanBean used by postCheckCode
     * and sendCheckCode.
     */
    @POST("CommonApi/verify")
    Observable<HttpResponse<VerificationBean>> verify(@Body RequestBody body);
}
