/*
 * Keeps one MQTT client alive for the signed-in account and links it to EventBus. The first start
 * builds the client id and topics once, builds the client, then connects. On connect success the
 * client subscribes to the account's topic, and each message on that topic is Base64-decoded,
 * parsed into a ServerResultParent and posted to EventBus. Outgoing CmdToServerParent events are
 * JSON-encoded, Base64-encoded and published on topic Biz, except a Connect command, which
 * reconnects instead. Connect, subscribe and connection-loss failures all post a synthetic
 * disconnect result, and onDestroy unsubscribes, closes and drops the client.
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
import com.brirafen.couriers.service.callback.MqttActionCallback;
import com.brirafen.couriers.net.crypto.DesCbcCrypto;
import com.brirafen.couriers.net.crypto.DesEcbCrypto;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.Base64Codec;
import com.brirafen.couriers.util.JsonUtils;
import com.brirafen.couriers.util.SpUtils;
import com.brirafen.couriers.util.StringUtils;
import com.google.gson.Gson;

import java.util.Map;

import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class MQTTBMGServerService extends Service {

    /**
     * Created once in createClient and kept until onDestroy; null means the next start must
     * rebuild the id and topics.
     */
    private MqttManager mqttClient;
    private StringBuffer clientIdBuffer;
    private String      boxSn           = "";

    /**
     * Only publishTopics[0] is set, and it is used only when unsubscribing on destroy; outgoing
     * messages go to the Biz topic set on each command.
     */
    private String[] publishTopics   = new String[1];
    private String[] subscribeTopics = new String[1];
    private int[]    qosLevels       = {0};
    private Gson     gson            = new Gson();

    /**
     * Builds a reply with met "disconnect", code 200 and an empty child, so listeners learn of
     * lost links through the same ServerResultParent channel as real server replies.
     */
    private void notifyDisconnected() {
        ServerResultParent result = new ServerResultParent();
        ServerResultContent resultContent = new ServerResultContent();
        resultContent.setCode(200);
        resultContent.setData(new ServerResultChild());
        result.setCon(resultContent);
        result.setMet("disconnect");
        EventBus.getDefault().post(result);
    }

    private void connect(Intent intent) {
        // The id and topics are built only before the first client exists, so a later start with a
        // different boxSn keeps the old values.
        if (mqttClient == null) {
            initClientId(intent);
        }
        createClient();
    }

    private void initClientId(Intent intent) {
        clientIdBuffer = new StringBuffer("8008");
        if (intent != null && intent.hasExtra("boxSn")) {
            boxSn = intent.getStringExtra("boxSn");
        }
        clientIdBuffer.append(AccountHelper.getAccountId2());
        // Appends a random integer from 0 to 9,999,999, so two sessions of one account get
        // different client ids while sharing one subscribe topic.
        clientIdBuffer.append((int) (Math.random() * (1000 * 10000 - 1 + 1)));

        // Inserts zeros after the four-character prefix until the id reaches 16 characters; e.g.
        // 8008 + 12 + 345 gives 800812345, which becomes 8008000000012345. Longer values are left
        // as they are.
        while (clientIdBuffer.length() < 16) {
            clientIdBuffer.insert(4, "0");
        }
        publishTopics[0] = clientIdBuffer.toString() + "/Biz";

        // The subscribe topic has no random part, so it depends only on the account id.
        StringBuffer subscribeBuffer = new StringBuffer("8008");
        subscribeBuffer.append(AccountHelper.getAccountId2());

        while (subscribeBuffer.length() < 16) {
            subscribeBuffer.insert(4, "0");
        }
        subscribeTopics[0] = subscribeBuffer.toString() + "/Biz";
    }

    private void createClient() {
        if (mqttClient == null) {
            MqttManager.MqttManagerBuilder builder = new MqttManager.MqttManagerBuilder();
            builder.setServerUri(com.brirafen.couriers.BuildConfig.MQTT_URL);
            builder.setClientId(clientIdBuffer.toString());
            mqttClient = builder.build(this);
        }
        // Runs on every start, so a repeated start connects the existing client again with a fresh
        // callback.
        subscribe();
    }

    private void publish(String payload, String topic, int qos, boolean isRetain) {
        Log.e("MQTT", "发送信息：" + topic);
        mqttClient.publish(Base64Codec.encodeBase64(payload), topic, qos, isRetain);
    }

    private void sendConnectMessage() {

        String accountId = SpUtils.getString(getApplicationContext(), "USER_ACCOUNT", "");
        // The stored account must have at least eight characters; substring throws otherwise, and
        // nothing here catches it.
        String prefix1 = accountId.substring(0, 8);
        // The stored password is decrypted using the account's first eight characters, then
        // re-encrypted with DesEcbCrypto under the same prefix before going into the Connect login
        // parameters.
        String tempPassword = DesCbcCrypto.decrypt(prefix1,prefix1,MyApplication.getInstance().getUserInfo().getPassword());
        String newPwd = DesEcbCrypto.encryptToString(prefix1,tempPassword);

        Map<String, String> params = ServiceRequestParams.buildAccountLoginParams("8", boxSn, accountId, newPwd, String.valueOf(System.currentTimeMillis()));
        CmdToServerContent cmdToServerContent = new CmdToServerContent(params, "Connect");
        CmdToServerParent cmdToServerParent = new CmdToServerParent(cmdToServerContent);
        cmdToServerParent.setTopic("Biz");
        publish(JsonUtils.toJson(cmdToServerParent.getCmdToServerContent()), cmdToServerParent.getTopic(), cmdToServerParent.getQos(), cmdToServerParent.isRetained());
    }

    private void subscribe() {
        mqttClient.connect(new MqttActionCallback() {
            @Override
            public void onDeliveryComplete(org.eclipse.paho.client.mqttv3.IMqttDeliveryToken token) {
                Log.e("MQTT", token + "---------------->deliveryComplete");
            }

            @Override
            public void onSubscribeFailure(IMqttToken token, Throwable throwable) {
                Log.e("MQTT", "---------------->subscribeFail");
                notifyDisconnected();
            }

            @Override
            public void onMessageArrived(String topic, String message, int qos) {
                if (StringUtils.equals(topic, subscribeTopics[0])) {
                    ServerResultParent parent = gson.fromJson(Base64Codec.decodeBase64(message), ServerResultParent.class);
                    Log.e("MQTT", "服务器返回的数据：" + gson.toJson(parent));
                    EventBus.getDefault().post(parent);
                }
            }

            @Override
            public void onReconnectComplete(IMqttToken iMqttToken) {
                // After an automatic reconnect, the server session is set up again by publishing a
                // Connect login command; a first connection only subscribes.
                if (iMqttToken != null && iMqttToken.isComplete() == true) {
                    sendConnectMessage();
                }
            }

            @Override
            public void onConnectFailure(IMqttToken iMqttToken, Throwable throwable) {
                Log.e("MQTT", "---------------->connectFailed");
                notifyDisconnected();
            }

            @Override
            public void onConnectSuccess(IMqttToken iMqttToken) {
                Log.e("MQTT", new Gson().toJson(subscribeTopics) + "---------------->connectSuccess" + new Gson().toJson(clientIdBuffer));
                if (mqttClient != null) {
                    mqttClient.subscribe(subscribeTopics, qosLevels, null);
                }
            }

            @Override
            public void onConnectionLost(Throwable throwable) {
                Log.e("MQTT", "---------------->connectLost");
                // A loss with no cause is only logged and posts no disconnect event.
                if (throwable != null) {
                    throwable.printStackTrace();
                    notifyDisconnected();
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("MQTT", "---------------->onDestroy");
        if (mqttClient != null) {
            mqttClient.unsubscribeAndDisconnect(publishTopics);
            mqttClient.close();
        }
        mqttClient = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CmdToServerParent cmdToServerParent) {
        Log.e("MQTT", "-----onEvent----->");
        cmdToServerParent.setTopic("Biz");
        // A Connect command reconnects through subscribe() instead of being published; every other
        // command is published on Biz.
        if (cmdToServerParent.getCmdToServerContent().getMet().equals("Connect")) {
            subscribe();
        } else {
            publish(JsonUtils.toJson(cmdToServerParent.getCmdToServerContent()), cmdToServerParent.getTopic(), cmdToServerParent.getQos(), cmdToServerParent.isRetained());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        connect(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
