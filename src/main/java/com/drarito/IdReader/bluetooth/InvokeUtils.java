/*
 * Calls Bluetooth methods that are reached only by name through reflection, on BluetoothDevice,
 * BluetoothA2dp and BluetoothHeadset. Every wrapper follows one pattern: getMethod looks up the
 * public method with the exact parameter types, invoke runs it on the given object, and the result
 * is cast to Boolean or int. Any exception is caught, its stack trace is printed and the preset
 * default is returned, so callers get false or 0 instead of an error.
 */
package com.drarito.IdReader.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;

import java.lang.reflect.Method;

public class InvokeUtils {

    public static final int BluetoothProfile_INPUT_DEVICE = 4;
    public static final int BluetoothProfile_PRIORITY_OFF = 0;
    public static final int BluetoothProfile_PRIORITY_ON = 100;
    public static final int BluetoothProfile_PRIORITY_UNDEFINED = -1;
    public static final int BluetoothProfile_PRIORITY_AUTO_CONNECT = 1000;
    public static final int BluetoothClass_Device_PERIPHERAL_POINTING = 0x580;
    private static final String TAG = "InvokeUtils";

    /**
     * No parameter types are given to getMethod, so only a no-argument cancelBondProcess is found;
     * if it is absent, the NoSuchMethodException is caught and the result is false.
     */
    public static boolean BluetoothDevice_cancelBondProcess(BluetoothDevice device) {
        boolean result = false;
        try {
            Method method = BluetoothDevice.class.getMethod(("cancelBondProcess"));
            // If invoke returns null, unboxing the Boolean into the primitive throws
            // NullPointerException, which is also caught, so the result stays false.
            result = (Boolean) method.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A false return cannot tell a refused bond removal from a failed reflective call, because
     * both leave the result at its initial false.
     */
    public static boolean BluetoothDevice_removeBond(BluetoothDevice device) {
        boolean result = false;
        try {
            Method method = BluetoothDevice.class.getMethod(("removeBond"));
            result = (Boolean) method.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Calls a method named isConnected on the device; the result is false when it cannot be called.
     */
    public static boolean BluetoothDevice_isConnected(BluetoothDevice device) {
        boolean connected = false;
        try {
            Method method = BluetoothDevice.class.getMethod("isConnected");
            connected = (Boolean) method.invoke(device);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connected;
    }

    public static boolean BluetoothA2dp_connect(BluetoothA2dp a2dp, BluetoothDevice device) {
        boolean result = false;
        try {
            // A2DP connect is done through a method named connect.
            Method method = BluetoothA2dp.class.getMethod("connect", BluetoothDevice.class);
            // With a null a2dp, invoke throws NullPointerException for this instance method, and
            // the catch turns that into false.
            result = (Boolean) method.invoke(a2dp, device);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean BluetoothA2dp_disconnect(BluetoothA2dp a2dp, BluetoothDevice device) {
        boolean result = false;
        try {
            Method method = BluetoothA2dp.class.getMethod("disconnect", BluetoothDevice.class);
            result = (Boolean) method.invoke(a2dp, device);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean BluetoothA2dp_setPriority(BluetoothA2dp a2dp, BluetoothDevice device, int priority) {
        boolean result = false;
        try {
            // Integer.TYPE is the primitive int class, so getMethod matches
            // setPriority(BluetoothDevice, int), which Integer.class would not. The priority is
            // boxed for invoke and unboxed again by reflection.
            Method method = BluetoothA2dp.class.getMethod("setPriority", BluetoothDevice.class, Integer.TYPE);
            result = (Boolean) method.invoke(a2dp, device, priority);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int BluetoothA2dp_getPriority(BluetoothA2dp a2dp, BluetoothDevice device) {
        // The fallback 0 equals BluetoothProfile_PRIORITY_OFF in this class, so a failed call
        // reads the same as a priority that is off.
        int priority = 0;
        try {
            Method method = BluetoothA2dp.class.getMethod("getPriority", BluetoothDevice.class);
            // Casting the Object from invoke to int unboxes it through Integer; a null or
            // non-Integer result throws, is caught, and leaves 0.
            priority = (int) method.invoke(a2dp, device);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return priority;
    }

    public static boolean BluetoothHeadset_connect(BluetoothHeadset headset, BluetoothDevice device) {
        boolean result = false;
        try {
            // As with A2DP, headset connect is done through a method named connect.
            Method method = BluetoothHeadset.class.getMethod("connect", BluetoothDevice.class);
            result = (Boolean) method.invoke(headset, device);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The headset wrappers repeat the A2DP ones with BluetoothHeadset as lookup class and
     * receiver, so the same false and 0 defaults apply.
     */
    public static boolean BluetoothHeadset_disconnect(BluetoothHeadset headset, BluetoothDevice device) {
        boolean result = false;
        try {
            Method method = BluetoothHeadset.class.getMethod("disconnect", BluetoothDevice.class);
            result = (Boolean) method.invoke(headset, device);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean BluetoothHeadset_setPriority(BluetoothHeadset headset, BluetoothDevice device, int priority) {
        boolean result = false;
        try {
            Method method = BluetoothHeadset.class.getMethod("setPriority", BluetoothDevice.class, Integer.TYPE);
            result = (Boolean) method.invoke(headset, device, priority);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static int BluetoothHeadset_getPriority(BluetoothHeadset headset, BluetoothDevice device) {
        int priority = 0;
        try {
            Method method = BluetoothHeadset.class.getMethod("getPriority", BluetoothDevice.class);
            priority = (int) method.invoke(headset, device);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return priority;
    }

}
