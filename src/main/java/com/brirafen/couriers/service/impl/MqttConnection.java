/*
 * Wraps one Paho MqttAndroidClient and relays its events to a single MqttServiceListener. A caller
 * builds the instance through MqttConnectionBuilder, whose build() runs the constructor. The
 * constructor creates the client, registers this object as its MqttCallback and prepares the
 * connect options. connect() must follow before publish() or subscribe() are useful. Connect,
 * subscribe and client callbacks all go to the listener field, and each is skipped while that
 * field is null; close() clears the listener and also nulls the client.
 */
package com.brirafen.couriers.service.impl;

import android.content.Context;
import android.util.Log;

import com.brirafen.couriers.service.callback.MqttServiceListener;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * <p>MQTT连接类
 */
public class MqttConnection implements MqttCallback {

    private String serverUri = "";
    private String username = "";
    private String password = "";
    private String clientId = "";
    /**
     * The constructor overwrites this with the builder's value, so instances use the builder's
     * 30-second connection timeout.
     */
    private int connectionTimeout = 10;
    private int keepAliveInterval = 20;
    private boolean cleanSession = true;
    private boolean automaticReconnect = false;
    /**
     * Created in the constructor and set to null by close(). connect(), publish() and subscribe()
     * dereference it without a check, so they must not be called after close().
     */
    private MqttAndroidClient client = null;
    private MqttConnectOptions connectOptions = null;
    private MqttServiceListener listener = null;
    private Context context;


    /**
     * Collects settings for MqttConnection. Only the server URI, client id and listener have
     * setters, so the credential, timeout, keep-alive, session and reconnect fields keep the
     * defaults shown here.
     */
    public static final class MqttConnectionBuilder {

        private String serverUri = "";
        private String username = "";
        private String password = "";
        private String clientId = "";
        private int connectionTimeout = 30;
        private int keepAliveInterval = 20;
        private boolean cleanSession = true;
        private boolean automaticReconnect = false;
        private MqttServiceListener listener = null;
        private Context context;

        public MqttConnectionBuilder(Context context) {
            this.context = context;
        }

        public MqttConnectionBuilder setServerUri(String serverUri) {
            this.serverUri = serverUri;
            return this;
        }

        public MqttConnectionBuilder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public MqttConnectionBuilder setListener(MqttServiceListener listener) {
            this.listener = listener;
            return this;
        }


        /**
         * Each call returns a new connection with its own client, so two calls give two separate
         * MQTT clients with the same client id.
         */
        public MqttConnection build() {
            return new MqttConnection(this);
        }

    }


    public MqttConnection(MqttConnectionBuilder builder) {
        this.context = builder.context;
        this.serverUri = builder.serverUri;
        this.username = builder.username;
        this.password = builder.password;
        this.clientId = builder.clientId;
        this.connectionTimeout = builder.connectionTimeout;
        this.keepAliveInterval = builder.keepAliveInterval;
        this.cleanSession = builder.cleanSession;
        this.automaticReconnect = builder.automaticReconnect;
        this.listener = builder.listener;

        // The client is bound to this object as its callback before any connect, so connection
        // loss, arrivals and delivery reports reach the MqttCallback methods at the end of the
        // class.
        client = new MqttAndroidClient(context, serverUri, clientId);
        client.setCallback(this);
        connectOptions = new MqttConnectOptions();
        connectOptions.setCleanSession(cleanSession);
        connectOptions.setConnectionTimeout(connectionTimeout);
        connectOptions.setKeepAliveInterval(keepAliveInterval);
        // Null or empty credentials are left off the options rather than sent. With the builder
        // defaults both are empty, so no user name or password is set.
        if (isNotEmpty(username)) {
            connectOptions.setUserName(username);
        }
        if (isNotEmpty(password)) {
            connectOptions.setPassword(password.toCharArray());
        }
        connectOptions.setAutomaticReconnect(automaticReconnect);
    }

    /**
     * 关闭连接
     */
    public void close() {
        // Makes a second close() do nothing. The finally nulls the client even if
        // unregisterResources throws, and that exception is dropped.
        if (client != null) {
            try {
                client.unregisterResources();
                // Once unregistering succeeds, any callback still arriving from the client is
                // ignored because the listener is gone.
                listener = null;
            } catch (Exception ex) {
            } finally {
                client = null;
            }
        }
    }


    /**
     * 连接
     */
    public void connect() throws MqttException {
        // Asynchronous: the method returns before the connection exists, and the outcome arrives
        // through this action listener. A success asks the listener to resubscribe, so
        // subscriptions are re-established after every successful connect.
        client.connect(connectOptions, null, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                if (listener != null) {
                    listener.resubscribe();
                }
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                // The failure is logged only when a listener is present.
                if (listener != null) {
                    Log.e("MQTT", "ConnectFailed--" + exception.toString());
                    listener.onConnectionFailed();
                }
            }
        });
    }

    /**
     * Returns false only for null and ""; a string of spaces such as " " counts as not empty.
     */
    public boolean isNotEmpty(String str) {
        return null != str && !"".equals(str);
    }


    /**
     * 发布信息
     *
     * @param publishMessage 要发布的信息
     * @param publicTopic    要发布的主题
     * @param qos            信息的QOS
     * @param withDit        是否保留到MQTT服务端
     */
    public void publish(String publishMessage, String publicTopic,
                        int qos, boolean withDit) throws MqttException {
        // A null or empty message is dropped with no error and no callback. The text is encoded
        // with the platform default charset, and withDit is passed as the retained flag.
        if (!isNotEmpty(publishMessage)) {
            return;
        }
        client.publish(publicTopic, publishMessage.getBytes(), qos, withDit);
    }

    /**
     * The context argument is handed to Paho as the user context of the subscribe token. A
     * subscribe success is reported as onConnected with the token, and a subscribe failure as
     * onConnectionLost.
     */
    public void subscribe(String[] filter, int[] qoss, Context context) throws MqttException {
        client.subscribe(filter, qoss, context, new IMqttActionListener() {
            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                if (listener != null) {
                    listener.onConnectionLost();
                }
            }

            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                if (listener != null) {
                    listener.onConnected(asyncActionToken);
                }
            }
        });
    }

    /**
     * The client calls this when an established connection drops. It is forwarded as
     * onDisconnected, which is separate from connect failures, since those go to
     * onConnectionFailed.
     */
    @Override
    public void connectionLost(Throwable cause) {
        if (listener != null) {
            listener.onDisconnected();
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {
        if (listener != null) {
            // Payload bytes are decoded with the platform default charset, matching how publish()
            // encodes them.
            String msg = new String(message.getPayload());
            listener.onMessageReceived(topic, msg);
        }
    }

    /**
     * Fires when a published message finishes delivery, and the listener is told through
     * onShutdown.
     */
    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        if (listener != null) {
            listener.onShutdown();
        }
    }
}
