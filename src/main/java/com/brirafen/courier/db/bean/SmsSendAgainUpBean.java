/*
 * Builds the body of a resend request. The constructor copies the shared request fields from a
 * string map, and setDataToString turns a list of MessageBean into inner MessageBean2 rows.
 * getDataToString and getDataToString2 then write only those rows to a JSON array through Gson,
 * using a hand-written adapter that fixes each row's keys and their order. Data stays null until
 * setData or setDataToString runs, so one of those must be called before the JSON is built.
 */
package com.brirafen.courier.db.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * //短信发送重发请求
 * {"ReqTime":"","AppID":"","TenantID":"","TerminalType":"","TerminalVersion":"","Nonce":"",
 * "Signature":"","AccountID":"","StationId":"","Data":[{"ExpressNo":"","ReceiverMobile":"","ExpressCompanyId":"","StationId":""}]}
 */
public class SmsSendAgainUpBean {

    private String ReqTime;
    private String AppID;
    private String TenantID;
    private String TerminalType;
    private String TerminalVersion;
    private String Nonce;
    private String Signature;
    private String AccountID;
    private String StationId;
    /**
     * Left null by the constructor; filled by setData or setDataToString.
     */
    private List<MessageBean2> Data;

    /**
     * Copies eight entries by exact key name; a key absent from the map leaves its field null, and
     * a null map throws NullPointerException on the first get.
     */
    public SmsSendAgainUpBean(Map<String, String> map) {
        this.ReqTime = map.get("ReqTime");
        this.AppID = map.get("AppID");
        this.TenantID = map.get("TenantID");
        this.TerminalType = map.get("TerminalType");
        this.TerminalVersion = map.get("TerminalVersion");
        this.Nonce = map.get("Nonce");
        this.AccountID = map.get("AccountID");
        this.StationId = map.get("StationId");
    }

    public String getReqTime() {
        return ReqTime;
    }

    public void setReqTime(String ReqTime) {
        this.ReqTime = ReqTime;
    }

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String AppID) {
        this.AppID = AppID;
    }

    public String getTenantID() {
        return TenantID;
    }

    public void setTenantID(String TenantID) {
        this.TenantID = TenantID;
    }

    public String getTerminalType() {
        return TerminalType;
    }

    public void setTerminalType(String TerminalType) {
        this.TerminalType = TerminalType;
    }

    public String getTerminalVersion() {
        return TerminalVersion;
    }

    public void setTerminalVersion(String TerminalVersion) {
        this.TerminalVersion = TerminalVersion;
    }

    public String getNonce() {
        return Nonce;
    }

    public void setNonce(String Nonce) {
        this.Nonce = Nonce;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String Signature) {
        this.Signature = Signature;
    }

    public String getAccountID() {
        return AccountID;
    }

    public void setAccountID(String AccountID) {
        this.AccountID = AccountID;
    }

    public String getStationId() {
        return StationId;
    }

    public void setStationId(String StationId) {
        this.StationId = StationId;
    }


    public List<MessageBean2> getData() {
        return Data;
    }

    public void setData(List<MessageBean2> Data) {
        this.Data = Data;
    }

    /**
     * A row holding the four values the JSON adapters write; as a non-static inner class, each
     * instance is tied to the enclosing SmsSendAgainUpBean that created it.
     */
    class MessageBean2 {

        String ExpressNo;
        String ReceiverMobile;
        String ExpressCompanyId;
        String StationId;

        public MessageBean2(String expressNo, String receiverMobile, String expressCompanyId, String stationId) {
            this.ExpressNo = expressNo;
            this.ReceiverMobile = receiverMobile;
            this.ExpressCompanyId = expressCompanyId;
            this.StationId = stationId;
        }
    }

    /**
     * Maps each MessageBean to a MessageBean2 in list order, copying express number, receiver
     * mobile, company id and station id; an empty list gives an empty result, and a null list
     * throws NullPointerException at the loop.
     */
    private List<MessageBean2> getMessageData(List<MessageBean> list) {
        List<MessageBean2> data = new ArrayList<>();
        for (MessageBean bean : list) {
            data.add(new MessageBean2(bean.getExpressNo(), bean.getReceiverMobile(), bean.getExpressCompanyId(), bean.getStationId()));
        }
        return data;
    }

    /**
     * Replaces Data with a fresh list, so rows set earlier are discarded rather than appended to.
     */
    public void setDataToString(List<MessageBean> list) {
        this.Data = getMessageData(list);
    }

    /**
     * Serializes Data as a JSON array whose objects have the keys ExpressNo, ReceiverMobile,
     * ExpressCompanyId and StationId in that order. For example, one row gives
     * [{"ExpressNo":...,"StationId":...}], an empty list gives [] and an unset Data gives null.
     * The adapter's read always returns null, so this Gson instance is for output only.
     */
    public String getDataToString() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(MessageBean2.class, new TypeAdapter<MessageBean2>() {
                    @Override
                    public void write(JsonWriter out, MessageBean2 value)  {
                        // An IOException while writing a row is printed here and not passed on, so
                        // it does not reach the caller of getDataToString.
                        try {
                            out.beginObject();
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
                })
                .create();
        return gson.toJson(getData());
    }


    /**
     * Writes the same JSON as getDataToString, but its adapter lets an IOException leave write
     * instead of catching it inside the adapter.
     */
    public String getDataToString2() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(MessageBean2.class, new TypeAdapter<MessageBean2>() {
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
                })
                .create();
        return gson.toJson(getData());
    }

}
