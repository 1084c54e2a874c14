/*
 * Builds the payload for uploading arrived orders. The constructor copies six request values from
 * a parameter map and takes the account and station ids. setDataToString then turns a list of
 * CourierOrder rows into inner CourierOrderComeBean entries, and getDataToString writes those
 * entries as a JSON array through a custom Gson adapter. To get an array, setDataToString or
 * setData must run before getDataToString, because data starts null. The constructor does not fill
 * Signature, so it stays null until setSignature runs.
 */
package com.brirafen.couriers.bean;

import com.brirafen.couriers.db.entity.CourierOrder;
import com.brirafen.couriers.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourierComeDataUpBean {
    private String ReqTime;
    private String AppID;
    private String TenantID;
    private String TerminalType;
    private String TerminalVersion;
    private String Nonce;

    private String AccountID;
    private String StationId;
    private String Signature;

    /**
     * Null until setData or setDataToString runs; each of those calls replaces the whole list.
     */
    private List<CourierOrderComeBean> data;

    /**
     * Keys missing from params leave their fields null; a null map throws NullPointerException on
     * the first get.
     */
    public CourierComeDataUpBean(Map<String, String> params, String accountID, String stationAccount) {
        this.ReqTime = params.get("ReqTime");
        this.AppID = params.get("AppID");
        this.TenantID = params.get("TenantID");
        this.TerminalType = params.get("TerminalType");
        this.TerminalVersion = params.get("TerminalVersion");
        this.Nonce = params.get("Nonce");
        this.AccountID = accountID;
        this.StationId = stationAccount;
    }

    /**
     * 根据到站订单生成上传数据
     *
     * @param allOrder 到站订单
     */
    private List<CourierOrderComeBean> getOrderData(List<CourierOrder> allOrder) {
        // Keeps the input order with one entry per order, so an empty list yields an empty list; a
        // null list throws NullPointerException in the loop.
        List<CourierOrderComeBean> courierOrderComeBeanList = new ArrayList<>();
        for (CourierOrder order : allOrder) {
            courierOrderComeBeanList.add(new CourierOrderComeBean(order));
        }
        return courierOrderComeBeanList;
    }


    public String getAccountID() {
        return AccountID;
    }

    public String getAppID() {
        return AppID;
    }


    public List<CourierOrderComeBean> getData() {
        return data;
    }

    /**
     * 上传的数据，格式为一个JSONArray，里面是JSONObject
     */
    public String getDataToString() {
        // The adapter writes only ExpressNo, then ReceiverMobile if it is non-empty, then
        // ExpressCompanyId; for one order with an empty mobile the result is
        // [{"ExpressNo":"A1","ExpressCompanyId":"3"}].
        Gson gson = new GsonBuilder().registerTypeAdapter(CourierOrderComeBean.class, new TypeAdapter<CourierOrderComeBean>() {
            @Override
            public void write(JsonWriter out, CourierOrderComeBean value) throws IOException {
                out.beginObject();
                out.name("ExpressNo").value(value.ExpressNo);
                /*如果有手机号就加上去*/
                if (StringUtils.isNotEmpty(value.ReceiverMobile)) {
                    out.name("ReceiverMobile").value(value.ReceiverMobile);
                }
                out.name("ExpressCompanyId").value(value.ExpressCompanyId);
                out.endObject();
            }

            @Override
            public CourierOrderComeBean read(JsonReader in) throws IOException {
                // Only writing is used through this Gson instance; read returns null whatever the
                // input.
                return null;
            }
        }).create();
        // A null data list serializes to the text null rather than to an empty array.
        return gson.toJson(getData());
    }


    public String getNonce() {
        return Nonce;
    }

    public String getReqTime() {
        return ReqTime;
    }

    public String getSignature() {
        return Signature;
    }

    /**
     * Returns StationId, which the constructor fills from its stationAccount argument.
     */
    public String getStationAccount() {
        return StationId;
    }

    public String getTenantID() {
        return TenantID;
    }

    public String getTerminalType() {
        return TerminalType;
    }

    public String getTerminalVersion() {
        return TerminalVersion;
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public void setAppID(String appID) {
        AppID = appID;
    }

    public void setData(List<CourierOrderComeBean> data) {
        this.data = data;
    }

    /**
     * 根据到站订单生成上传数据
     *
     * @param allOrder 到站订单
     */
    public void setDataToString(List<CourierOrder> allOrder) {
        this.data = getOrderData(allOrder);
    }

    public void setNonce(String nonce) {
        Nonce = nonce;
    }

    public void setReqTime(String reqTime) {
        ReqTime = reqTime;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public void setStationAccount(String stationAccount) {
        StationId = stationAccount;
    }

    public void setTenantID(String tenantID) {
        TenantID = tenantID;
    }

    public void setTerminalType(String terminalType) {
        TerminalType = terminalType;
    }

    public void setTerminalVersion(String terminalVersion) {
        TerminalVersion = terminalVersion;
    }

    /**
     * A non-static inner class, so each entry also holds a reference to its outer bean. It copies
     * three CourierOrder values once, at construction, and does not follow later changes to that
     * order.
     */
    class CourierOrderComeBean {
        /**
         * 到站单号数据
         */
        String ExpressNo;
        String ReceiverMobile;
        String ExpressCompanyId;

        public CourierOrderComeBean(CourierOrder order) {
            this.ExpressNo = order.getExpressNo();
            this.ReceiverMobile = order.getReceiverMobile();
            this.ExpressCompanyId = order.getExpressCompanyId();
        }
    }
}
