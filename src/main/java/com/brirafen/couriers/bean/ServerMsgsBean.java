/*
 * Groups two separate lists, one of announcements and one of system messages. Each list is stored
 * and returned by reference exactly as given.
 */
package com.brirafen.couriers.bean;

import com.brirafen.couriers.db.bean.SystemMessageBean;

import java.util.List;


public class ServerMsgsBean {

    /**
     * Both lists are null until their setters are called. Code reading them must handle null as
     * well as an empty list.
     */
    private List<AnnouncementBean> AnnouncementOuts;
    private List<SystemMessageBean> ServerMsgs;

    public List<AnnouncementBean> getAnnouncementOuts() {
        return AnnouncementOuts;
    }

    public List<SystemMessageBean> getServerMsgs() {
        return ServerMsgs;
    }

    public void setAnnouncementOuts(List<AnnouncementBean> announcementOuts) {
        AnnouncementOuts = announcementOuts;
    }

    public void setServerMsgs(List<SystemMessageBean> serverMsgs) {
        ServerMsgs = serverMsgs;
    }
}
