/*
 * Base Android service for MQTT work that holds a connection and a topic list supplied by
 * subclasses through getTopics. While connected, each start command disconnects and reloads the
 * topics. Destroying the service disconnects.
 */
package com.brirafen.dynetlib.mqtt

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.brirafen.dynetlib.mqtt.client.MqttConnection

import org.eclipse.paho.client.mqttv3.MqttException

abstract class BasicMqttService : Service() {
    private var connected = false
    private val topics = mutableListOf<String>()
    private var connection: MqttConnection? = null

    protected abstract fun getTopics(): List<String>

    override fun onCreate() {
        super.onCreate()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }


    override fun onDestroy() {
        super.onDestroy()
        disconnect()
    }

    /**
     * Topics are refreshed only while connected, and disconnect runs first, so isConnected is
     * false afterwards.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (isConnected()) {
            disconnect()
            topics.clear()
            topics.addAll(getTopics())
        }
        return super.onStartCommand(intent, flags, startId)
    }


    /**
     * The flag is cleared even if disconnect throws, but in that case connection stays set.
     */
    open fun disconnect() {
        try {
            connection?.disconnect()
            connection = null
        } catch (e: MqttException) {
            e.printStackTrace()
        } finally {
            connected = false
        }
    }

    open fun isConnected(): Boolean {
        return connected && connection != null && connection!!.isConnected()
    }

}
