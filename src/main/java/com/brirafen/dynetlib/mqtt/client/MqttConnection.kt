package com.brirafen.dynetlib.mqtt.client

import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.h


/**
 * Both members throw NullPointerException on every call, so callers see that exception, not a
 * state value.
 */
class MqttConnection : h {

    fun isConnected(): Boolean = throw NullPointerException()

    @Throws(MqttException::class)
    fun disconnect(): Unit = throw NullPointerException()
}
