/*
 * Courier home screen with a bottom radio bar. The express tab shows HomeFragment and the mine tab
 * shows MineCourierFragment, while the login button opens BoxLoginActivity instead of switching
 * tabs. Both fragments live in one container and are hidden or shown by switchTab; the current tab
 * is kept in position and re-applied in onResume. setupTitleBar does the startup work: binding
 * views, restoring fragments, starting background services, registering the push alias and asking
 * for notification permission. Camera scans come back through onActivityResult and reach the
 * express fragment only while its tab is selected.
 */
package com.brirafen.couriers.view;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.presenter.UserPresenter;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.BooleanObserver;
import com.brirafen.couriers.util.DeviceUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.util.ActivityCollector;
import com.brirafen.couriers.service.impl.TakeServiceDataService;
import com.brirafen.couriers.service.impl.UpdateService;
import com.brirafen.couriers.view.base.BaseBarCodeActivity;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.fragment.HomeFragment;
import com.brirafen.couriers.view.deliver.BoxLoginActivity;
import com.brirafen.couriers.view.mine.fragment.MineCourierFragment;
import com.brirafen.couriers.widget.dialog.MessageDialog;
import com.brirafen.jd.courier.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.regex.Pattern;

import util.StatusBarUtils;

/**
 * 快递员主页面
 */
public class CourierMainActivity extends BaseManyActivity<Object, UserPresenter> implements View.OnClickListener {

    LinearLayout mainLayout;
    FrameLayout container;
    RadioButton expressRadio;
    RadioButton loginRadio;
    RadioButton mineRadio;

    /**
     * Selected tab: 1 is express, 3 is mine, 0 means none yet; there is no tab 2.
     */
    private int position = 0;
    private HomeFragment expressFragment;
    private MineCourierFragment mineFragment;

    private FragmentManager fragmentManager;
    /**
     * Time of the last back press that showed the exit toast, used by the double-press check in
     * onKeyDown.
     */
    private long lastBackPressTime = 0;


    private void initFragments() {
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        fragmentManager = getSupportFragmentManager();

        // Looking up by tag reuses fragments the FragmentManager restored after recreation, so
        // switchTab shows them rather than adding a second copy.
        expressFragment = (HomeFragment) fragmentManager.findFragmentByTag(HomeFragment.TAG);
        mineFragment = (MineCourierFragment) fragmentManager.findFragmentByTag(MineCourierFragment.TAG);
        // Needs initViews to have run first, since the radio buttons are only bound there.
        expressRadio.setChecked(true);
        switchTab(1);
    }

    private void initViews() {
        mainLayout = findViewById(R.id.activity_main);
        container = findViewById(R.id.fl_container);
        expressRadio = findViewById(R.id.rb_express);
        loginRadio = findViewById(R.id.rb_login);
        mineRadio = findViewById(R.id.rb_mine);
        expressRadio.setOnClickListener(this);
        loginRadio.setOnClickListener(this);
        mineRadio.setOnClickListener(this);
    }

    private void showNotificationDialog() {
        final MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.show();
        messageDialog.setTitleText("温馨提示");
        messageDialog.setContent("您未开启通知权限，将收不到推送消息，是否前去设置开启通知权限");
        messageDialog.setConfirmText("确定");
        messageDialog.setCancelText("取消");
        messageDialog.setOnConfirmListener(new MessageDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                openAppSettings();
            }
        });
    }

    private void openAppSettings() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and later open this package's app-details settings screen.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (expressFragment != null) {
            transaction.hide(expressFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    public void handleScanResult(String text, int searchType) {
        // Scans are dropped unless the express tab is selected and its fragment exists.
        if (position == 1 && expressFragment != null) {
            expressFragment.openSearch(text, searchType);
        }
    }

    public void switchTab(int p) {
        this.position = p;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every known fragment is hidden first, so after commit only the chosen one is visible; a
        // value other than 1 or 3 leaves both hidden.
        hideFragments(transaction);
        switch (p) {
            case 1:
                // Created lazily on first selection and added with its tag, so initFragments can
                // find it after recreation.
                if (expressFragment == null) {
                    expressFragment = new HomeFragment();
                    transaction.add(R.id.fl_container, expressFragment, HomeFragment.TAG);
                } else {
                    transaction.show(expressFragment);
                }
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = new MineCourierFragment();
                    transaction.add(R.id.fl_container, mineFragment, MineCourierFragment.TAG);
                } else {
                    transaction.show(mineFragment);
                }
                break;
            default:
                break;
        }

        transaction.commit();
    }

    public void startScan() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new BooleanObserver() {
                    @Override
                    public void onNext(Boolean value) {
                        if (value) {
                            Intent intent = new Intent(CourierMainActivity.this, BaseBarCodeActivity.class);
                            intent.putExtra("sizeType", 1);
                            // Request code 100 routes the scanner's result to onActivityResult;
                            // nothing happens if the camera permission is denied.
                            startActivityForResult(intent, 100);
                        }
                    }
                });
    }

    @Override
    protected void initWindowSettings() {
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkMode(this);
    }

    @Override
    protected void initContentView() {
        setContentView(getLayoutResId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data == null) {
                return;
            }
            Bundle bundleA = data.getExtras();
            if (bundleA == null) {
                return;
            }
            String scanResult = bundleA.getString("SCAN_RESULT");
            if (StringUtils.isEmpty(scanResult)) {
                return;
            }
            // Accepts up to 30 letters, digits or hyphens: "JD123-45" goes through, while "JD 123"
            // is rejected because of the space.
            Pattern pattern = Pattern.compile("[a-zA-Z0-9-]{0,30}");
            // search_type defaults to 0 when the scanner did not set it.
            int searchType = bundleA.getInt("search_type");
            if (pattern.matcher(scanResult).matches()) {
                handleScanResult(scanResult, searchType);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_express:
                switchTab(1);
                position = 1;
                break;
            case R.id.rb_login:
                // The login button never switches fragments; it opens BoxLoginActivity with
                // page_type 0 only when checkAccountStatus passes.
                if (AccountHelper.checkAccountStatus(this)) {
                    startActivity(new Intent(CourierMainActivity.this, BoxLoginActivity.class)
                            .putExtra("page_type", 0));
                }
                break;
            case R.id.rb_mine:
                switchTab(3);
                position = 3;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Only a saved position is read here; getInt gives 0 if the key is absent, and
            // onResume re-selects the matching tab.
            position = savedInstanceState.getInt("position");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A first press, or one more than 2000 ms after the last, only shows the toast and
            // consumes the key. A second press 1500 ms after the first falls into the else branch,
            // which finishes every collected activity and ends the process.
            if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
                ToastUtils.showToastIfNotNull(this,
                        "再按一次退出" + getResources().getString(R.string.app_name));
                lastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                ActivityCollector.getInstance().finishAll();
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Authentication is checked on every resume, before the tab is re-applied.
        getPresenter().checkAuthentication();
        switch (position) {
            case 1:
                // performClick goes through onClick and switchTab, so returning to the screen
                // shows the remembered tab; position 0 changes nothing.
                expressRadio.performClick();
                break;
            case 3:
                mineRadio.performClick();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main_courier;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void setupTitleBar() {
        // Views must be bound before initFragments, which checks the express radio button and
        // opens tab 1.
        initViews();
        initFragments();

        boolean isExit = ActivityCollector.isExit(this);
        if (isExit) {
            // Started only when ActivityCollector.isExit reports true; storage permissions are
            // then requested for the update service.
            startService(new Intent(this, TakeServiceDataService.class));
            RxPermissions pMMsg = new RxPermissions(CourierMainActivity.this);
            pMMsg.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new BooleanObserver() {
                        @Override
                        public void onNext(Boolean value) {
                            // UpdateService starts with type 10 and page 1 whether or not the
                            // storage permissions were granted, since value is not checked.
                            startService(new Intent(CourierMainActivity.this, UpdateService.class)
                                    .putExtra("type", 10)
                                    .putExtra("page", 1));
                        }
                    });
        }
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // For an account with status "1", accountId must parse as an int, because it is passed
        // both as the numeric push sequence and as the alias string. The express company list is
        // loaded after that.
        if (userInfo != null && userInfo.getAccountStatus().equals("1")) {
            JPushInterface.setAlias(MyApplication.getInstance(), Integer.parseInt(MyApplication.getInstance().getUserInfo().getAccountId()), MyApplication.getInstance().getUserInfo().getAccountId());
            getPresenter().loadExpressCompanies();
        }
        // The notification check runs only on API 19 and later; the dialog's confirm button opens
        // the app settings.
        if (Build.VERSION.SDK_INT >= 19) {
            boolean isOpened = DeviceUtils.isNotificationEnabled(this);
            if (!isOpened) {
                showNotificationDialog();
            }
        }
    }

    @Override
    public UserPresenter createPresenter() {
        return new UserPresenter(this);
    }
}
