/*
 * Prepares process-wide services when the app starts and holds state shared by the rest of the
 * app. A static block installs the default pull-to-refresh header and footer when the class loads,
 * before onCreate runs. onCreate stores the singleton, then starts the code scanner, speech, push,
 * WeChat and crash-reporting SDKs in order. The signed-in user is cached in a static field that
 * getUserInfo fills from the local database when needed, and getToken reads through it.
 */
package com.brirafen.courier;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.brirafen.courier.db.dao.UserInfoDao;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.couriers.utils.AppManager;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.jd.courier.R;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate; until then getInstance throws instead of returning null.
     */
    private static MyApplication instance;
    /**
     * Volatile because it is static and shared, so a user written by one thread is seen by reads
     * on others.
     */
    public static volatile UserInfo currentUser;
    public IWXAPI wxApi;

    public static MyApplication getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Not yet initialized");
        }
        return instance;
    }

    static {
        // 全局默认的下拉刷新 Header 与上拉加载 Footer
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            // Runs for each SmartRefreshLayout that has no header of its own: it sets the layout's
            // primary colours to transparent and black, then returns a classic header that
            // translates with the content.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(android.R.color.transparent, R.color.black);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });

        // The footer counterpart is registered in the same static block, so both defaults are in
        // place before any layout is built.
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        // Stored before the SDK setup below, so getInstance already works if any of those calls
        // reaches back into the application.
        instance = this;
        initZxing();
        initSpeech();
        initAppManager();

        // Debug mode is switched off before init, so the push SDK starts without debug output.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        // The third argument asks the WeChat API to check the app signature; registerApp must then
        // be called with the same app id.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Both sides of the comparison are the same literal, so crash reporting is set up on every
        // start; the final false turns its debug output off.
        if ("Formal".equals("Formal")) {//如果是正式版时初始化Bugly
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }

    }

    /**
     * 添加管理器到全局管理
     */
    private void initAppManager() {
        AppManager.getInstance().init(this);
    }

    /**
     * 初始化二维码扫描库
     */
    private void initZxing() {
        ZXingLibrary.initDisplayOpinion(this);
    }

    /**
     * 初始化讯飞语音
     */
    private void initSpeech() {
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
        // Turns on the speech SDK's own logging once the utility has been created.
        Setting.setShowLog(true);
    }

    /**
     * Returns the cached user, reloading through UserInfoDao when the cache is null or its account
     * id is empty; the result is still null if that query returns null.
     */
    public UserInfo getUserInfo() {
        if (currentUser == null || StringUtils.isEmpty(currentUser.getAccountId())) {
            currentUser = UserInfoDao.queryUserInfo();
        }
        return currentUser;
    }

    /**
     * Returns an empty string when no user is available, otherwise the user's token exactly as
     * stored.
     */
    public String getToken() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return "";
        }
        return userInfo.getToken();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppManager.getInstance().release();
    }


}
