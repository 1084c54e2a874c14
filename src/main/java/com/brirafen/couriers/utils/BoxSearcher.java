/*
 * Wraps BoxScanner, handing it the listener's onSearchComplete as its callback, and turns one
 * address or a whole third-part range into the list it scans. searchSegment must be called before
 * searchVague. setStopped(true) halts the running scan and blocks new ones until it is cleared.
 */
package com.brirafen.couriers.utils;

import android.content.Context;

import com.brirafen.couriers.bean.boxbean.IPConnectVO;
import com.brirafen.couriers.util.BoxScanner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The socket test's cabinet search: one address, or the 256 addresses of the phone's network
 * whose third part is given. onSearchComplete follows each address asked; while stopped, none is.
 */
public class BoxSearcher extends BoxScanner {
    private String segment = "";
    /**
     * Volatile, so a stop set on one thread is seen by a search started on another.
     */
    private volatile boolean stopped;

    public interface BoxSearchListener {
        void onSearchComplete();
    }

    public BoxSearcher(Context context, BoxSearchListener listener) {
        super(context, listener::onSearchComplete);
    }

    public void searchIp(String ip) {
        if (!stopped) {
            scan(Collections.singletonList(ip));
        }
    }

    public void searchSegment(String segment) {
        this.segment = segment;
    }

    public void searchVague() {
        String[] parts = subnet().split("\\.");
        List<String> addresses = new ArrayList<>();
        for (int i = 0; i < 256; i++) {
            addresses.add(parts[0] + "." + parts[1] + "." + segment + "." + i);
        }
        if (!stopped) {
            scan(addresses);
        }
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
        if (stopped) {
            stop();
        }
    }

    public ArrayList<IPConnectVO> getFoundIps() {
        // A new list, so changes to it leave the scanner's own devices untouched.
        return new ArrayList<>(getDevices());
    }
}
