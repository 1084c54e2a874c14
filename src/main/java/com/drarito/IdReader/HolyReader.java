/*
 * Gives apps one object for reading ID cards over NFC, Bluetooth or USB, for comparing faces and
 * for watching USB devices. The constructor builds one ReadCardUtils from the context, host and
 * port, and one UsbWatcher from the context. Every public method then passes its arguments
 * unchanged to one of those two objects. Exceptions thrown by the helper reach the caller through
 * the throws Exception clauses.
 */
package com.drarito.IdReader;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.util.Log;

import com.drarito.IdReader.usb.OnUsbStateChangedListener;
import com.drarito.IdReader.usb.UsbWatcher;
import com.drarito.IdReader.utils.ReadCardUtils;

public class HolyReader {

    private static final String TAG = "HolyReader";

    public final static int BLUETOOTH_DEV_NORMAL = 0x0000;     //普通设备
    public final static int BLUETOOTH_DEV_VC_IDIT02 = 0x0001;  //IDIT02蓝牙读卡器

    /**
     * The RESULT_ codes are public values for callers; nothing in this class returns or compares
     * them.
     */
    public final static int RESULT_SUCCESS = 0;  //操作成功
    public final static int RESULT_CARD_DISCONNECT = -1;    //强制结束操作或无证件
    public final static int RESULT_NETWORK_TIMEOUT = -2;  //由于网络不可用任务无法继续
    public final static int RESULT_DEVICE_NOFIND = -3;  //未找到设备

    private String mTransactionId;
    private final UsbWatcher mUsbWatcher;
    private String mServerIp;
    private int mServerPort;
    private Context mContext;
    private ReadCardUtils mReadCardUtils;

    public HolyReader(Context context, String host, int port) {
        mContext = context;
        mServerIp = host;
        mServerPort = port;
        // Host and port reach the helper only here, and this one helper is reused by every read
        // and face-verify call on this HolyReader.
        mReadCardUtils = new ReadCardUtils(mContext, mServerIp, mServerPort);
        mUsbWatcher = new UsbWatcher(mContext);
        Log.d(TAG, "Version:HolyReader_2.1.14");
    }
    public void SetFaceInfo(String faceType, int errcode){
        mReadCardUtils.setFaceAdr(faceType,errcode);
    }
    //NFC读取证件方法
    public void nfcReadCard(String transactionID, Intent intent, OnReadCardListener readCardKernelListener) throws Exception {
        mReadCardUtils.nfcReadCard(transactionID, intent, readCardKernelListener);
    }

    //蓝牙读卡方法
    public void bluetoothReadCard(String transactionID, BluetoothDevice bluetoothDevice, OnReadCardListener readCardKernelListener, int type) throws Exception {
        // This overload passes a device that is already chosen; the overload below passes a
        // BluetoothAdapter instead and leaves the rest to the helper.
        mReadCardUtils.bluetoothReadCard(transactionID, bluetoothDevice, readCardKernelListener, type);
    }

    //蓝牙读卡方法
    public void bluetoothReadCard(BluetoothAdapter adapter,String transactionID, OnReadCardListener readCardKernelListener, int type) throws Exception {
        mReadCardUtils.bluetoothReadCard(adapter, transactionID, readCardKernelListener, type);
    }

    //USB读证方法
    public void usbReadCard(String transactionId, UsbDevice device, OnReadCardListener readCardKernelListener) throws Exception {
        mReadCardUtils.usbReadCard(transactionId, device, readCardKernelListener);
    }

    //启动USB监控
    public void startUsbWatcher(OnUsbStateChangedListener listener) {
        // start and stop act on the same final watcher, so the listener given here stays tied to
        // this HolyReader.
        mUsbWatcher.start(listener);
    }

    //停止USB监控
    public void stopUsbWatcher() {
        mUsbWatcher.stop();
    }

    //人脸对比方法
    public void faceVerify(OnFaceVerifyListener listener, String transactionId) {
        // Unlike the read methods, this one takes the listener before the transaction ID.
        mReadCardUtils.faceVerify(listener, transactionId);
    }

}
