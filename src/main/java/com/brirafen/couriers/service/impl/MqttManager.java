/*
 * Owns a Paho MqttAndroidClient and forwards connect, subscribe, message, connection-loss and
 * delivery events to one MqttActionCallback. MqttManagerBuilder.build(context) copies the settings
 * and calls initClient(), which creates the client and its connect options. connect(callback) then
 * stores the callback and starts the asynchronous connection. The client-level MqttCallback, the
 * connect listener and each subscribe listener all read that one callback field. It stays null
 * until connect() runs, so events before that are dropped. Exceptions from Paho calls are caught
 * and logged or printed rather than thrown.
 */
package com.brirafen.couriers.service.impl;

import android.content.Context;
import android.util.Log;

import com.brirafen.couriers.service.callback.MqttActionCallback;
import com.brirafen.couriers.util.StringUtils;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * MQTT客户端管理类，连接、订阅和发布的事件都转发给MqttActionCallback
 */
public class MqttManager {
    /**
     * Null after close(). connect(), publish() and subscribe() dereference it without a check,
     * while isConnected() and unsubscribeAndDisconnect() handle null.
     */
    private MqttAndroidClient client;
    private MqttConnectOptions connectOptions;
    private Context context;
    private String logTag = "MQTTService";

    private String serverUri = "";
    private String username = "";
    private String password = "";
    private String clientId = "";
    private int connectionTimeout = 10;
    private int keepAliveInterval = 20;
    private boolean cleanSession = false;
    private boolean automaticReconnect = false;

    /**
     * Set only by connect(). Every event path reads it and skips delivery while it is null.
     */
    private MqttActionCallback listener;

    /**
     * Only the server URI and client id have setters. The other fields keep these defaults, so
     * managers connect with a persistent session (cleanSession false), automatic reconnect on, and
     * no credentials.
     */
    public static final class MqttManagerBuilder {
        private Context context;
        private String serverUri = "";
        private String username = "";
        private String password = "";
        private String clientId = "";
        private int connectionTimeout = 10;
        private int keepAliveInterval = 20;
        private boolean extraFlag = false;
        private boolean cleanSession = false;
        private boolean automaticReconnect = true;

        public MqttManagerBuilder setServerUri(String serverUri) {
            this.serverUri = serverUri;
            return this;
        }

        public MqttManagerBuilder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        /**
         * The context is supplied at build time rather than through a setter; the
         * MqttAndroidClient created in the constructor needs it.
         */
        public MqttManager build(Context context) {
            this.context = context;
            return new MqttManager(this);
        }
    }

    public MqttManager(MqttManagerBuilder builder) {
        this.context = builder.context;
        this.serverUri = builder.serverUri;
        this.username = builder.username;
        this.password = builder.password;
        this.clientId = builder.clientId;
        this.connectionTimeout = builder.connectionTimeout;
        this.keepAliveInterval = builder.keepAliveInterval;
        boolean extraFlag = builder.extraFlag;
        this.cleanSession = builder.cleanSession;
        this.automaticReconnect = builder.automaticReconnect;
        initClient();
    }

    private void initClient() {
        client = new MqttAndroidClient(context, serverUri, clientId);
        // Instance field initializers run before the constructor body, so mqttCallback and
        // connectListener, declared at the bottom, are already non-null when registered here.
        client.setCallback(mqttCallback);
        connectOptions = new MqttConnectOptions();
        connectOptions.setCleanSession(cleanSession);
        connectOptions.setConnectionTimeout(connectionTimeout);
        connectOptions.setKeepAliveInterval(keepAliveInterval);
        // Credentials are set only when StringUtils reports them non-empty; with the builder
        // defaults neither is set.
        if (StringUtils.isNotEmpty(username)) {
            connectOptions.setUserName(username);
        }
        if (StringUtils.isNotEmpty(password)) {
            connectOptions.setPassword(password.toCharArray());
        }
        connectOptions.setAutomaticReconnect(automaticReconnect);
    }

    /**
     * 关闭连接
     */
    public void close() {
        // Unregisters the Android service resources and then closes the client. An exception from
        // either is logged, and the client is still nulled, so a later close() does nothing.
        if (client != null) {
            try {
                client.unregisterResources();
                client.close();
            } catch (Exception ex) {
                Log.e(logTag, ex.getMessage() + "-----close----->");
            } finally {
                client = null;
            }
        }
    }

    /**
     * 连接
     */
    public void connect(MqttActionCallback callback) {
        // Replaces any earlier callback, so events from subscriptions made before this call also
        // reach the new one.
        this.listener = callback;
        try {
            // Returns at once, and the result arrives through connectListener. A synchronous
            // MqttException is only printed, so the caller gets no failure callback in that case.
            client.connect(connectOptions, null, connectListener);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注销监听的主题及断开连接
     */
    public void unsubscribeAndDisconnect(String[] topicFilters) {
        try {
            // When not connected, nothing is unsubscribed or disconnected. Both calls are
            // asynchronous, and the disconnect is issued without waiting for the unsubscribe to
            // finish.
            if (isConnected()) {
                client.unsubscribe(topicFilters);
                client.disconnect();
            }
        } catch (MqttException e) {
            Log.e(logTag, e.getMessage() + "-----disconnect----->");
        }
    }

    public boolean isConnected() {
        try {
            // Any exception thrown by the client during the check is treated as not connected.
            return client != null && client.isConnected();
        } catch (Exception e) {

        }
        return false;
    }


    /**
     * 发布信息
     *
     * @param publishMessage 要发布的信息
     * @param publicTopic    要发布的主题
     * @param qos            信息的QOS
     * @param withDit        是否保留到MQTT服务端
     */
    public void publish(String publishMessage, String publicTopic, int qos, boolean withDit) {
        // Null or empty messages are skipped silently.
        if (StringUtils.isEmpty(publishMessage)) {
            return;
        }
        try {
            Log.e(logTag, publishMessage + "-----publish   ------>" + withDit);
            // The payload uses the platform default charset, and withDit is passed as the retained
            // flag.
            client.publish(publicTopic, publishMessage.getBytes(), qos, withDit);
        } catch (MqttException e) {
            Log.e(logTag, e.getMessage() + "-----publish  error  ------>");
        }
    }

    /**
     * The context parameter is not passed to Paho; the user context is null. A successful
     * subscribe is reported as onReconnectComplete with its token, and a failure as
     * onSubscribeFailure.
     */
    public void subscribe(String[] filter, int[] qoss, Context context) {
        try {
            client.subscribe(filter, qoss, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    if (listener != null) {
                        listener.onReconnectComplete(asyncActionToken);
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    if (listener != null) {
                        listener.onSubscribeFailure(asyncActionToken,exception);
                    }
                }
            });
        } catch (MqttException e) {
            Log.e(logTag, e.getMessage() + "-----subscribe----->");
        }
    }

    /**
     * Registered with the client in initClient(). It handles events that are not tied to one
     * action token: connection loss, arrivals and delivery completion.
     */
    private MqttCallback mqttCallback = new MqttCallback() {
        @Override
        public void connectionLost(Throwable cause) {
            if (listener != null) {
                listener.onConnectionLost(cause);
            }
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            // The payload is decoded with the platform default charset before the listener check,
            // and the message QoS is forwarded with it.
            String msg = new String(message.getPayload());
            if (listener != null) {
                listener.onMessageArrived(topic, msg, message.getQos());
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            if (listener != null) {
                listener.onDeliveryComplete(token);
            }
        }
    };

    /**
     * Every connect() uses this listener, so each attempt reports through onConnectSuccess or
     * onConnectFailure of whichever callback is current.
     */
    private IMqttActionListener connectListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            if (listener != null) {
                listener.onConnectSuccess(asyncActionToken);
            }
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            if (listener != null) {
                listener.onConnectFailure(asyncActionToken, exception);
            }
        }
    };
}
