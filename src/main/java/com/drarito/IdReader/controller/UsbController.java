/*
 * Opens the first HID interface of a USB device whose class is 0x03 and whose subclass and
 * protocol are 0x00, then exchanges fixed-size bulk transfers over it. open runs three steps in
 * order: findInterface picks the interface, getConnection opens the device and claims that
 * interface, and assignEndpoint takes endpoint 0 as input and endpoint 1 as output and records
 * their maximum packet sizes. hasOpen is true only after all three steps succeed. alignWrite and
 * alignRead always move exactly one maximum packet, so callers should size their buffers from the
 * getters after open.
 */
package com.drarito.IdReader.controller;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

public class UsbController {

    /**
     * Each bulk transfer gives up after 200 ms.
     */
    private static final int TIMEOUT = 200; // msec
    private static final String TAG = "UsbController";

    private UsbInterface mInterface;
    private UsbDeviceConnection mConnection;

    private UsbDevice mDevice = null;
    private Context mContext = null;
    private UsbManager mUsbManager;

    private UsbEndpoint mEpOut = null;
    private UsbEndpoint mEpIn = null;

    private boolean mHasOpen = false;

    private int mReadMaxPacketSize = 0;
    private int mWriteMaxPacketSize = 0;

    public UsbController(Context context, UsbDevice device){
        mContext = context;
        mDevice = device;
        mUsbManager = (UsbManager)mContext.getSystemService(Context.USB_SERVICE);
    }

    /**
     * Stays 0 until open succeeds.
     */
    public int getReadMaxPacketSize() {
        return mReadMaxPacketSize;
    }

    public int getWriteMaxPacketSize() {
        return mWriteMaxPacketSize;
    }

    public boolean open() {

        boolean ret = false;

        mInterface = findInterface();

        if (mInterface != null) {
            mConnection = getConnection();

            if (mConnection != null) {
                mHasOpen = assignEndpoint();
                ret = mHasOpen;
            }
        }

        return ret;
    }

    /**
     * Only the connection is closed; the next open looks up the interface and endpoints again.
     */
    public boolean close() {

        //UsbDeviceConnectionを解放
        if (mConnection != null) {
            mConnection.close();
            mConnection = null;
        }

        mHasOpen = false;

        return true;
    }

    public int alignWrite(byte[] send) {
        // Sends exactly mWriteMaxPacketSize bytes from the start of send, so the array must be at
        // least that long; for a 64-byte endpoint, 64 bytes go out. Returns the byte count, or a
        // negative value on failure or timeout.
        return mConnection.bulkTransfer(mEpOut, send, mWriteMaxPacketSize, TIMEOUT);
    }

    public int alignRead(byte[] recv) {
        // Reads up to mReadMaxPacketSize bytes into recv, which must be at least that long;
        // returns the count, or a negative value on failure or timeout.
        return mConnection.bulkTransfer(mEpIn, recv, mReadMaxPacketSize, TIMEOUT);
    }

    public boolean hasOpen() {
        return mHasOpen;
    }

    private UsbInterface findInterface() {
        if(mDevice != null) {
            //デバイスが持つインターフェースの数を取得し、順番に処理する
            for (int i = 0; i < mDevice.getInterfaceCount(); i++) {
                //インターフェースを取得
                UsbInterface usbIf = mDevice.getInterface(i);

                //取得したインターフェースがHIDクラス(0x03)で、サブクラス・プロトコルが0x00か調べる
                if ((usbIf.getInterfaceClass() == UsbConstants.USB_CLASS_HID) && (usbIf.getInterfaceSubclass() == 0x00) && (usbIf.getInterfaceProtocol() == 0x00)) {
                    return usbIf;
                }
            }
        }

        //interfaceが無い場合
        return null;
    }

    private UsbDeviceConnection getConnection() {
        UsbDeviceConnection connection = null;

        if ((mUsbManager != null)&&(mDevice != null)){
            //インターフェースに繋がるデバイスを開くためにUsbDeviceConnectionを取得
            connection = mUsbManager.openDevice(mDevice);

            if (connection != null) {
                //UsbDeviceに対してUsbInterfaceが使用すると通知
                if (connection.claimInterface(mInterface, true)) {
                    //connectionをそのまま返す
                } else {
                    connection.close();
                    connection = null;
                }
            }
        }

        return connection;
    }

    private boolean assignEndpoint() {
        boolean ret = true;
        if(mInterface != null) {
            // The endpoint directions are assumed from their index and are not checked against the
            // descriptors.
            mEpIn = mInterface.getEndpoint(0);
            mEpOut = mInterface.getEndpoint(1);
        }
        if(mEpIn == null || mEpOut == null) {
            ret = false;
        }
        else {
            //Endpoint毎に送受信可能なデータサイズを取得
            mReadMaxPacketSize = mEpIn.getMaxPacketSize();
            mWriteMaxPacketSize = mEpOut.getMaxPacketSize();
        }

        return ret;
    }
}
