/*
 * Exposes the connection status check and disconnect that BasicMqttService calls.
 */
package com.brirafen.dynetlib.mqtt.client

import org.eclipse.paho.client.mqttv3.MqttException


class MqttConnection {

    fun isConnected(): Boolean = throw NullPointerException()

    @Throws(MqttException::class)
    fun disconnect(): Unit = throw NullPointerException()
}
