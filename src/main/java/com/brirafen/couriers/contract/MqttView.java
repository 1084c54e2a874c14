/*
 * View contract for an MQTT-driven screen: it receives connect and close events, acks, logins,
 * messages, notices and results as ServerResultParent, plus errors and warnings as code and
 * message.
 */
package com.brirafen.couriers.contract;

import com.brirafen.couriers.bean.CompanyBean;
import com.brirafen.couriers.bean.mqttbean.ServerResultParent;
import com.brirafen.couriers.db.bean.ExpressAndPhoneBean;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.List;

public interface MqttView extends BaseView {
    /**
     * Connection control (disconnect, reconnectMqtt) sits on the view alongside the event
     * callbacks.
     */
    void disconnect();

    void onConnected();

    void onExpressPhone(ExpressAndPhoneBean expressAndPhoneBean);

    void onMqttAck(ServerResultParent serverResultParent);

    void onMqttClosed();

    void onMqttError(int code, String message);

    void onMqttLogin(ServerResultParent serverResultParent);

    void onMqttMessage(ServerResultParent serverResultParent);

    void onMqttNotice(ServerResultParent serverResultParent);

    void onMqttResult(ServerResultParent serverResultParent);

    void onMqttWarning(int code, String message);

    void reconnectMqtt();

    /**
     * Also receives a CompanyBean list and an ExpressAndPhoneBean.
     */
    void showCompanies(List<CompanyBean> list);
}
