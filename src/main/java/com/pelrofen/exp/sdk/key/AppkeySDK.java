/*
 * Decides whether the host app may use the native recognition engine and returns an integer result
 * code. initIDCardScan branches on the key's shape. A key whose last '-' sits at index 26 or later
 * goes through the native engine, which may then start background usage reporting and a server
 * check whose JSON reply is cached under "AUTHINFO". Any other key is checked against a cached
 * "AUTHINFOOPEN" reply (signature MD5 and deadline), refreshed synchronously on failure or on a
 * worker thread on success. The worker tasks read the fields set here, so initIDCardScan must run
 * first.
 */
package com.pelrofen.exp.sdk.key;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.pelrofen.exp.sdk.CommonUtil;
import com.pelrofen.nativelib.ExpScanner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class AppkeySDK {
	public static final String VERSION = "1.0.10.20170505";
	
	public static final int AUTH_SUCCESS = 0;
	public static final int ERROR_PACKAGENAME = 101;
	public static final int ERROR_APP_KEY = 102;
	public static final int ERROR_EXPIRED = 103;
	public static final int ERROR_DEVICE_NUM_LIMITED = 104;
	
	public static final int ERROR_APP = 205;

	public static final int ERROR_SIGNATURE = 201;
	public static final int ERROR_INNER = 202;
	public static final int SERVER_ERROR = 203;
	public static final int INTERNET_ERROR = 204;

	/**
	 * Static, so it is shared by all instances; it is replaced by the segment decoded from a key
	 * and is sent as VE in the update query.
	 */
	private static String vendorId = "Northwind";
	private String appKey;
	private String packageName;
	private String signature;
	private String deviceId;
	/**
	 * Filled from the "secret" field of whichever server reply was parsed last; on the open path
	 * it becomes the key passed to initEngine.
	 */
	private String secret = "";
	/**
	 * 0 means no reporting and no server check, 1 reports on every init, and 2 reports only once
	 * the delay after the first stored install time has passed.
	 */
	private int reportType = 0;
	/**
	 * Assigned only in initIDCardScan; getDeviceId dereferences it, so calling that method earlier
	 * throws.
	 */
	private SharedPreferences preferences;
	/**
	 * 设备id加密用的密钥
	 */
	private String aesKey = "4545312";

	public String getSDKVersion(){
		return "Northwind_Android_IDCardPreviewReco_SDK_pro_v4.12.0.20170712";
	}
	/**
	 * 初始化授权，返回授权结果码
	 * @param context
	 * @param appKey:授权密钥
	 * @return
	 */
	public int initIDCardScan(Context context, String appKey) {
		String key = this.appKey = appKey;
		if (key == null) {
			return ERROR_APP_KEY;
		}

		preferences = context.getSharedPreferences("IDCardScanSDK",
				Context.MODE_PRIVATE);

		packageName = context.getPackageName();
		signature = getPackageSignature(context, packageName);
		Log.d("SDK", " pkg " + packageName + " " + signature);
		deviceId = getDeviceId(context);
		int index = key.lastIndexOf("-");
		Log.d("Test--linenum", index + "");
		
		int code = 0;
		// Example: a 32-char key whose last '-' is at index 27 takes this branch, while a key with
		// no '-' gives index -1 and takes the open branch below.
		if ((key.lastIndexOf("-") == 0 && key.length() >= 26) || index >= 26) {
			code = initEngine(context, key);
			Log.d("Test--Auth-code", code + "");
			if (code == AUTH_SUCCESS) {
				reportType = getReportType(key);
				Log.d("Test---type_of_report", reportType + "");
				// Returns null when the key has no '-' after index 0, and then the previous static
				// value is kept.
				String v = getVenodrId(key);
				if (v != null) {
					vendorId = v;
				}
				switch (reportType) {
				case 1:
					startUpdateReport();
					break;
				case 2:
					// The install time is written once and reused on later inits, so the delay
					// counts from the first init and not from each launch.
					long installTime = preferences.getLong(
							"PELROFEN-SDK-INSTALL-TIME", -1);
					if (installTime == -1) {
						installTime = System.currentTimeMillis();
						preferences.edit()
								.putLong("PELROFEN-SDK-INSTALL-TIME", installTime)
								.commit();
					}
					// 1471228928 毫秒，约 17 天
					installTime += 1471228928L;
					if (System.currentTimeMillis() > installTime) {
						startUpdateReport();
					}
					break;
				}
				// A report digit that fails to parse gives -1, which is non-zero and also enters
				// the server check.
				if (reportType != 0) {
					String string = signature;
					String content = preferences.getString("AUTHINFO", null);
					if (!TextUtils.isEmpty(content)) {
						Log.d("Test--Local-content", content + "");
						// A cached reply is read in background mode, so the result is success
						// unless the cache says 103, which forces a blocking request.
						code = handleAuthResponse(content, string, context,
								packageName, key, false);
					} else {
						Log.d("Test-Local-No-content", "");
						// With no cached reply the request runs on a worker thread, and code keeps
						// the engine's success value.
						startAuthRequest(context, packageName, key, string,
								preferences);
					}
				}
			}
			
		} else {
			SharedPreferences openPreferences = context.getSharedPreferences(
					"IDCardScanSDK", Context.MODE_PRIVATE);
			String openPackageName = context.getPackageName();
			String openSignature = getPackageSignature(context, openPackageName);
			Log.d("SDK", " pkg " + openPackageName + " " + openSignature);
			String content = openPreferences.getString("AUTHINFOOPEN", null);
			if (!TextUtils.isEmpty(content)) {
				// With nothing cached, the result is treated as expired so that the synchronous
				// request below runs.
				code = checkOpenAuth(content, openSignature);
			} else {
				code = ERROR_EXPIRED;
			}
			if (code != AUTH_SUCCESS) {
				// This blocks the calling thread for the full network round trip.
				code = requestOpenAuthInfo(context, openPackageName, key,
						openSignature, openPreferences);
			} else {
				// The cache was valid, so the stored reply is refreshed for the next init without
				// delaying this one.
				new Thread(new OpenAuthRequestTask(this, context,
						openPackageName, key, openSignature, openPreferences))
						.start();
			}
			if(code == AUTH_SUCCESS){
				// The engine's return value is ignored here; code stays at success.
				initEngine(context, secret);
			}
		}
		Log.d("Test--Auth-Finish---code", code + "");
		return code;
	}
	/**
	 * 初始化识别引擎，并把引擎返回码转换为授权错误码
	 * @param context
	 * @param appKey
	 * @return
	 */
	private static int initEngine(Context context, String appKey) {
		String[] sdkId = { "10000", "A1", "10001", "A2", "100",
				"B1", "101", "B2" };
		byte[] result = new byte[1];
		Log.e("versionid:", ExpScanner.GetVersion());
		System.out.println("versionid1");
		int code = ExpScanner.InitEngine(context, "sf", sdkId, appKey, result);
		CommonUtil.code = code;
		Log.d("northwindlog:", CommonUtil.getPkgSigKeyLog(context, appKey));
		// Only -1, -2 and -3 are mapped to SDK codes; 0 and every other native value pass through
		// unchanged.
		switch (code) {
		case -1:
			return ERROR_APP_KEY;
		case -2:
			return ERROR_APP;
		case -3:
			return ERROR_EXPIRED;
		default:
			return code;
		}
	}

	/**
	 * Checks run in order: the reply's error field, then the secret against the signature, then
	 * the deadline in seconds. Example: a secret "ab:cd" becomes "ABCD" and must equal the
	 * uppercase MD5 hex. A missing deadLine reads as 0, so the reply counts as expired. The secret
	 * field is overwritten even when the check fails, and any parse error gives ERROR_INNER.
	 */
	private int checkOpenAuth(String content, String signature) {
		try {
			JSONObject result = new JSONObject(content);
			int error = result.optInt("error");
			secret = result.optString("secret");
			long deadLine=result.optLong("deadLine");
			long currentTime = System.currentTimeMillis() / 1000L;
			
			if (error != 0) {
				return error;
			} else if (!TextUtils.isEmpty(secret)) {
				String secretStr = secret;
				secretStr = secretStr.replace(":", "");
				secretStr = secretStr.toUpperCase();
				if (!TextUtils.equals(signature, secretStr)) {
					return ERROR_SIGNATURE;
				}
			}
			if(currentTime > deadLine){
				return ERROR_EXPIRED;
			}
			return AUTH_SUCCESS;
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR_INNER;
		}
	}
	
	/**
	 * With isMainThread true (a fresh network reply), the result is the reply's error, or a
	 * comparison of secret and signature. With false (a cached reply at init), 103 triggers a
	 * blocking requestAuthInfo whose code is returned. Every other case returns success, and a
	 * passed deadline only starts a background refresh.
	 */
	private int handleAuthResponse(String content, String signature,
			Context context, String packageName, String appKey,
			boolean isMainThread) {
		try {
			JSONObject result = new JSONObject(content);
			int error = result.optInt("error");
			secret = result.optString("secret");// appkey
			long deadLine = result.optLong("deadLine");
			
			Log.d("Test-Local--content--detail:", "error:" + error
					+ ",secret："+secret+",deadLine"+deadLine);
			if (isMainThread) {
				if (error == 0) {
					Log.d("secret:","secret:"+secret+",signature："+signature);
					if (!TextUtils.isEmpty(secret)) {
						String secretStr = secret;
						secretStr = secretStr.replace(":", "");
						secretStr = secretStr.toUpperCase();
						if (!TextUtils.equals(signature, secretStr)) {
							Log.d("secret:","secret:"+secret+",signature："+signature);
							return ERROR_SIGNATURE;
						} else {
							return AUTH_SUCCESS;
						}
					} else {
						return AUTH_SUCCESS;
					}
				} else {
					return error;
				}
			} else {
				if (error == ERROR_EXPIRED) {
					return requestAuthInfo(context, packageName, appKey,
							signature, preferences);
				}
				long currentTime = System.currentTimeMillis() / 1000L;
				// The deadline is stored in seconds, so it is multiplied by 1000 for display only.
				String time = stampToDate((deadLine*1000)+"");
				Log.d("Test-Time:deadLine date:", time);
				Log.d("Test-Time:","currentTime:"+currentTime+ ",deadLine："+deadLine);

				if (currentTime > deadLine) {
					startAuthRequest(context, packageName, appKey, signature,
							preferences);
				}
			}
			return AUTH_SUCCESS;
		} catch (Exception e) {
			e.printStackTrace();
			return ERROR_INNER;
		}
	}

	/**
	 * A newline is appended after every line, including the last one, and bytes are decoded with
	 * the platform default charset.
	 */
	private static String readStream(InputStream inputStream) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		StringBuffer buffer = new StringBuffer();
		String readLine = null;
		while ((readLine = reader.readLine()) != null) {
			buffer.append(readLine + "\n");
		}
		return buffer.toString();
	}

	/**
	 * If the encoding is refused, the input is returned unencoded.
	 */
	private static String urlEncode(String str) {
		try {
			return URLEncoder.encode(str, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return str;
	}

	// Tool
	private String md5Hex(byte[] bytes) {
		try {
			final MessageDigest instance = MessageDigest
					.getInstance("MD5");
			instance.update(bytes);

			byte[] digest = instance.digest();
			final char[] HEX_CHARS = { '0', '1', '2', '3', '4', '5', '6', '7',
					'8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// byte to int
				int intValue = b & 0x000000FF;
				sb.append(HEX_CHARS[(intValue & 0xF0) >> 4]);
				sb.append(HEX_CHARS[intValue & 0x0F]);
			}

			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}

	private void startUpdateReport() {
		new Thread(new UpdateReportTask(this)).start();
	}

	private void startAuthRequest(Context context, String packageName,
			String appKey, String signature, SharedPreferences preferences) {
		new Thread(new AuthRequestTask(this, context, packageName, appKey,
				signature, preferences)).start();
	}

	/**
	 * Sends a three-line body (app_id, device_id, app_key) as a POST. On 200 the raw reply is
	 * stored under "AUTHINFO" before it is validated, and the result comes from handleAuthResponse
	 * in main-thread mode. Any other status, such as 500, is returned as is, and every exception
	 * becomes INTERNET_ERROR. Package-private so that AuthRequestTask can call it.
	 */
	final int requestAuthInfo(Context context, String packageName,
			String appKey, String signature, SharedPreferences preferences) {
		HttpURLConnection conn = null;
		try {
			String key = "app_id:" + packageName + "\n" + "device_id:"
					+ getDeviceId(context) + "\n" + "app_key:" + appKey;
			String url = "https://bcrs.northwind.example/bcr/BCRSDK_Update_Usage_2?app_key="
					+ appKey + "&app_id=" + packageName;
			Log.d("Test---HTTP--urlStr",url+"");
			Log.d("Test---HTTP--postData",key+"");
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.getOutputStream().write(key.getBytes());
			int responseCode = (conn.getResponseCode());
			Log.d("Test---HTTP--CODE",responseCode+"");
			if (responseCode == 200) {
				String content = readStream(conn.getInputStream());
				Log.d("Test---HTTP--saveAuthInfo",content+"");
				preferences.edit().putString("AUTHINFO", content).commit();
				return handleAuthResponse(content, signature, context,
						packageName, appKey, true);
			}
			return responseCode;
		} catch (UnknownHostException e) {
			return INTERNET_ERROR;
		} catch (Exception e) {
			e.printStackTrace();
			return INTERNET_ERROR;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Sends a GET with device, platform and locale details and 3 s timeouts. Only the status is
	 * logged, exceptions are swallowed, and the method always returns null.
	 */
	final String queryUpdates() {
		HttpURLConnection conn;
		String url = null;
		try {
			String ve = vendorId;
			String pl = "Android" + Build.VERSION.RELEASE;
			String pv = "1.0.10.20170505";
			String id = deviceId;
			String model = Build.MODEL;
			String country = Locale.getDefault().getCountry();
			String lang = Locale.getDefault().toString().toLowerCase();
			// Example: a locale string "zh_cn_#hans" is cut to "zh_cn"; shorter strings are kept
			// whole.
			lang = lang.subSequence(
					0,
					lang.length() > 5 ? 5
							: lang.length()).toString();
			url = "https://download.northwind.example/app/query_updates2"
					+ "?ID=" + urlEncode(id)
					+ "&PL=" + urlEncode(pl)
					+ "&PV=" + pv
					+ "&P=IDCardSDK"
					+ "&VE=" + ve
					+ "&M=" + urlEncode(model)
					+ "&L=" + country
					+ "&LANG=" + lang;
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			int receive = conn.getResponseCode();
			conn.disconnect();
			Log.d("report info: ", url+"");
			Log.d("report code", receive+"");
		} catch (Exception e) {
			e.printStackTrace();

		}

		return null;
	}

	/**
	 * Hashes only the first signing certificate; returns null when there is none or the lookup
	 * throws.
	 */
	private String getPackageSignature(Context context, String packageName) {
		PackageInfo packageInfo;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					packageName, PackageManager.GET_SIGNATURES);
			Signature[] signatures = packageInfo.signatures;
			if (signatures.length == 0) {
				return null;
			} else {
				return md5Hex(signatures[0].toByteArray());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	/**
	 * Same request as requestAuthInfo, but the reply is stored under "AUTHINFOOPEN" and validated
	 * with checkOpenAuth. A non-200 status gives SERVER_ERROR rather than the raw code.
	 */
	final int requestOpenAuthInfo(Context context, String packageName,String appKey,String signature, SharedPreferences preferences) {
		HttpURLConnection conn = null;
		try {
			
			String postData = "app_id:" + packageName + "\n" + "device_id:"+ getDeviceId(context) + "\n" + "app_key:" + appKey;
			String urlStr ="https://bcrs.northwind.example/bcr/BCRSDK_Update_Usage_2?app_key="+appKey+"&app_id="+packageName;
			conn = (HttpURLConnection) new URL(urlStr).openConnection();
			conn.setRequestMethod("POST");	
			conn.setDoOutput(true);
			conn.getOutputStream().write(postData.getBytes());
			int responseCode = conn.getResponseCode();
			if (responseCode == 200) {
				String content = readStream(conn.getInputStream());
				Log.d("Test---HTTP--saveAuthInfo--OPNE",content+"");
				preferences.edit().putString("AUTHINFOOPEN", content).commit();
				return checkOpenAuth(content, signature);
			}
		} catch (UnknownHostException e) {
			return INTERNET_ERROR;
		} catch (Exception e) {
			e.printStackTrace();
			return INTERNET_ERROR;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return SERVER_ERROR;
	}
	public static boolean checkDeviceHasNavigationBar(Context context) {
		boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
		// True when either a permanent menu key or a back key is absent; false only when both
		// exist.
		if (!hasMenuKey || !hasBackKey) {
			return true;
		} else{
			return false;
		}
	}
	
	/**
	 * 获取到期时间
	 * @param str
	 * @return
	 */
	public static String getExpireDate(String str){
		// Reads the five hex digits ending one character before the last '-', or indexes 20 to 24
		// when there is no '-' after index 0. Example: "29A09" is 170505, plus 20000000 gives
		// "20170505". Results below 20150000 give null, and non-hex text gives "error".
		int index = str.lastIndexOf('-');
		int len = -1;
		try{
			if(index>0){
				len = Integer.parseInt(str.substring(index-6,index-1), 16);
			}else{
				len = Integer.parseInt(str.substring(20,25), 16);
			}
			len=20000000+len;
			if (len<20150000){
				return null;
			}
			return len+"";
		}catch(NumberFormatException e){
			e.printStackTrace();
			return "error";
		}
		
	}
	
	/**
	 * 获取报告类型
	 * @param str
	 * @return
	 */
	public static int getReportType(String str){
		// Example: "...2-xyz" gives 2, and a key with no '-' after index 0 uses its last
		// character; a non-digit gives -1.
		int type=-1;
		try{
			int index = str.lastIndexOf('-');
			if(index>0){
				type = Integer.parseInt(str.substring(index-1,index));
			}else{
				type = Integer.parseInt(str.substring(str.length()-1,str.length()));
			}
			return type;
		}catch(NumberFormatException e){
			e.printStackTrace();
			return type;
		}
	}
	/**
	 * 获取venodrId,对'-'后面一段内容解密
	 * @param str
	 * @return
	 */
	public static String getVenodrId(String str){
		// Rotates each ASCII letter by 13 within its case and leaves other characters unchanged.
		// Example: "Abz" gives "Nom", since 'z' + 13 wraps to 'm'.
		int index = str.lastIndexOf('-');
		if(index>0){
			try {
				String id = str.substring(index+1);
				char[] ca = id.toCharArray();
				for (int i = 0; i < ca.length; i++) {
					char c = ca[i];
					if (c >= 'a' && c <= 'z') {
						c += 13;
						if (c > 'z') {
							c = (char) ('a' + (c - 'z') - 1);
						}
					} else if (c >= 'A' && c <= 'Z') {
						c += 13;
						if (c > 'Z') {
							c = (char) ('A' + (c - 'Z') - 1);
						}
					}
					ca[i] = c;
				}
				id=new String(ca);
				return id;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
		
	}
	/**
	 * 时间戳转换成字符窜
	 * @param timeStamp
	 * @return
	 */
	public static String stampToDate(String timeStamp){
		// The input must be decimal milliseconds, formatted in the default time zone; text that is
		// not a number throws NumberFormatException to the caller.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
        String str = format.format(new Date(new Long(timeStamp)));
        return str;
	}
	
	/**
	 * 获取设备id 加密
	 * @param context
	 * @return
	 */
	public String getDeviceId(Context context) {
		// The first call tries the telephony ID, then the serial property when that is empty or
		// has more than 10 zeros, then ANDROID_ID, then the current time in ms. The result is
		// encrypted and cached under "DEVICEID", and later calls decrypt the cached value. If
		// decryption fails, the stored string is returned unchanged; if encryption fails, the
		// plain value is stored.
		String deviceId = preferences.getString("DEVICEID", null);
		if (deviceId != null) {
			try {
				deviceId = AESEncryptor.decrypt(aesKey, deviceId);// 解密
			} catch (Exception e) {
				Log.d("AESEncryptor", "AESEncryptor error");
			}
			return deviceId;
		}

		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
		} catch (Exception e) {
			Log.d("TelephonyManager", "TelephonyManager error");
		}
		
		if (TextUtils.isEmpty(deviceId) || isIllegal(deviceId)) {
			try {
				Class<?> c = Class.forName("android.os.SystemProperties");
				Method get = c.getMethod("get", String.class);
				deviceId = (String) get.invoke(c, "ro.serialno");
			} catch (Exception ignored) {
				Log.d("ro.serialno", "ro.serialno error");
			}
		}
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = System.currentTimeMillis() + "";
		}
		try {
			deviceId = AESEncryptor.encrypt(aesKey, deviceId);// 加密
		} catch (Exception e) {
			Log.d("AESEncryptor", "AESEncryptor error");
		}
		preferences.edit().putString("DEVICEID", deviceId).commit();
		return deviceId;
	}
	// 含有超过10个'0'的设备id视为无效
	private static boolean isIllegal(String id) {
		char[] info = id.toCharArray();
		int count = 0;
		for (char a : info) {
			if (a == '0') {
				count++;
			}
		}
		// Example: "000000000001" has 11 zeros and is rejected; exactly 10 zeros still passes.
		return count > 10;
	}
}
