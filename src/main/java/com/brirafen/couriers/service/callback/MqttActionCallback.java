/*
 * Callback set passed to MqttManager.connect, reporting connection success, failure, loss and
 * reconnection, subscription failure, delivery completion, and each arrived message with its
 * topic, payload string and QoS.
 */
package com.brirafen.couriers.service.callback;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public interface MqttActionCallback {

    void onDeliveryComplete(IMqttDeliveryToken token);

    void onSubscribeFailure(IMqttToken token, Throwable throwable);

    void onMessageArrived(String topic, String message, int qos);

    void onReconnectComplete(IMqttToken token);

    void onConnectFailure(IMqttToken token, Throwable throwable);

    void onConnectSuccess(IMqttToken token);

    void onConnectionLost(Throwable throwable);
}
