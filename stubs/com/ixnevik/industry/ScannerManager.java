// Stand-in for the hand-held's hardware scanner (a device, not available here). The codes it
// reads come from scan(code), called by the start command's "scan" and by tests; they reach the
// listeners on the main thread, as the device's would.
package com.ixnevik.industry;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScannerManager {
    public interface IScannerStatusListener {
        void onScannerStatusChanage(int status);

        void onScannerResultChanage(byte[] result);
    }

    private static final ScannerManager INSTANCE = new ScannerManager();
    private final List<IScannerStatusListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean enabled = true;
    private int scanMode;

    public static ScannerManager getInstance() {
        return INSTANCE;
    }

    public void addScannerStatusListener(IScannerStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeScannerStatusListener(IScannerStatusListener listener) {
        listeners.remove(listener);
    }

    public void setScanMode(int mode) {
        this.scanMode = mode;
    }

    public void stopContinuousScan() {
    }

    public void scannerEnable(boolean enable) {
        this.enabled = enable;
    }

    /** The scanner read this code. */
    public void scan(String code) {
        if (!enabled) {
            return;
        }
        byte[] bytes = code.getBytes(StandardCharsets.UTF_8);
        handler.post(() -> {
            for (IScannerStatusListener listener : listeners) {
                listener.onScannerResultChanage(bytes);
            }
        });
    }
}
