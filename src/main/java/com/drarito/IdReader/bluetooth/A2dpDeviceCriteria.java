/*
 * Matches Bluetooth devices whose class marks them as audio/video hardware by overriding the two
 * checks of BluetoothDeviceCriteria. The major-class check accepts only AUDIO_VIDEO.
 */
package com.drarito.IdReader.bluetooth;

import android.bluetooth.BluetoothClass;

public class A2dpDeviceCriteria extends BluetoothDeviceCriteria {

	public final static String TAG = "aah.A2dpDeviceCriteria";

	@Override
	public boolean isMatchingMajorDeviceClass(int majorDeviceClass) {
		return (majorDeviceClass == BluetoothClass.Device.Major.AUDIO_VIDEO);
	}

	@Override
	public boolean isMatchingDeviceClass(int deviceClass) {
		// Audio/video classes missing from this list, such as car audio or microphones, return
		// false even though they pass the major-class check.
		return ((deviceClass == BluetoothClass.Device.AUDIO_VIDEO_UNCATEGORIZED)
				|| (deviceClass == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET)
				|| (deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES)
				|| (deviceClass == BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER)
				|| (deviceClass == BluetoothClass.Device.AUDIO_VIDEO_PORTABLE_AUDIO)
				|| (deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO));
	}

}
