/*
 * Runs a camera scanner screen that reads QR codes and barcodes and hands the first decoded text
 * back to the caller as the SCAN_RESULT extra with RESULT_OK, then finishes. onCreate builds a
 * CaptureManager over the preview surface and viewfinder, wires the back and torch buttons, and
 * applies the optional sizeType and textLable extras to the viewfinder. The lifecycle and touch
 * overrides forward each event to the same CaptureManager. The layout comes from getLayoutResId
 * through the parent's content frame, and the null title makes the parent hide its title bar.
 */
package com.brirafen.couriers.view.base;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.brirafen.couriers.util.StringUtils;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.zxing.lib.CaptureManager;
import com.lwb.zxing.lib.OnCaptureCallback;
import com.lwb.zxing.lib.ViewfinderView;

public class BaseBarCodeActivity extends BaseManyActivity implements OnCaptureCallback {
    /**
     * Torch toggle button; its selected state records whether the torch was last switched on.
     */
    ImageView openLightView;
    private CaptureManager captureManager;
    private SurfaceView previewView;
    private ViewfinderView viewfinderView;

    private void findOpenLightView() {
        openLightView = findViewById(R.id.open_light);
    }

    /**
     * Fetches the open camera through the capture manager on every call and sets flash mode off.
     * Any failure along that chain, such as no open camera, only shows a toast asking the user to
     * reopen the page.
     */
    private void turnOffFlash() {
        try {
            Camera mCamera = captureManager.getCameraManager().getOpenCamera().getCamera();
            Camera.Parameters mParameters = mCamera.getParameters();
            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            Toast.makeText(BaseBarCodeActivity.this, "关闭闪光灯失败,请重新打开页面重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same path as turnOffFlash but with torch mode, which keeps the light on continuously during
     * preview.
     */
    public void turnOnFlash() {
        try {
            Camera mCamera = captureManager.getCameraManager().getOpenCamera().getCamera();
            Camera.Parameters mParameters = mCamera.getParameters();
            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            Toast.makeText(BaseBarCodeActivity.this, "打开闪光灯失败,请重新打开页面重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onResultCallback(String result) {
        //扫描结果处理
        Intent intent = new Intent();
        // The decoded text travels under the key SCAN_RESULT, and the caller receives it as this
        // screen's result once it finishes.
        Bundle bundle = new Bundle();
        bundle.putString("SCAN_RESULT", result);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
        return false;

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findOpenLightView();
        previewView = (SurfaceView) findViewById(R.id.preview_view);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        captureManager = new CaptureManager(this, previewView, viewfinderView);
        captureManager.setOnCaptureCallback(this);
        captureManager.onCreate();
        // Both QR codes and one-dimensional barcodes are decoded here, with a beep and no
        // vibration.
        captureManager.setPlayBeep(true);
        captureManager.setSupportQrCode(true);
        captureManager.setSupportBarcode(true);
        captureManager.setVibrate(false);

        findViewById(R.id.iv_back2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.open_light).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openLightView.isSelected()) {
                    openLightView.setSelected(false);
                    turnOffFlash();
                } else {
                    openLightView.setSelected(true);
                    turnOnFlash();
                }
            }
        });

        // A missing sizeType arrives as 0, which keeps the viewfinder's default size; an absent or
        // empty textLable keeps its default label.
        int sizeType = getIntent().getIntExtra("sizeType", 0);
        String textLable = getIntent().getStringExtra("textLable");
        if (sizeType != 0) {
            viewfinderView.setSizeType(sizeType);
        }
        if (StringUtils.isNotEmpty(textLable)) {
            viewfinderView.setLabelText(textLable);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The capture manager sees every touch first; the returned value still comes from the
        // default handling.
        captureManager.onTouchEvent(event);
        return super.onTouchEvent(event);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_barcode;
    }

    @Override
    protected String getTitleText() {
        // Returning null makes the parent's initContentView hide the title bar, since an empty
        // title fails its check.
        return null;
    }

    @Override
    protected void setupTitleBar() {
        // Runs after the parent's initWindowSettings, so white replaces the transparent status bar
        // set there.
        setStatusBarColor("#FFFFFF");
    }
}
