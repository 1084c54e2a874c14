/*
 * Wraps one command content with its publishing settings. The topic starts as "SendBiz" and can be
 * replaced, while the quality of service is always 0 and the retained flag always false.
 */
package com.brirafen.couriers.bean.mqttbean;

/**
 * A command for the locker, posted on the EventBus for the MQTT service to publish: the content
 * (sent as Base64 JSON) and where and how to publish it.
 */
public class CmdToServerParent {
    private final CmdToServerContent cmdToServerContent;
    private String topic = "SendBiz";

    public CmdToServerParent(CmdToServerContent cmdToServerContent) {
        this.cmdToServerContent = cmdToServerContent;
    }

    public CmdToServerContent getCmdToServerContent() {
        return cmdToServerContent;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public int getQos() {
        return 0;
    }

    public boolean isRetained() {
        return false;
    }
}
