/*
 * Keeps one process-wide manager that, when it is first created, asks for coarse location
 * permission if the context is an Activity and then caches the default Bluetooth adapter. The
 * permission request only opens the system dialog, so the constructor goes on and fetches the
 * adapter without waiting for the user's answer.
 */
package com.drarito.IdReader.bluetooth;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class HolyBluetoothManager {

    private Context mContext;
    private static HolyBluetoothManager mManager = null;
    private final BluetoothAdapter mAdapter;
    private HolyBluetoothListener mListener = null;
    /**
     * The Activity receives this value in onRequestPermissionsResult, which lets it tell the
     * answer to this request apart from others.
     */
    public static final int REQUEST_CODE_ACCESS_COARSE_LOCATION = 0x0000;

    private HolyBluetoothManager(Context context) {
        mContext = context;
        checkPermission();
        // getDefaultAdapter returns null on hardware without Bluetooth, so mAdapter can be null.
        mAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && mContext instanceof Activity) {

            // Only an Activity can ask for the permission; with another context none is asked.
            ActivityCompat.requestPermissions((Activity) mContext,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_CODE_ACCESS_COARSE_LOCATION);

            ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    /**
     * mManager is a static field, so every call after the first gets the cached manager.
     */
    public static HolyBluetoothManager getInstance(Context context) {
        // The context from the first call is the one kept; contexts passed in later calls are
        // ignored.
        if (mManager == null) {
            mManager = new HolyBluetoothManager(context);
        }
        return mManager;
    }
}
