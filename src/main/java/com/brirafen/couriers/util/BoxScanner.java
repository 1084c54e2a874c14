/*
 * Sends the scan command to each candidate address on a pool of 16 threads and collects the
 * addresses that answer with Code 200. A generation counter under the scanner's lock ties every
 * reply to the scan that sent it. A newer scan, started through scan, clears the list, and late
 * replies from an older scan are neither added nor reported. getDevices hands out a copy, so
 * readers never see the list change while they use it.
 */
package com.brirafen.couriers.util;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.brirafen.couriers.bean.boxbean.BoxC;
import com.brirafen.couriers.bean.boxbean.IPConnectVO;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Looks for cabinets on the phone's Wi-Fi network: asks every address of its /24 (command 1001)
 * and keeps those that answer. onScanFinished is called once per address, 256 times in all.
 */
public class BoxScanner {
    private final Context context;
    private final ScanListener listener;
    private final List<IPConnectVO> devices = new ArrayList<>();
    private ExecutorService executor;
    /**
     * Raised by each scan. Tasks compare their captured value with it to tell whether their scan
     * is still the current one.
     */
    private int generation;

    public interface ScanListener {
        void onScanFinished();
    }

    public BoxScanner(Context context, ScanListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /** The first three parts of the phone's Wi-Fi address, e.g. "192.168.1.". */
    protected String subnet() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int ip = wifi == null ? 0 : wifi.getConnectionInfo().getIpAddress();
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + ".";
    }

    public synchronized List<IPConnectVO> getDevices() {
        return new ArrayList<>(devices);
    }

    public void startScan() {
        String prefix = subnet();
        List<String> addresses = new ArrayList<>();
        // Covers 0 through 255, including the network and broadcast addresses, so a full scan has
        // 256 tasks and 256 callbacks.
        for (int i = 0; i < 256; i++) {
            addresses.add(prefix + i);
        }
        scan(addresses);
    }

    /** Asks each address in turn (command 1001); onScanFinished follows each answer or silence. */
    protected void scan(List<String> addresses) {
        // Stops any previous scan first. Its queued tasks are dropped and its running ones are
        // interrupted.
        stop();
        final int gen;
        synchronized (this) {
            devices.clear();
            // Clearing the list and raising the generation under the same lock that tasks use
            // means no reply from an older scan can slip in between the two steps.
            gen = ++generation;
        }
        // Encoded once and shared by every task.
        String command = JsonEncoder.toEncodedJson(new BoxC("1001"));
        executor = Executors.newFixedThreadPool(16);
        for (String ip : addresses) {
            executor.execute(() -> {
                // A reply that is not a JSON object ends in the catch block below, so that address
                // counts as empty.
                String reply = HttpCmdTask.send(ip, command);
                try {
                    JSONObject json = new JSONObject(reply);
                    // optInt returns 0 when Code is missing, so only an explicit 200 adds a
                    // device.
                    if (json.optInt("Code") == 200) {
                        synchronized (this) {
                            if (gen != generation) return;
                            devices.add(new IPConnectVO(json.optString("Name"), ip, json.optString("BoxNo"), "", true,
                                    json.optString("Msg"), json.optInt("Desks"), json.optInt("Version")));
                        }
                    }
                } catch (Exception ignored) {
                    // No cabinet at this address.
                }
                // The callback runs on a pool thread while holding the scanner's lock. A listener
                // that calls getDevices re-enters the same lock, which Java allows. A task dropped
                // by stop never calls back.
                synchronized (this) {
                    if (gen == generation) {
                        listener.onScanFinished();
                    }
                }
            });
        }
        // shutdown lets the queued tasks finish but accepts no new ones, and it returns without
        // waiting for them.
        executor.shutdown();
    }

    public void stop() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
