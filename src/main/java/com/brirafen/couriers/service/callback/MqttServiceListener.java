/*
 * Events an MqttConnection reports to its listener: connect, message, failure, loss, disconnect,
 * shutdown, and a request to resubscribe.
 */
package com.brirafen.couriers.service.callback;

import org.eclipse.paho.client.mqttv3.IMqttToken;

public interface MqttServiceListener {

    void onConnected(IMqttToken iMqttToken);

    void onMessageReceived(String topic, String payload);

    void onConnectionFailed();

    void onConnectionLost();

    void resubscribe();

    void onShutdown();

    void onDisconnected();
}
