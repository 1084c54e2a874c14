/*
 * Holds one shared serial port descriptor, opened and closed through native calls, writes command
 * bytes over it, and decodes each received buffer into a string handed to every registered
 * listener in the order they were added. sendCommand writes only after openSerialPort has produced
 * a positive descriptor; otherwise it returns -1.
 */
package com.ixnevik.scanner.scan;

import android.util.Log;

import java.util.ArrayList;

public class SerialPortManager {

    private final static String TAG = "scanner";

    private static SerialPortManager mInstance = null;

    private ArrayList<SerialPortDataListener> mDataListeners = new ArrayList<SerialPortDataListener>();
    // serial port file descriptor
    private int mFd = 0;

    private SerialPortManager() {
        
    }

    public static SerialPortManager getInstance() {
        if (mInstance == null) {
            mInstance = new SerialPortManager();
        }

        return mInstance;
    }

    public void addDataListener(SerialPortDataListener listener) {
        mDataListeners.add(listener);
    }

    public int closeSerialPort() {
        if (mFd > 0) {
            close(mFd);

            // Reset so that a later openSerialPort opens the port again and sendCommand refuses to
            // write.
            mFd = 0;
        }

        return mFd;
    }

    public int openSerialPort() {
        // An open port is reused, so repeated calls return the same descriptor; a non-positive
        // result is kept and retried on the next call.
        if (mFd <= 0) {
            mFd = open();
        }

        return mFd;
    }

    public void receiveData(byte[] data, int size) {
        String rev = new String(data);

        Log.i(TAG, "receive data is: " + rev);

        for (SerialPortDataListener listener : mDataListeners) {
            listener.onSerialPortData(rev);
        }
    }

    public void removeDataListener(SerialPortDataListener listener) {
        mDataListeners.remove(listener);
    }

    public int sendCommand(byte[] cmd) {
        if (mFd > 0) {
            return send(mFd, cmd);
        }

        return -1;
    }

    private native int close(int fd);

    private native int open();

    private native int send(int fd, byte[] buf);
}
