/*
 * Sets up process-wide state for the courier app. When the class loads it installs default
 * pull-to-refresh header and footer factories. onCreate records the singleton, then starts speech,
 * event tracking, push, WeChat, crash reporting and the request library, in that order. The
 * current user lives in the volatile userInfo field, which getUserInfo refills from
 * UserCacheManager when needed and getToken reads. The request library is given this object as its
 * LogoutListener, so onLoginExpired sends the user to LoginActivity, closes the other activities
 * and wipes both the cache and the field.
 */
package com.brirafen.couriers;

import android.content.Context;
import android.content.Intent;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.data.cache.UserCacheManager;
import com.brirafen.couriers.util.DeviceUtils;
import com.brirafen.couriers.util.EventTracker;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.util.ActivityCollector;
import com.brirafen.couriers.view.entrance.login.LoginActivity;
import com.brirafen.dynetlib.http.DyRequestApi;
import com.brirafen.dynetlib.http.session.LogoutListener;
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

public class MyApplication extends MultiDexApplication implements LogoutListener {

    static {
        // Runs once when the class loads, before any layout is inflated. Every SmartRefreshLayout
        // that sets no header of its own gets a ClassicsHeader with transparent and black primary
        // colors, in Translate spinner style.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //全局设置主题颜色
                layout.setPrimaryColorsId(android.R.color.transparent, R.color.black);
                //指定为经典Header
                ClassicsHeader header = new ClassicsHeader(context);
                header.setSpinnerStyle(SpinnerStyle.Translate);
                return header;
            }
        });
        // Footers get the same treatment: a ClassicsFooter in Translate style, unless a layout
        // sets its own.
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setSpinnerStyle(SpinnerStyle.Translate);
                return footer;
            }
        });
    }

    /**
     * Set in onCreate. Before that it is null, and getInstance turns that into an
     * IllegalStateException.
     */
    private static MyApplication instance;

    public IWXAPI wxApi;

    /**
     * volatile so that a value set or cleared on one thread, such as the null written in
     * onLoginExpired, is seen by readers on other threads.
     */
    public volatile UserInfo userInfo;

    public static MyApplication getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Not yet initialized");
        }
        return instance;
    }

    private void registerAppManager() {
        EventTracker.getInstance().register(this);
    }

    private void initSpeech() {
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
        Setting.setShowLog(true);
    }

    @Override
    public void onLoginExpired() {
        // Returns early if LoginActivity is already on top, so repeated expiry callbacks don't
        // stack several login screens.
        if (DeviceUtils.isTopActivity(MyApplication.getInstance(), LoginActivity.class.getName()))
            return;
        // The push alias is removed here, before the cache is cleared below, because the account
        // id comes from the cached user. parseInt needs that id to be numeric.
        if (getInstance().getUserInfo() != null)
            JPushInterface.deleteAlias(this, Integer.parseInt(getInstance().getUserInfo().getAccountId()));

        // NEW_TASK is needed because this starts an activity from the Application context rather
        // than from an Activity.
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        ToastUtils.showToastIfNotNull(this, "登录账户已过期，请重新登录");
        ActivityCollector.getInstance().finishAllExcept(LoginActivity.class);
        // Both the cache and the field are cleared. getUserInfo only reloads when the field is
        // null or its account id is empty, so a stale field would otherwise keep being returned.
        UserCacheManager.clear();
        getInstance().userInfo = null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Returns the empty string, not null, when no user is known.
     */
    public String getToken() {
        UserInfo info = getUserInfo();
        return null == info ? "" : info.getToken();
    }

    public UserInfo getUserInfo() {
        // Reloads from the cache when nothing is held or the held user has an empty account id.
        // Otherwise the in-memory object is returned without touching the cache.
        if (null == userInfo || StringUtils.isEmpty(userInfo.getAccountId())) {
            userInfo = UserCacheManager.getUserInfo();
        }
        return userInfo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that the later steps, including getUserInfo and anything they trigger,
        // can call getInstance.
        instance = this;
        initSpeech();
        registerAppManager();

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // Stays empty when no user is cached, for example on first launch before login.
        String phone = "";
        if (getUserInfo() != null) {
            phone = getUserInfo().getAccountMobile();
        }
        DyRequestApi api = DyRequestApi.Companion.getINSTANCE();
        // The application goes in as both arguments. It is also the LogoutListener whose
        // onLoginExpired handles session expiry.
        api.setup(this, this);
        // The monitor tag is the localized app name with "_Android" appended. phone may be the
        // empty string.
        api.startMonitor(getString(R.string.app_name) + "_Android", "JDKDY_Android", phone, BuildConfig.API_URL, false);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        EventTracker.getInstance().unregister();
    }
}
