/*
 * Wraps AppkeySDK initialisation with a static once-only guard. initRecognizer calls
 * initIDCardScan until one call succeeds, and then every instance gets the cached success.
 * Failures are returned but not latched, so later calls retry the full check. releaseRecognizer
 * destroys the native engine and clears the guard, so the next init runs everything again. The
 * constants hide the parent's, so ERROR_APP_KEY here is -1 while initIDCardScan reports 102.
 */
package com.pelrofen.exp.sdk.key;

import android.app.Application;

import com.pelrofen.nativelib.ExpScanner;

public abstract class ISBaseSDK extends AppkeySDK{
	/**
	 * 授权验证成功
	 */
	public static final int AUTH_SUCCESS = 0;
	/**
	 * appkey错误
	 */
	public static final int ERROR_APP_KEY = -1;
	/**
	 * 包名错误
	 */
	public static final int ERROR_APP_INFO = -2;
	/**
	 * 到期错误
	 */
	public static final int ERROR_EXPIRED = -3;
	public static final int ERROR_PACKAGENAME = 101;
	/**
	 * 设备数量超出限制
	 */
	public static final int ERROR_DEVICE_NUM_LIMITED = 104;
	/**
	 * 验证信息有误
	 */
	public static final int ERROR_APP = 205;
	/**
	 * 签名错误
	 */
	public static final int ERROR_SIGNATURE = 201;
	/**
	 * 内部错误
	 */
	public static final int ERROR_INNER = 202;
	/**
	 * 服务端认证返回错误
	 */
	public static final int SERVER_ERROR = 203;
	/**
	 * 网络错误
	 */
	public static final int INTERNET_ERROR = 204;
	private static boolean initialized;
	private static int initResult;
	/**
	 * 初始化sdk,在使用前必须先调用sdk初始化
	 * @param applicationContext
	 * @param applicationKey
	 * @return
	 */
	public int initRecognizer(Application applicationContext, String applicationKey) {
		if (!initialized) {
			if (applicationKey==null) {
				return ERROR_APP_KEY;
			}
			initResult = super.initIDCardScan(applicationContext, applicationKey);
			if (initResult==AppkeySDK.AUTH_SUCCESS) {
				initialized = true;
			}
		}
		return initResult;
	}
	/**
	 * 关闭引擎,并释放资源
	 */
	public  void releaseRecognizer() {
		ExpScanner.Destroy();
		initialized = false;
	}
}
