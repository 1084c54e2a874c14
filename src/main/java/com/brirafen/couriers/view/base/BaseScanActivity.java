/*
 * Base activity that feeds barcode strings into onMessage from two sources. One is a hardware
 * scanner, whose listener is attached in onResume and detached in onPause. The other is a camera
 * scan screen opened by startCameraScan, whose result comes back through onActivityResult. Both
 * paths accept a string only if it is 6 to 30 letters, digits or hyphens. The scanner manager is
 * fetched in onCreate, so onResume and onPause rely on onCreate having run first.
 */
package com.brirafen.couriers.view.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import androidx.viewbinding.ViewBinding;

import com.brirafen.couriers.callback.MessageListener;
import com.brirafen.couriers.util.BooleanObserver;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.contract.BasePresenter;
import com.lwb.framelibrary.avtivity.contract.BaseView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixnevik.industry.ScannerManager;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

/**
 * 统一扫码和输入键盘处理基类
 */

public abstract class BaseScanActivity<VB extends ViewBinding, V extends BaseView, P extends BasePresenter<V>> extends BaseVBActivity<VB, V, P> implements MessageListener {
    private ScannerManager scannerManager;
    private Handler handler = new Handler();
    private String lastScanCode = "";

    private ScannerManager.IScannerStatusListener scanListener = new ScannerManager.IScannerStatusListener() {
        @Override
        public void onScannerStatusChanage(int i) {

        }

        @Override
        public void onScannerResultChanage(final byte[] bytes) {
            // Results are posted to a Handler created with the activity, so the string check and
            // onMessage run on that handler's looper thread rather than on the scanner's calling
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String s = new String(bytes, "UTF-8");
                        if (StringUtils.isEmpty(s)) {
                            return;
                        }
                        // Whole-string match: "AB-12345" passes, while "AB12" (4 chars) and "AB
                        // 123456" (contains a space) are dropped silently. The bytes are not
                        // trimmed here, so any leading or trailing whitespace makes the match
                        // fail.
                        String reg = "[a-zA-Z0-9-]{6,30}";
                        boolean isMobile = Pattern.compile(reg).matcher(s).matches();
                        if (isMobile) {
                            onMessage(s);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     *
     * 启动摄像头扫码
     */
    protected void startCameraScan() {
        // The camera permission is requested first. Only when it is granted is the scan screen
        // opened, with request code 100, which onActivityResult checks to pick up its result. A
        // denial shows a toast and nothing else.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new BooleanObserver() {
            @Override
            public void onNext(Boolean value) {
                if (value) {
                    Intent intent = new Intent(mContext, BaseBarCodeActivity.class);
                    intent.putExtra("sizeType", 1);
                    startActivityForResult(intent, 100);
                } else {
                    ToastUtils.showToastIfNotNull(mContext, "请允许开启摄像头");
                }
            }
        });
    }


    @Override
    protected void hideSoftKeyboard() {
        //隐藏系统软件盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            try {
                // getCurrentFocus returns null when no view has focus; the resulting exception
                // falls into the catch below, so the call then does nothing.
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果是摄像头扫描
        if (requestCode == 100) {
            // Each missing step (no intent, no extras, blank SCAN_RESULT) ends quietly without
            // calling onMessage.
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            String string = bundle.getString("SCAN_RESULT");
            if (StringUtils.isEmpty(string)) {
                return;
            }
            // The result is trimmed before both the check and the call, so " AB-12345 " is
            // delivered as "AB-12345".
            String reg = "[a-zA-Z0-9-]{6,30}";
            if (Pattern.compile(reg).matcher(string.trim()).matches()) {
                onMessage(string.trim());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scannerManager = ScannerManager.getInstance();

        if (lastScanCode.startsWith("862")) {
            scannerManager.setScanMode(1);
            scannerManager.stopContinuousScan();
            scannerManager.scannerEnable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener exists only between onResume and onPause, so only the resumed activity
        // receives hardware scans and stacked activities behind it get none.
        scannerManager.removeScannerStatusListener(scanListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scannerManager.addScannerStatusListener(scanListener);
    }
}
