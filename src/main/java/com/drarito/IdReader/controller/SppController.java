/*
 * Manages an RFCOMM Bluetooth link to one device. open creates an insecure socket for the SPP_UUID
 * service record, connects it and caches its streams; read and write use those streams, and close
 * releases them. The socket and stream fields are shared with the handler: while read is blocked,
 * a delayed handler message can close the socket, which breaks the read and makes it return 0.
 */
package com.drarito.IdReader.controller;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class SppController {

    /**
     * Delay in ms before the handler closes the socket while a read is pending.
     */
    private static final long TIMEOUT = 500;
    private static final int MSG_TIMEOUT = 0;

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private BluetoothDevice mDevice;
    private BluetoothSocket mSocket = null;
    private InputStream mInputStream = null;
    private OutputStream mOutputStream = null;

    private static final String TAG = "SppController";

    public static final int BLUETOOTH_DEV_NORMAL = 0;
    public static final int BLUETOOTH_DEV_VC_IDIT02 = 1;
    public static final int BLUETOOTH_DEV_UNKNOWN = -1;
    BluetoothAdapter btAdapt;
    private String mAddressmac;

    public SppController(BluetoothDevice device) throws IOException{
        mDevice = device;
    }

    /**
     * This constructor resolves mDevice from the given address through the adapter.
     */
    public SppController(BluetoothAdapter btAdapt,String macaddress) throws IOException{
        this.btAdapt=btAdapt;
        mAddressmac=macaddress;
        mDevice = btAdapt.getRemoteDevice(macaddress);
    }

    /**
     * Always reports BLUETOOTH_DEV_NORMAL whichever device was given.
     */
    public int getType() {
        return BLUETOOTH_DEV_NORMAL;
    }

    public boolean open() {
        boolean ret = false;
        // A non-null socket is taken as already open, so a repeated open returns true without
        // reconnecting.
        if(mSocket == null) {
            try {
                mSocket = mDevice.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                mSocket.connect();
                mInputStream = mSocket.getInputStream();
                mOutputStream = mSocket.getOutputStream();
                // connect has returned without an exception, but the link is still checked; on
                // failure close clears every field so the next open starts over.
                if(hasOpen()) {
                    ret = true;
                }
                else {
                    close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Clearing mSocket lets a later open build a new socket instead of reporting the
                // failed one as open.
                mSocket = null;
            }
        }
        else {
            ret = true;
        }

        return ret;
    }

    public boolean close() {
        boolean ret = false;
        try{
            if(mInputStream != null) {
                mInputStream.close();
                mInputStream = null;
            }
            if(mOutputStream != null) {
                mOutputStream.close();
                mOutputStream = null;
            }
            if(mSocket != null) {
                mSocket.close();
                mSocket = null;
            }
            ret = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public boolean hasOpen() {
        boolean ret = false;

        if((mInputStream!=null) && (mOutputStream!=null) && (mSocket!=null)) {
            ret = mSocket.isConnected();
        }

        return ret;
    }

    /**
     * Returns the bytes read, or 0 when the link is not open, when the read fails, or when the
     * timeout closed the socket mid-read.
     */
    public int read(byte[] readBuffer) {
        int size = 0;

        if(hasOpen()) {
            Handler handler = mHandler;
            // タイムアウト時はハンドラでソケットを閉じて読み込みを中断する
            handler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT);
            try {
                size = mInputStream.read(readBuffer);
            } catch (IOException e) {
                e.printStackTrace();
                size = 0;
            }
            // Cancels the pending timeout once read returns, so the handler does not close a
            // socket that answered in time.
            handler.removeMessages(MSG_TIMEOUT);
        }

        return size;
    }

    /**
     * Reports the full buffer length on success and 0 on an I/O error; the output stream must
     * exist, so open must succeed first.
     */
    public int write(byte[] writeBuffer) {
        int size = 0;
        try {
            mOutputStream.write(writeBuffer);
            size = writeBuffer.length;
        } catch (IOException e) {
            e.printStackTrace();
            size = 0;
        }

        return size;
    }

    /**
     * The handler runs on the looper of the thread that constructed this object, so the timeout
     * can only fire if that thread is not the one blocked in read.
     */
    private Handler mHandler =
            new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    switch( msg.what ) {
                        case MSG_TIMEOUT:
                            try {
                                mSocket.close();
                                // With mSocket null, hasOpen reports false, so further reads
                                // return 0 until open builds a new socket.
                                mSocket = null;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
}
