/*
 * Builds a request object whose header values come from a string map and whose Data list is filled
 * by converting MessageBean items into inner MessageBean2 records. getDataToString and
 * getDataToString2 then write that list as a JSON array with a fixed key order. The header fields
 * are reached only through plain getters and setters and do not affect the list. Data starts null,
 * so call setDataToString or setData before either JSON method.
 */
package com.brirafen.couriers.db.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SmsSendAgainUpBean {

    private String ReqTime;//请求时间
    private String AppID;//应用Id
    private String TenantID;//租户Id
    private String TerminalType;//终端类型
    private String TerminalVersion;//终端版本
    private String Signature;//签名
    private String Nonce;//代表本次请求的唯一ID
    private String AccountID;//快递员ID

    private String StationId;//站点ID
    private List<MessageBean2> Data;

    /**
     * Each field takes map.get of the key spelled like the field, so a missing key leaves that
     * field null. Signature and Data are not read from the map and stay null until their setters
     * run.
     */
    public SmsSendAgainUpBean(Map<String, String> map) {
        this.ReqTime = map.get("ReqTime");//请求时间
        this.AppID = map.get("AppID");//应用Id
        this.TenantID = map.get("TenantID");//租户Id
        this.TerminalType = map.get("TerminalType");//终端类型
        this.TerminalVersion = map.get("TerminalVersion");//终端版本
        this.Nonce = map.get("Nonce");//代表本次请求的唯一ID
        this.AccountID = map.get("AccountID");//快递员ID
        this.StationId = map.get("StationId");//站点ID
    }

    /**
     * Plain four-string record; the adapters below write exactly these four values and nothing
     * else from it.
     */
    class MessageBean2 {
        String ExpressNo;//运单号
        String ReceiverMobile;//收件人手机号
        String ExpressCompanyId;//快递公司ID
        String StationId;//站点ID

        public MessageBean2(String expressNo, String receiverMobile, String expressCompanyId,
                            String stationId) {
            ExpressNo = expressNo;
            ReceiverMobile = receiverMobile;
            ExpressCompanyId = expressCompanyId;
            StationId = stationId;
        }
    }

    /**
     * Copies the four values of each MessageBean into a new MessageBean2 and keeps the list order.
     * An empty input gives an empty list, and a null input throws NullPointerException at
     * data.size().
     */
    private List<MessageBean2> getMessageData(List<MessageBean> data) {
        List<MessageBean2> listBean = new ArrayList<>();
        MessageBean bean;
        for (int i = 0, size = data.size(); i < size; i++) {
            bean = data.get(i);
            listBean.add(new MessageBean2(bean.getExpressNo(), bean.getReceiverMobile(), bean
                    .getExpressCompanyId(), bean.getStationId()));
        }
        return listBean;
    }

    public String getAccountID() {
        return AccountID;
    }

    public String getAppID() {
        return AppID;
    }

    public List<MessageBean2> getData() {
        return Data;
    }

    /**
     * 重写转换Json方法
     */
    public String getDataToString() {

        // Registers a hand-written adapter so each element becomes an object with keys ExpressNo,
        // ReceiverMobile, ExpressCompanyId and StationId in that order; two entries give a JSON
        // array of two such objects. If Data is null, Gson returns the text null.
        Gson gson = new GsonBuilder().registerTypeAdapter(MessageBean2.class,
                new TypeAdapter<MessageBean2>() {
                    @Override
                    public void write(JsonWriter out, MessageBean2 value) {
                        // Here an IOException from the writer is caught and printed instead of
                        // being passed on, which is the only difference from getDataToString2.
                        try {
                            out.beginObject();
                            // A null string goes through JsonWriter.value, which writes a null;
                            // with Gson's default of not serializing nulls, that key is left out
                            // of the object.
                            out.name("ExpressNo").value(value.ExpressNo);
                            out.name("ReceiverMobile").value(value.ReceiverMobile);
                            out.name("ExpressCompanyId").value(value.ExpressCompanyId);
                            out.name("StationId").value(value.StationId);
                            out.endObject();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public MessageBean2 read(JsonReader in) throws IOException {
                        return null;
                    }
                }).create();
        return gson.toJson(getData());
    }

    /**
     * Builds the same JSON as getDataToString, but its adapter declares IOException, so a writer
     * failure leaves toJson as Gson's JsonIOException instead of being printed.
     */
    public String getDataToString2() {

        Gson gson = new GsonBuilder().registerTypeAdapter(MessageBean2.class,
                new TypeAdapter<MessageBean2>() {
                    @Override
                    public void write(JsonWriter out, MessageBean2 value) throws IOException {
                        out.beginObject();
                        out.name("ExpressNo").value(value.ExpressNo);
                        out.name("ReceiverMobile").value(value.ReceiverMobile);
                        out.name("ExpressCompanyId").value(value.ExpressCompanyId);
                        out.name("StationId").value(value.StationId);
                        out.endObject();
                    }

                    @Override
                    public MessageBean2 read(JsonReader in) throws IOException {
                        return null;
                    }
                }).create();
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

    public String getStationId() {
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

    /**
     * Stores the given list reference without copying it, so later changes to that list show up in
     * the JSON.
     */
    public void setData(List<MessageBean2> data) {
        Data = data;
    }

    /**
     * Unlike setData, this takes MessageBean items, converts them through getMessageData and
     * replaces any previous list.
     */
    public void setDataToString(List<MessageBean> data) {
        Data = getMessageData(data);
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

    public void setStationId(String stationId) {
        StationId = stationId;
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
}
