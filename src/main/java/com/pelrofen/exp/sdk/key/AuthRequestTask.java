/*
 * Holds the arguments for a background run of AppkeySDK.requestAuthInfo so the call happens off
 * the calling thread. Its result code is discarded; only the reply stored under "AUTHINFO"
 * persists.
 */
package com.pelrofen.exp.sdk.key;

import android.content.Context;
import android.content.SharedPreferences;

final class AuthRequestTask implements Runnable {

	AuthRequestTask(AppkeySDK sdk, Context context, String packageName,
			String appKey, String signature, SharedPreferences preferences) {
		this.sdk = sdk;
		this.context = context;
		this.packageName = packageName;
		this.appKey = appKey;
		this.signature = signature;
		this.preferences = preferences;
	}

	private AppkeySDK sdk;
	private final Context context;
	private final String packageName;
	private final String appKey;
	private final String signature;
	private final SharedPreferences preferences;

	@Override
	public final void run() {
		sdk.requestAuthInfo(context, packageName, appKey, signature,
				preferences);
	}

}
