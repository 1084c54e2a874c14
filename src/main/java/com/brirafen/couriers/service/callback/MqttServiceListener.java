package com.brirafen.couriers.service.callback;

import org.eclipse.paho.client.mqttv3.e_2;

public interface MqttServiceListener {

    void onConnected(e_2 iMqttToken);

    void onMessageReceived(String topic, String payload);

    void onConnectionFailed();

    void onConnectionLost();

    void resubscribe();

    void onShutdown();

    void onDisconnected();
}
