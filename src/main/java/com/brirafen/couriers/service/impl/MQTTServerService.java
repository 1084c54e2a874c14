/*
 * Runs a second MQTT bridge, built on MqttConnection and driven through MqttServiceListener
 * callbacks. The first start builds one client whose id is the zero-padded account id with no
 * random part. When the connection asks to resubscribe, the service subscribes to its SendBiz and
 * SweepCode topics; when a connect completes, it publishes an AppInit login command. Incoming
 * messages on those two topics are Base64-decoded, parsed and posted to EventBus as
 * ServerResultParent. Outgoing CmdToServerParent events are published, except AppInit, which
 * restarts the connection. Failures, losses and disconnects all post a synthetic disconnect
 * result, and MqttException from connect, subscribe or publish is discarded.
 */
package com.brirafen.couriers.service.impl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.bean.mqttbean.CmdToServerContent;
import com.brirafen.couriers.bean.mqttbean.CmdToServerParent;
import com.brirafen.couriers.bean.mqttbean.ServerResultChild;
import com.brirafen.couriers.bean.mqttbean.ServerResultContent;
import com.brirafen.couriers.bean.mqttbean.ServerResultParent;
import com.brirafen.couriers.request.ServiceRequestParams;
import com.brirafen.couriers.service.callback.MqttServiceListener;
import com.brirafen.couriers.net.crypto.DesCbcCrypto;
import com.brirafen.couriers.net.crypto.DesEcbCrypto;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.Base64Codec;
import com.brirafen.couriers.util.JsonUtils;
import com.brirafen.couriers.util.SpUtils;
import com.google.gson.Gson;

import java.util.Map;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class MQTTServerService extends Service implements MqttServiceListener {

    /**
     * Built once under a lock and reused across starts; null after onDestroy.
     */
    private MqttConnection mqttClient;
    private StringBuffer clientIdBuffer;
    private String boxSn = "";

    /**
     * These two topics are what subscribe() listens on and what onMessageReceived accepts.
     */
    private String[] publishTopics = new String[2];
    private int[] qosLevels = {0, 0};
    private Gson gson = new Gson();

    private void notifyDisconnected() {
        ServerResultParent result = new ServerResultParent();
        ServerResultContent resultContent = new ServerResultContent();
        resultContent.setCode(200);
        resultContent.setData(new ServerResultChild());
        result.setCon(resultContent);
        result.setMet("disconnect");
        EventBus.getDefault().post(result);
    }

    private void connect() {
        if (mqttClient == null) {
            // Double-checked on the MqttManager class object so concurrent starts build at most
            // one client; startConnection still runs on every start.
            synchronized (MqttManager.class) {
                if (mqttClient == null) {
                    initClient();
                }
            }
        }
        startConnection();
    }

    private void initClient() {
        if (mqttClient == null) {
            clientIdBuffer = new StringBuffer("8008");
            clientIdBuffer.append(AccountHelper.getAccountId2());
            // Inserts zeros after the four-character prefix until 16 characters, e.g. 800812345
            // becomes 8008000000012345.
            while (clientIdBuffer.length() < 16) {
                clientIdBuffer.insert(4, "0");
            }
            publishTopics[0] = clientIdBuffer.toString() + "/SendBiz";
            publishTopics[1] = clientIdBuffer.toString() + "/SweepCode";
            MqttConnection.MqttConnectionBuilder mqttConnectionBuilder = new MqttConnection.MqttConnectionBuilder(this);
            mqttConnectionBuilder.setServerUri(com.brirafen.couriers.BuildConfig.MQTT_URL);
            mqttConnectionBuilder.setClientId(clientIdBuffer.toString());
            mqttConnectionBuilder.setListener(this);
            mqttClient = mqttConnectionBuilder.build();
        }
    }

    private void publish(String payload, String topic, int qos, boolean isRetain) {
        try {
            mqttClient.publish(Base64Codec.encodeBase64(payload), topic, qos, isRetain);
        } catch (MqttException e) {
        }
    }

    private void sendInitMessage() {
        // With no application instance or no user info there is nothing to log in with, so a
        // disconnect result is posted instead.
        if (MyApplication.getInstance() == null) {
            notifyDisconnected();
            return;
        }
        if (MyApplication.getInstance().getUserInfo() == null) {
            notifyDisconnected();
            return;
        }
        String accountId = SpUtils.getString(getApplicationContext(), "USER_ACCOUNT", "");
        // The account must have at least eight characters; that prefix is used both to decrypt and
        // to re-encrypt the password.
        String prefix1 = accountId.substring(0, 8);
        String tempPassword = DesCbcCrypto.decrypt(prefix1, prefix1, MyApplication.getInstance().getUserInfo().getPassword());
        String newPwd = DesEcbCrypto.encryptToString(prefix1, tempPassword);

        // boxSn comes from the most recent start intent that carried one, since onStartCommand
        // updates it on each start.
        Map<String, String> params = ServiceRequestParams.buildAccountLoginParams("2", boxSn, accountId, newPwd, String.valueOf(System.currentTimeMillis()));
        CmdToServerContent cmdToServerContent = new CmdToServerContent(params, "AppInit");
        CmdToServerParent cmdToServerParent = new CmdToServerParent(cmdToServerContent);
        // No topic is set here, so the command's own topic, QoS and retain flag are used.
        publish(JsonUtils.toJson(cmdToServerParent.getCmdToServerContent()), cmdToServerParent.getTopic(), cmdToServerParent.getQos(), cmdToServerParent.isRetained());
    }

    private void startConnection() {
        try {
            this.mqttClient.connect();
        } catch (MqttException e) {
        }
    }

    private void subscribe() {
        try {
            this.mqttClient.subscribe(publishTopics, qosLevels, this);
        } catch (MqttException e) {
        }
    }

    @Override
    public void onConnected(IMqttToken iMqttToken) {
        // Only a completed token triggers the AppInit login.
        if (iMqttToken != null && iMqttToken.isComplete() == true) {
            sendInitMessage();
        }
    }

    @Override
    public void onMessageReceived(String topic, String payload) {
        // Messages on other topics are ignored; payloads are Base64-decoded before JSON parsing.
        if (topic.equals(publishTopics[0]) || topic.equals(publishTopics[1])) {
            Log.e("MQTT", "接收消息:" + Base64Codec.decodeBase64(payload));
            EventBus.getDefault().post(gson.fromJson(Base64Codec.decodeBase64(payload), ServerResultParent.class));
        }
    }

    @Override
    public void onConnectionFailed() {
        notifyDisconnected();
    }

    @Override
    public void onConnectionLost() {
        notifyDisconnected();
    }

    @Override
    public void resubscribe() {
        // Subscriptions are made whenever the connection asks for them, not right after connect.
        subscribe();
    }

    @Override
    public void onShutdown() {

    }

    @Override
    public void onDisconnected() {
        notifyDisconnected();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mqttClient != null) {
            mqttClient.close();
        }
        mqttClient = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CmdToServerParent cmdToServerParent) {
        Log.e("MQTT", "发送消息:" + JsonUtils.toJson(cmdToServerParent.getCmdToServerContent()));
        // AppInit restarts the connection, and its completion publishes a fresh AppInit through
        // onConnected; other commands are published as given.
        if (cmdToServerParent.getCmdToServerContent().getMet().equals("AppInit")) {
            startConnection();
        } else {
            publish(JsonUtils.toJson(cmdToServerParent.getCmdToServerContent()), cmdToServerParent.getTopic(), cmdToServerParent.getQos(), cmdToServerParent.isRetained());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // boxSn is updated before connect, even when the client already exists.
        if (intent != null && intent.hasExtra("boxSn")) {
            boxSn = intent.getStringExtra("boxSn");
        }
        connect();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
