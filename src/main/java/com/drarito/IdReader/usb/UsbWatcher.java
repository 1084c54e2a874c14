/*
 * Watches for one USB reader, identified by vendor and product id, and reports it to an
 * OnUsbStateChangedListener once the app may use it. start registers a receiver for attach, detach
 * and permission-result broadcasts, then scans devices already plugged in, and stop unregisters
 * that receiver. A matching device that already has permission goes straight to onAttachedDevice.
 * Otherwise permission is requested, and the grant broadcast later delivers the device through the
 * same receiver.
 */
package com.drarito.IdReader.usb;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public class UsbWatcher {
	private static final String TAG = "UsbWatcher";
	private Context mContext;
	
	/**
	 * The PendingIntent given to requestPermission and the receiver's filter both use this action,
	 * so the permission answer comes back to this class.
	 */
	private static final String ACTION_DEVICE_PERMISSION = "com.android.holyreader.DEVICE_PERMISSION";

	private static final int VENDOR_ID = 0x9573;
	private static final int PRODUCT_ID = 0x4836;
	private UsbManager mUsbManager;
	private UsbDevice mUsbDevice;

	private final UsbReceiver mUsbReceiver;
	private PendingIntent mPermissionIntent;

	private final String ACTION_USB_DEVICE_ATTACHED = "android.hardware.usb.action.USB_DEVICE_ATTACHED";
	private final String ACTION_USB_DEVICE_DETACHED = "android.hardware.usb.action.USB_DEVICE_DETACHED";

	private OnUsbStateChangedListener mListener;
	
	public UsbWatcher(Context context){
		mContext = context;
		mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
		mPermissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_DEVICE_PERMISSION), 0);
		mUsbReceiver = new UsbReceiver();
	}
	/**
	 * The listener must be stored before enumerateDevice runs, because a device that already has
	 * permission is reported during start.
	 */
	public void start(OnUsbStateChangedListener listener) {
		mListener = listener;
		registerUsbReceiver();
		enumerateDevice();
	}

	/**
	 * Call this only after start, because unregistering a receiver that was never registered
	 * throws IllegalArgumentException.
	 */
	public void stop() {
		unregisterUsbReceiver();
	}

	private void registerUsbReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_USB_DEVICE_ATTACHED);
		intentFilter.addAction(ACTION_USB_DEVICE_DETACHED);
		intentFilter.addAction(ACTION_DEVICE_PERMISSION);
		mContext.registerReceiver(mUsbReceiver, intentFilter);
	}

	private void unregisterUsbReceiver() {
		mContext.unregisterReceiver(mUsbReceiver);
	}

	private void enumerateDevice() {
		// Each matching device gets its own callback or permission request. With several devices,
		// mUsbDevice ends up as the last one with permission.
		for (final UsbDevice usbDevice : mUsbManager.getDeviceList().values()) {
			if (usbDevice.getVendorId() == VENDOR_ID && usbDevice.getProductId() == PRODUCT_ID) {
				if (mUsbManager.hasPermission(usbDevice)) {
						mUsbDevice = usbDevice;
						mListener.onAttachedDevice(mUsbDevice);
				} 
				else {
					mUsbManager.requestPermission(usbDevice, mPermissionIntent);
				}
			}
		}
	}

	private class UsbReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			final String action = intent.getAction();

			// Rescans every connected device instead of reading the device from the intent.
			if (ACTION_USB_DEVICE_ATTACHED.equals(action)) {
				enumerateDevice();
			} 
			else if (ACTION_USB_DEVICE_DETACHED.equals(action)) {
				mListener.onDetachedDevice();
			} 
			else if (ACTION_DEVICE_PERMISSION.equals(action)) {
				// A denial, or a missing extra, reads as false, and nothing is reported.
				boolean isPermission = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
				if(isPermission){
					mUsbDevice = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
					if(mUsbDevice != null){
						mListener.onAttachedDevice(mUsbDevice);
					}
				}
			}			
		}
	}
}
