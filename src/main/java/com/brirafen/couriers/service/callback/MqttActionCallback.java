package com.brirafen.couriers.service.callback;

import org.eclipse.paho.client.mqttv3.c_2;
import org.eclipse.paho.client.mqttv3.e_2;

public interface MqttActionCallback {

    void onDeliveryComplete(c_2 token);

    void onSubscribeFailure(e_2 token, Throwable throwable);

    void onMessageArrived(String topic, String message, int qos);

    void onReconnectComplete(e_2 token);

    void onConnectFailure(e_2 token, Throwable throwable);

    void onConnectSuccess(e_2 token);

    void onConnectionLost(Throwable throwable);
}
