/*
 * Treats a Settings.System string as a comma-separated list: add puts values in front, remove
 * drops matching entries case-insensitively, and replace writes the string as given. Each method
 * returns the result of putString.
 */
package com.ixnevik.industry.services;

import android.content.ContentResolver;
import android.provider.Settings;

public class SettingsUtils {
	/**
	 * No duplicate check is made and values is not split: a stored "a,b" plus "c" becomes "c,a,b",
	 * and with nothing stored the result is just "c".
	 */
	public static boolean addSettingsValuesByName(ContentResolver resolver,
			String name, String values) {
		String str = Settings.System.getString(resolver, name);
		String[] matKeys = null;
		if (str != null) {
			matKeys = str.split(",");
		}
		String keyStr = "" + values;
		if (matKeys != null) {
			for (int i = 0; i < matKeys.length; i++) {
				keyStr = keyStr + "," + matKeys[i];
			}
		}
		return Settings.System.putString(resolver, name, keyStr);
	}

	/**
	 * Null values returns false without writing. Kept entries are put in front, so the order
	 * reverses and a trailing comma remains: "a,b,c" minus "B" gives "c,a,". With nothing stored,
	 * an empty string is written.
	 */
	public static boolean removeSettingsValuesByName(ContentResolver resolver,
			String name, String values) {
		String str = Settings.System.getString(resolver, name);
		String[] matKeys = null;
		String[] rmKeys = null;
		if (str != null) {
			matKeys = str.split(",");
		}
		if (values != null) {
			rmKeys = values.split(",");
		}
		String keyStr = "";
		if (rmKeys == null) {
			return false;
		}
		if (matKeys != null && rmKeys != null) {
			for (int i = 0; i < matKeys.length; i++) {
				boolean key = false;
				for (int j = 0; j < rmKeys.length; j++) {
					if (matKeys[i].equalsIgnoreCase(rmKeys[j])) {
						key = true;
						break;
					}
				}
				if (!key) {
					keyStr = matKeys[i] + "," + keyStr;
				}
			}
		}
		return Settings.System.putString(resolver, name, keyStr);
	}

	public static boolean replaceSettingsValuesByName(ContentResolver resolver,
			String name, String values) {
		return Settings.System.putString(resolver, name, values);
	}

}
