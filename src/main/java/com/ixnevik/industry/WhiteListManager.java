/*
 * Exposes the phone, message and network allowlists and a set of device switches (key mapping,
 * animation index, status bar expansion, adb push and pull, app install, and incoming and outgoing
 * phone and message flags) as plain methods. Each method besides the empty constructor calls
 * TelephonyWhiteListServiceImpl.getDefault() and forwards its arguments and return value
 * unchanged. The class keeps no state and imposes no call order, so every rule on the values lives
 * in the service.
 */
package com.ixnevik.industry;

import android.os.RemoteException;

import com.ixnevik.industry.services.TelephonyWhiteListServiceImpl;

public class WhiteListManager {
    /**
     * With no fields, any number of instances behave the same; all settings are held behind the
     * service that each call looks up.
     */
    public WhiteListManager() {
    }

    /**
     * enable or disable the net white list
     * @param enable whether enable property or not
     */
    public void setNetWhiteListEnable(boolean enable) throws RemoteException {
        // getDefault() is called afresh in every method rather than cached, so each call reaches
        // whatever instance the service reports at that moment; a RemoteException from the
        // forwarded call propagates to the caller unchanged.
        TelephonyWhiteListServiceImpl.getDefault().setNetWhiteListEnable(enable);
    }

    /**
     * map a key code to a value
     * @param key key code
     */
    public void setKeyMap(int key, String value) throws RemoteException {
        // Key and value pass through as given; getKeyMap reads the value back by the same integer
        // key with no conversion in this class.
        TelephonyWhiteListServiceImpl.getDefault().setKeyMap(key, value);
    }

    /**
     * add white list
     * @param addr will be add to white list
     */
    public void addPhoneWhiteList(java.lang.String addr) throws RemoteException {
        // Addresses are passed through with no trimming, format check or null check here, and the
        // same holds for the message and net variants below, so any normalisation depends on the
        // service.
        TelephonyWhiteListServiceImpl.getDefault().addPhoneWhiteList(addr);
    }

    public void addMessageWhiteList(java.lang.String addr) throws RemoteException {
        TelephonyWhiteListServiceImpl.getDefault().addMessageWhiteList(addr);
    }

    public void addNetWhiteList(java.lang.String addr) throws RemoteException {
        TelephonyWhiteListServiceImpl.getDefault().addNetWhiteList(addr);
    }


    /**
     * if enable white list , set enable to true.
     * @param enable (true or false)
     */
    public void setPhoneWhiteListEnable(boolean enable) throws RemoteException {
        // Only the flag is sent; this call does not pass or change any entries added earlier.
        TelephonyWhiteListServiceImpl.getDefault().setPhoneWhiteListEnable(enable);
    }

    public void setMessageWhiteListEnable(boolean enable) throws RemoteException {
        TelephonyWhiteListServiceImpl.getDefault().setMessageWhiteListEnable(enable);
    }



    /**
     * remove item in white list
     * @param addr, will remove addr included in white list
     */
    public void removePhoneWhiteList(java.lang.String addr) throws RemoteException {
        TelephonyWhiteListServiceImpl.getDefault().removePhoneWhiteList(addr);
    }

    public void removeMessageWhiteList(java.lang.String addr) throws RemoteException {
        TelephonyWhiteListServiceImpl.getDefault().removeMessageWhiteList(addr);
    }

    public void removeNetWhiteList(java.lang.String addr) throws RemoteException {
        TelephonyWhiteListServiceImpl.getDefault().removeNetWhiteList(addr);
    }


    /**
     * replace re_addr with new_addr in white list
     * @param re_addr
     * @param new_addr
     */
    public void modifyPhoneWhiteList(java.lang.String re_addr, java.lang.String new_addr) throws RemoteException {
        // Arguments go to the service in the same order, old address first and new one second;
        // swapping them at a call site would reverse the replacement.
        TelephonyWhiteListServiceImpl.getDefault().modifyPhoneWhiteList(re_addr, new_addr);
    }

    public void modifyMessageWhiteList(java.lang.String re_addr, java.lang.String new_addr) throws RemoteException {
        TelephonyWhiteListServiceImpl.getDefault().modifyMessageWhiteList(re_addr, new_addr);
    }

    public void modifyNetWhiteList(java.lang.String re_addr, java.lang.String new_addr) throws RemoteException {
        TelephonyWhiteListServiceImpl.getDefault().modifyNetWhiteList(re_addr, new_addr);
    }


    /**
     * Returns the service's string as is; no default is applied here for a key that was never
     * mapped, so the caller must handle whatever comes back.
     */
    public String getKeyMap(int keycode) throws RemoteException {
        return TelephonyWhiteListServiceImpl.getDefault().getKeyMap(keycode);
    }

    public boolean getPhoneWhiteListEnable() throws RemoteException {
        return TelephonyWhiteListServiceImpl.getDefault().getPhoneWhiteListEnable();
    }

    public boolean getMessageWhiteListEnable() throws RemoteException {
        return TelephonyWhiteListServiceImpl.getDefault().getMessageWhiteListEnable();
    }

    public boolean getNetWhiteListEnable() throws RemoteException {
        return TelephonyWhiteListServiceImpl.getDefault().getNetWhiteListEnable();
    }


    /**
     * get phone number white list
     */
    public java.lang.String getPhoneWhiteList() throws RemoteException {
        // The list comes back as a single String rather than a collection; splitting it into
        // entries is left to the caller.
        return TelephonyWhiteListServiceImpl.getDefault().getPhoneWhiteList();
    }

    public java.lang.String getMessageWhiteList() throws RemoteException {
        return TelephonyWhiteListServiceImpl.getDefault().getMessageWhiteList();
    }

    public java.lang.String getNetWhiteList() throws RemoteException {
        return TelephonyWhiteListServiceImpl.getDefault().getNetWhiteList();
    }


    /**
     * set Animation index
     * @param index
     */
    public void setAnimationIndex(int index) throws RemoteException {
        // The index is not range-checked here; any limit is enforced, if at all, by the service.
        TelephonyWhiteListServiceImpl.getDefault().setAnimationIndex(index);
    }


    /**
     * get animation  index
     * return  Animation index
     */
    public int getAnimationIndex() throws RemoteException {
        return TelephonyWhiteListServiceImpl.getDefault().getAnimationIndex();
    }

    public boolean getStatusBarExpandEnable() throws RemoteException {
        return TelephonyWhiteListServiceImpl.getDefault().getStatusBarExpandEnable();
    }

    public void setStatusBarExpandEnable(boolean enable) throws RemoteException {
        TelephonyWhiteListServiceImpl.getDefault().setStatusBarExpandEnable(enable);
    }

    /**
     * Push and pull are separate flags, each with its own setter and getter, so setting one does
     * not pass a value for the other.
     */
    public boolean getAdbPushEnable() throws RemoteException {
        return TelephonyWhiteListServiceImpl.getDefault().getAdbPushEnable();
    }
    /**
     * Set  the  adb push enable or not .
     */
    public void setAdbPushEnable(boolean enable) throws RemoteException {
        TelephonyWhiteListServiceImpl.getDefault().setAdbPushEnable(enable);
    }

    /**
     * Set  the  adb pull enable or not .
     */
    public void setAdbPullEnable(boolean enable) throws RemoteException {
        TelephonyWhiteListServiceImpl.getDefault().setAdbPullEnable(enable);
    }

    public boolean getAdbPullEnable() throws RemoteException {
        return TelephonyWhiteListServiceImpl.getDefault().getAdbPullEnable();
    }

    /**
     * This goes through the service, whereas PackageLimitManager.setInstallPackageEnable writes a
     * system property directly; the shown code keeps no link between the two.
     */
    public void setInstallAppEnable(boolean isAllow) throws RemoteException {
        TelephonyWhiteListServiceImpl.getDefault().setInstallAppEnable(isAllow);
    }

    public boolean getInstallAppEnable() throws RemoteException {
        return TelephonyWhiteListServiceImpl.getDefault().getInstallAppEnable();
    }
    /**
     * Incoming and outgoing switches for phone and message.
     */
    public void setPhoneInEnable(boolean enable) throws RemoteException {
        // Phone and message each have an independent incoming and outgoing flag, four in all, each
        // written and read through its own pair of methods.
        TelephonyWhiteListServiceImpl.getDefault().setPhoneInEnable(enable);
    }

    public  void setMessageInEnable(boolean enable) throws RemoteException {
        TelephonyWhiteListServiceImpl.getDefault().setMessageInEnable(enable);
    }

    public void setPhoneOutEnable(boolean enable) throws RemoteException {
        TelephonyWhiteListServiceImpl.getDefault().setPhoneOutEnable(enable);
    }

    public void setMessageOutEnable(boolean enable) throws RemoteException {
        TelephonyWhiteListServiceImpl.getDefault().setMessageOutEnable(enable);
    }

    public boolean getPhoneInEnable() throws RemoteException {
        return TelephonyWhiteListServiceImpl.getDefault().getPhoneInEnable();
    }

    public boolean getMessageInEnable() throws RemoteException {
        return TelephonyWhiteListServiceImpl.getDefault().getMessageInEnable();
    }


    /**
     * The value is read from the service on every call and never cached, so two reads can differ
     * if the flag changes in between.
     */
    public boolean getPhoneOutEnable() throws RemoteException {
        return TelephonyWhiteListServiceImpl.getDefault().getPhoneOutEnable();
    }

    public boolean getMessageOutEnable() throws RemoteException {
        return TelephonyWhiteListServiceImpl.getDefault().getMessageOutEnable();
    }
}
