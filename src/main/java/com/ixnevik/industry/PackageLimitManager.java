package com.ixnevik.industry;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixnevik.industry.services.SettingsUtils;

import java.util.ArrayList;
import java.util.List;

/*Use For: manage the list of limited packages
*/

public class PackageLimitManager {
    public static final String LIMIT_PACKAGE_FILTER = "package_filter";
    public static final String ACTION_PACKAGES_CHANAGED = "android.intent.action.ACTION_PACKAGES_CHANAGED";
    private static final String PROPERTY_CUSTOMPKG = "persist.sys.custompkg.enable";
    private static final String PROPERTY_SWITCH_APP_INSTALL = "persist.sys.install.enable";
    /**
     * Lazily created singleton. The check and the assignment in getInstance are not synchronized,
     * so two threads calling it at the same time can each build an instance.
     */
    private static PackageLimitManager sInstance;
    private Context mContext;
    private ContentResolver mContentResolver;

    PackageLimitManager(Context context) {
        mContext = context;
        mContentResolver = mContext.getContentResolver();
    }

    private boolean addSettingsValuesByName(String name, String val) {
        return SettingsUtils.addSettingsValuesByName(mContentResolver, name, val);
    }

    /**
     * Only the first call's context is kept. Later calls return the cached instance and ignore
     * their argument.
     */
    public static PackageLimitManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PackageLimitManager(context);
        }

        return sInstance;
    }

    private boolean removeSettingsValuesByName(String name, String sep_items) {
        return SettingsUtils.removeSettingsValuesByName(mContentResolver, name, sep_items);
    }

    private boolean replaceSettingsValuesByName(String name, String sep_items) {
        return SettingsUtils.replaceSettingsValuesByName(mContentResolver, name, sep_items);
    }

    private static void sendPackageChanagedBroadCast(Context context) {
        Intent intent = new Intent(ACTION_PACKAGES_CHANAGED);
        context.sendBroadcast(intent);
    }

    /***
     * Use for: add package name to the list of limited package
     * @param packages         package names
     */

    public void addPackages(String packages) {
        addSettingsValuesByName(LIMIT_PACKAGE_FILTER, packages);
        // The list is written even when the feature is off. The change broadcast goes out only
        // while isTurnOn() is true.
        if (isTurnOn()) {
            sendPackageChanagedBroadCast(mContext);
        }
    }

    /***
     * Use for: check whether one package is in the list of limited package
     * @param packagename         package name
     */

    public boolean checkLimit(String packagename) {
        if (!isTurnOn()) {
            return false;
        }
        boolean ret = false;

        // The stored value is a comma-separated list of package names. Items are matched
        // case-insensitively and are not trimmed, so "a, b" never matches "b" because of the
        // leading space.
        String pkgstr = Settings.System.getString(mContext.getContentResolver(), LIMIT_PACKAGE_FILTER);

        // A null or empty setting means no package is limited.
        if (!TextUtils.isEmpty(pkgstr)) {
            String[] pkgs = pkgstr.split(",");

            for (String item : pkgs) {
                // A null packagename throws NullPointerException once the list is non-empty.
                // checkLimitResolveInfo filters out null names before calling this.
                if (packagename.equalsIgnoreCase(item)) {
                    ret = true;
                    break;
                }
            }
        }

        return ret;
    }

    /**
     * Returns the same list object when the feature is off, and a new filtered list otherwise.
     * Entries with a null info, activityInfo or package name are dropped rather than kept.
     */
    public List<ResolveInfo> checkLimitResolveInfo(List<ResolveInfo> resolveInfoList) {
        if (!isTurnOn()) {
            return resolveInfoList;
        }

        List<ResolveInfo> list = new ArrayList<ResolveInfo>();
        for (ResolveInfo info : resolveInfoList) {
            if (info != null && info.activityInfo != null && info.activityInfo.packageName != null) {
                if (!checkLimit(info.activityInfo.packageName)) {
                    list.add(info);
                }
            }
        }

        return list;
    }

    public boolean isInstallPackageEnable() {
        // Install is allowed by default when the property is unset.
        boolean ret = SystemProperties.getBoolean(PROPERTY_SWITCH_APP_INSTALL, true);

        return ret;
    }

    /***
     * Use for: check wether the package limited function is on
     * @return:        turn on or turn off
     */

    public boolean isTurnOn() {
        // Any value other than "0" counts as on, including values other than "1"; an unset
        // property reads as "0", which is off.
        String customli = SystemProperties.get(PROPERTY_CUSTOMPKG, "0");
        return !customli.equals("0");
    }

    /***
     * Use for: remove package name from the list of limited package
     * @param packages         package names
     */

    public void removePackages(String packages) {
        removeSettingsValuesByName(LIMIT_PACKAGE_FILTER, packages);
        if (isTurnOn()) {
            sendPackageChanagedBroadCast(mContext);
        }
    }

    /***
     * Use for: replace the labeled package
     * @param packages         package names
     */

    public void replacePackages(String packages) {
        replaceSettingsValuesByName(LIMIT_PACKAGE_FILTER, packages);
        if (isTurnOn()) {
            sendPackageChanagedBroadCast(mContext);
        }
    }

    public void setInstallPackageEnable(boolean open) {
        // Written as "1" or "0", which SystemProperties.getBoolean reads back as true or false.
        SystemProperties.set(PROPERTY_SWITCH_APP_INSTALL, open ? "1" : "0");
    }

    /***
     * Use for: enable or disable the limited package function
     * @param open        turn on or turn off
     */

    public void setPackageLimitEnable(boolean open) {
        SystemProperties.set(PROPERTY_CUSTOMPKG, open ? "1" : "0");
    }
}
