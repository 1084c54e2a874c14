/*
 * Implements the ITelephonyWhiteList binder service, which keeps device restrictions in
 * Settings.System keys and system properties and enforces the call and SMS ones itself. Most
 * public methods read or write one key directly, so all lasting state lives in that settings
 * store, not in fields. systemReady must follow construction: it fetches the status bar and
 * telephony managers and registers the call-state listener and SMS receiver, and those fields stay
 * null until then. Incoming SMS and calls go through the is-prevent checks, which test an enable
 * flag first and then, if the whitelist is on, the stored number list.
 */
package com.ixnevik.industry.services;

import android.app.StatusBarManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.util.Singleton;
import android.view.KeyEvent;

import com.android.internal.telephony.ITelephony;

public class TelephonyWhiteListServiceImpl extends ITelephonyWhiteList.Stub {
    private static final String TAG = "TelephonyWhiteListServiceImpl";
    private Context mContext;
    private ContentResolver mResolver;

    /**
     * Set only in systemReady; updateStatusBarEnable dereferences it.
     */
    private StatusBarManager mStatusBarManager;
    private TelephonyManager mTelephonyManager;
    private PhoneWhiteListStateListener mPhoneWhiteListStateListener;
    private MessageReceiver mMessageReceiver;

    public void systemReady(){
        mStatusBarManager = (StatusBarManager) mContext.getSystemService(Context.STATUS_BAR_SERVICE);
        mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        mPhoneWhiteListStateListener = new PhoneWhiteListStateListener();
        // After this call, onCallStateChanged runs on each call-state change and can silence and
        // end blocked calls.
        mTelephonyManager.listen(mPhoneWhiteListStateListener,PhoneStateListener.LISTEN_CALL_STATE);
        mMessageReceiver = new MessageReceiver();
        IntentFilter intentFileter = new IntentFilter();
        intentFileter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Maximum priority makes this receiver run early in the ordered SMS broadcast, so its
        // abortBroadcast can keep the message from lower-priority receivers.
        intentFileter.setPriority(Integer.MAX_VALUE);
        mContext.registerReceiver(mMessageReceiver, intentFileter);
    }

    public TelephonyWhiteListServiceImpl(Context ctx) {
        this.mContext = ctx;
        this.mResolver = ctx.getContentResolver();
    }

    /**
     * Returns true when the number is not on the list, and the callers then block. A missing list,
     * a null number or an empty number also count as not found. Example: the list "10086,12345"
     * and the number "1234" give true, because the only match is followed by the digit 5.
     */
    private boolean checkNumberIfNotExist(String number, String values) {
        String mvalues = Settings.System.getString(this.mResolver, values);
        if (mvalues != null && number != null && number.length() > 0 && containsWholeNumber(mvalues, number)) {
            return false;
        }
        return true;
    }

    /**
     * A match counts only if no digit sits directly before or after it, so any non-digit character
     * can separate list entries.
     */
    private static boolean containsWholeNumber(String values, String number) {
        int index = values.indexOf(number);
        while (index >= 0) {
            int end = index + number.length();
            if ((index == 0 || !Character.isDigit(values.charAt(index - 1)))
                    && (end == values.length() || !Character.isDigit(values.charAt(end)))) {
                return true;
            }
            // Searching again from index + 1 finds later matches after one that failed the border
            // test.
            index = values.indexOf(number, index + 1);
        }
        return false;
    }

    /**
     * Returns the proxy for the "ITelephonyWhiteList" service from ServiceManager. The Singleton
     * builds it on first use and reuses it after that.
     */
    public static ITelephonyWhiteList getDefault() {
        return gDefault.get();
    }

    /**
     * The intent must carry a "pdus" extra holding byte arrays. Without it, messages is null and
     * reading its length throws.
     */
    public static final SmsMessage[] getMessagesFromIntent(Intent intent) {
        Object[] messages = (Object[]) intent.getSerializableExtra("pdus");
        byte[][] pduObjs = new byte[messages.length][];
        for (int i = 0; i < messages.length; i++) {
            pduObjs[i] = (byte[]) messages[i];
        }

        // Each raw PDU is parsed separately with createFromPdu, so the result has one SmsMessage
        // per PDU, in order.
        byte[][] pdus = new byte[pduObjs.length][];
        SmsMessage[] msgs = new SmsMessage[pdus.length];
        for (int i = 0; i < msgs.length; i++) {
            pdus[i] = pduObjs[i];
            msgs[i] = SmsMessage.createFromPdu(pdus[i]);
        }

        return msgs;
    }

    private boolean isPreventIncomingMessage(String incomingNumber) {
        // Precedence: if inbound SMS is disabled, every message is blocked and the whitelist is
        // ignored. If the whitelist is on, only listed numbers get through. Otherwise all get
        // through. Unset keys default to allowing everything.
        if (Settings.System.getInt(this.mResolver, "zltd_msg_in_enabled", 1) != 1) {
            return true;
        } else if (Settings.System.getInt(this.mResolver, "zltd_msg_whiteList_enabled", 0) == 1) {
            return checkNumberIfNotExist(incomingNumber, "zltd_msg_whiteList");
        } else {
            return false;
        }
    }

    /**
     * Same precedence as the SMS check, using the call keys. Incoming and outgoing calls share the
     * single zltd_call_whiteList.
     */
    private boolean isPreventIncomintCall(String incomingNumber) {
        if (Settings.System.getInt(this.mResolver, "zltd_call_in_enabled", 1) != 1) {
            return true;
        } else if (Settings.System.getInt(this.mResolver, "zltd_call_whiteList_enabled", 0) == 1) {
            return checkNumberIfNotExist(incomingNumber, "zltd_call_whiteList");
        } else {
            return false;
        }
    }

    /**
     * Outgoing messages are checked against the same zltd_msg_whiteList as incoming ones, but
     * gated by zltd_msg_out_enabled.
     */
    private boolean isPreventOutgoingMessage(String incomingNumber) {
        if (Settings.System.getInt(this.mResolver, "zltd_msg_out_enabled", 1) != 1) {
            return true;
        } else if (Settings.System.getInt(this.mResolver, "zltd_msg_whiteList_enabled", 0) == 1) {
            return checkNumberIfNotExist(incomingNumber, "zltd_msg_whiteList");
        } else {
            return false;
        }
    }

    private boolean isPrevnetOutgoingCall(String number) {
        if (Settings.System.getInt(this.mResolver, "zltd_call_out_enabled", 1) != 1) {
            return true;
        } else if (Settings.System.getInt(this.mResolver, "zltd_call_whiteList_enabled", 0) == 1) {
            return checkNumberIfNotExist(number, "zltd_call_whiteList");
        } else {
            return false;
        }
    }

    /**
     * Strips the prefix only when it is non-empty and actually leads the number. Example: ("+86",
     * "+86123") gives "123", and ("+86", "123") gives "123" unchanged. A null number throws.
     */
    public static final String trimSmsNumber(String replace, String number) {
        if (replace.length() <= 0 || !number.startsWith(replace)) {
            return number;
        }
        return number.substring(replace.length());
    }

    /**
     * true passes 0, clearing every disable flag. false passes only the 65536 flag.
     */
    private void updateStatusBarEnable(boolean isEnable) {
        if (isEnable) {
            this.mStatusBarManager.disable(0);
        } else {
            this.mStatusBarManager.disable(65536);
        }
    }

    /**
     * The list written here is the one checkNumberIfNotExist later searches when incoming SMS is
     * filtered.
     */
    public void addMessageWhiteList(String number) throws RemoteException {
        SettingsUtils.addSettingsValuesByName(this.mResolver, "zltd_msg_whiteList", number);
    }

    public void addNetWhiteList(String mUrl) throws RemoteException {
        SettingsUtils.addSettingsValuesByName(this.mResolver, "zltd_net_whiteList", mUrl);
    }

    public void addPhoneWhiteList(String number) throws RemoteException {
        SettingsUtils.addSettingsValuesByName(this.mResolver, "zltd_call_whiteList", number);
    }

    public boolean getAdbPullEnable() throws RemoteException {
        // The default "1" makes an unset property read as enabled. The setters store "1" or "0" to
        // match this comparison.
        return "1".equals(SystemProperties.get("persist.sys.adbpull.enable","1"));
    }

    public boolean getAdbPushEnable() throws RemoteException {
        return "1".equals(SystemProperties.get("persist.sys.adbpush.enable","1"));
    }

    public int getAnimationIndex() throws RemoteException {
        // Only a stored 1 reads back as 1. setAnimationIndex can store any integer, and for
        // example 5 reads back as 0.
        return SystemProperties.getInt("persist.sys.animation.index", 0) == 1 ? 1 : 0;
    }

    public boolean getInstallAppEnable() throws RemoteException {
        return Settings.System.getInt(this.mResolver, "zltd_install_app_enable", 1) != 0;
    }

    /**
     * Codes 131–134 and 27 each map to their own settings key. Any other code, or a key never
     * written, returns null.
     */
    public String getKeyMap(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_F1 /*131*/:
                return Settings.System.getString(this.mResolver, "zltd_f1_key_map");
            case KeyEvent.KEYCODE_F2 /*132*/:
                return Settings.System.getString(this.mResolver, "zltd_f2_key_map");
            case KeyEvent.KEYCODE_F3 /*133*/:
                return Settings.System.getString(this.mResolver, "zltd_f3_key_map");
            case KeyEvent.KEYCODE_F4 /*134*/:
                return Settings.System.getString(this.mResolver, "zltd_f4_key_map");
            default:
                if (keyCode != 27) {
                    return null;
                }
                return Settings.System.getString(this.mResolver, "zltd_camera_key_map");
        }
    }

    public boolean getMessageInEnable() throws RemoteException {
        return Settings.System.getInt(this.mResolver, "zltd_msg_in_enabled", 1) != 0;
    }

    public boolean getMessageOutEnable() throws RemoteException {
        return Settings.System.getInt(this.mResolver, "zltd_msg_out_enabled", 1) != 0;
    }

    public String getMessageWhiteList() throws RemoteException {
        return Settings.System.getString(this.mResolver, "zltd_msg_whiteList");
    }

    public boolean getMessageWhiteListEnable() throws RemoteException {
        return Settings.System.getInt(this.mResolver, "zltd_msg_whiteList_enabled", 0) != 0;
    }

    public String getNetWhiteList() throws RemoteException {
        return Settings.System.getString(this.mResolver, "zltd_net_whiteList");
    }

    public boolean getNetWhiteListEnable() throws RemoteException {
        return Settings.System.getInt(this.mResolver, "zltd_net_whiteList_enabled", 0) != 0;
    }

    public boolean getPhoneInEnable() throws RemoteException {
        return Settings.System.getInt(this.mResolver, "zltd_call_in_enabled", 1) != 0;
    }

    public boolean getPhoneOutEnable() throws RemoteException {
        return Settings.System.getInt(this.mResolver, "zltd_call_out_enabled", 1) != 0;
    }

    public String getPhoneWhiteList() throws RemoteException {
        return Settings.System.getString(this.mResolver, "zltd_call_whiteList");
    }

    public boolean getPhoneWhiteListEnable() throws RemoteException {
        return Settings.System.getInt(this.mResolver, "zltd_call_whiteList_enabled", 0) != 0;
    }

    public boolean getStatusBarExpandEnable() {
        // Defaults to 0, so an unset key reads as disabled, unlike the call and SMS flags, which
        // default to 1.
        return Settings.System.getInt(this.mResolver, "zltd_status_bar_enable", 0) != 0;
    }

    public void modifyMessageWhiteList(String oldNumber, String newNumber) throws RemoteException {
    }

    public void modifyNetWhiteList(String oldUrl, String newUrl) throws RemoteException {
    }

    public void modifyPhoneWhiteList(String oldNumber, String newNumber) throws RemoteException {
    }

    public void removeMessageWhiteList(String number) throws RemoteException {
        SettingsUtils.removeSettingsValuesByName(this.mResolver, "zltd_msg_whiteList", number);
    }

    public void removeNetWhiteList(String mUrl) throws RemoteException {
        SettingsUtils.removeSettingsValuesByName(this.mResolver, "zltd_net_whiteList", mUrl);
    }

    public void removePhoneWhiteList(String number) throws RemoteException {
        SettingsUtils.removeSettingsValuesByName(this.mResolver, "zltd_call_whiteList", number);
    }

    public void setAdbPullEnable(boolean isEnable) throws RemoteException {
        SystemProperties.set("persist.sys.adbpull.enable", isEnable ? "1" : "0");
    }

    public void setAdbPushEnable(boolean isEnable) throws RemoteException {
        SystemProperties.set("persist.sys.adbpush.enable", isEnable ? "1" : "0");
    }

    public void setAnimationIndex(int index) throws RemoteException {
        SystemProperties.set("persist.sys.animation.index", Integer.toString(index));
    }

    public void setInstallAppEnable(boolean isEnable) throws RemoteException {
        Settings.System.putInt(this.mResolver, "zltd_install_app_enable", isEnable ? 1 : 0);
    }

    /**
     * Uses the same code-to-key mapping as getKeyMap. Any other code is silently ignored.
     */
    public void setKeyMap(int keyCode, String config) throws RemoteException {
        switch (keyCode) {
            case KeyEvent.KEYCODE_F1 /*131*/:
                Settings.System.putString(this.mResolver, "zltd_f1_key_map", config);
                return;
            case KeyEvent.KEYCODE_F2 /*132*/:
                Settings.System.putString(this.mResolver, "zltd_f2_key_map", config);
                return;
            case KeyEvent.KEYCODE_F3 /*133*/:
                Settings.System.putString(this.mResolver, "zltd_f3_key_map", config);
                return;
            case KeyEvent.KEYCODE_F4 /*134*/:
                Settings.System.putString(this.mResolver, "zltd_f4_key_map", config);
                return;
            default:
                if (keyCode == 27) {
                    Settings.System.putString(this.mResolver, "zltd_camera_key_map", config);
                    return;
                }
                return;
        }
    }

    public void setMessageInEnable(boolean isEnable) throws RemoteException {
        Settings.System.putInt(this.mResolver, "zltd_msg_in_enabled", isEnable ? 1 : 0);
    }

    public void setMessageOutEnable(boolean isEnable) throws RemoteException {
        Settings.System.putInt(this.mResolver, "zltd_msg_out_enabled", isEnable ? 1 : 0);
    }

    public void setMessageWhiteListEnable(boolean isEnable) throws RemoteException {
        Settings.System.putInt(this.mResolver, "zltd_msg_whiteList_enabled", isEnable ? 1 : 0);
    }

    public void setNetWhiteListEnable(boolean isEnable) throws RemoteException {
        Settings.System.putInt(this.mResolver, "zltd_net_whiteList_enabled", isEnable ? 1 : 0);
    }

    public void setPhoneInEnable(boolean isEnable) throws RemoteException {
        Settings.System.putInt(this.mResolver, "zltd_call_in_enabled", isEnable ? 1 : 0);
    }

    public void setPhoneOutEnable(boolean isEnable) throws RemoteException {
        Settings.System.putInt(this.mResolver, "zltd_call_out_enabled", isEnable ? 1 : 0);
    }

    public void setPhoneWhiteListEnable(boolean isEnable) throws RemoteException {
        Settings.System.putInt(this.mResolver, "zltd_call_whiteList_enabled", isEnable ? 1 : 0);
    }

    /**
     * Persists the flag first, then applies it to the status bar on a new thread, so the caller
     * returns before the status bar changes. systemReady must already have run.
     */
    public void setStatusBarExpandEnable(boolean isEnable) {
        Settings.System.putInt(this.mResolver, "zltd_status_bar_enable", isEnable ? 1 : 0);
        // The anonymous Runnable captures this final copy of the requested state.
        final boolean enabled = isEnable;
        new Thread(new Runnable() {
            public void run() {
                // wait until the stored setting matches before applying it
                while (Settings.System.getInt(TelephonyWhiteListServiceImpl.this.mResolver, "zltd_status_bar_enable", 1) != (enabled ? 1 : 0)) {
                    try {
                        // Polls every 5 ms and ignores any interruption.
                        Thread.sleep(5);
                    } catch (Exception e) {
                    }
                }
                TelephonyWhiteListServiceImpl.this.updateStatusBarEnable(enabled);
            }
        }).start();
    }

    /**
     * Caches the first lookup result, so a service registered later is not picked up if the first
     * lookup failed.
     */
    private static final Singleton<ITelephonyWhiteList> gDefault = new Singleton<ITelephonyWhiteList>() {
        protected ITelephonyWhiteList create() {
            return ITelephonyWhiteList.Stub.asInterface(ServiceManager.getService("ITelephonyWhiteList"));
        }
    };

    private class MessageReceiver extends BroadcastReceiver {
        private MessageReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
                // Only the first PDU's sender is checked.
                String number = TelephonyWhiteListServiceImpl.getMessagesFromIntent(intent)[0].getOriginatingAddress();
                // Removing "+86" lets a sender that arrives with the country prefix match list
                // entries stored without it.
                number = TelephonyWhiteListServiceImpl.trimSmsNumber("+86", number);
                ZltdLog.LOGD("onReceive===>number:" + number);
                if (TelephonyWhiteListServiceImpl.this.isPreventIncomingMessage(number)) {
                    // Aborting the ordered broadcast stops the SMS from reaching the remaining
                    // receivers.
                    abortBroadcast();
                }
            }
        }
    }

    class PhoneWhiteListStateListener extends PhoneStateListener {
        /**
         * Holds the ringer mode saved when a blocked call rang. It starts at 2 until the first
         * blocked ring replaces it.
         */
        private int mLastRingerMode = 2;

        PhoneWhiteListStateListener() {
        }

        public void onCallStateChanged(int state, String incomingNumber) {
            AudioManager amanager = (AudioManager) TelephonyWhiteListServiceImpl.this.mContext.getSystemService("audio");
            switch (state) {
                // State 0 repeats the block check with the number given now. If that is empty and
                // the call whitelist is on, it counts as not found, so the saved ringer mode is
                // restored.
                case 0:
                    try {
                        if (TelephonyWhiteListServiceImpl.this.isPreventIncomintCall(incomingNumber)) {
                            amanager.setRingerMode(this.mLastRingerMode);
                            return;
                        }
                        return;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        return;
                    }
                case 1:
                    try {
                        if (TelephonyWhiteListServiceImpl.this.isPreventIncomintCall(incomingNumber)) {
                            // The current mode must be saved before it is changed to 0; otherwise
                            // the state-0 branch would restore the silenced mode.
                            this.mLastRingerMode = amanager.getRingerMode();
                            amanager.setRingerMode(0);
                            // If no "phone" service is found, the proxy is null, and the resulting
                            // exception is caught and printed below, leaving the call up.
                            ITelephony mITelephony = ITelephony.Stub.asInterface(ServiceManager.checkService("phone"));
                            mITelephony.endCall();
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    return;
                default:
            }
        }

        public void onServiceStateChanged(ServiceState state) {
            super.onServiceStateChanged(state);
        }
    }
}
