/*
 * Gives view-binding activities a camera scanner that reads QR codes only, using the barcode
 * scanner layout's views bound onto the subclass's root view. initExtraViews creates that binding,
 * and onCreate builds the CaptureManager over its preview and viewfinder and wires the back and
 * torch buttons. The lifecycle and touch overrides forward each event to the CaptureManager.
 * Decoded text goes to the subclass's handleScanResult.
 */
package com.brirafen.couriers.view.base;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.brirafen.couriers.binding.ActivityBarcodeBinding;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;
import com.lwb.zxing.lib.CaptureManager;
import com.lwb.zxing.lib.OnCaptureCallback;

public abstract class BaseQRcodeActivity<VB extends ViewBinding, V extends BaseView, P extends BasePresenter<V>>
        extends BaseVBActivity<VB, V, P> implements OnCaptureCallback {
    private CaptureManager captureManager;
    private boolean isCustomResultHandler = true;
    private ActivityBarcodeBinding qrBinding;

    /**
     * Reaches the camera through the capture manager on each call; any failure there, such as no
     * open camera, becomes a toast.
     */
    private void turnOffFlash() {
        try {
            Camera mCamera = captureManager.getCameraManager().getOpenCamera().getCamera();
            Camera.Parameters mParameters = mCamera.getParameters();
            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            Toast.makeText(BaseQRcodeActivity.this, "关闭闪光灯失败,请重新打开页面重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Torch mode keeps the light on during preview; failures are reported the same way as in
     * turnOffFlash.
     */
    public void turnOnFlash() {
        try {
            Camera mCamera = captureManager.getCameraManager().getOpenCamera().getCamera();
            Camera.Parameters mParameters = mCamera.getParameters();
            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            Toast.makeText(BaseQRcodeActivity.this, "打开闪光灯失败,请重新打开页面重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives each decoded text; its return value is what onResultCallback gives back to the
     * capture manager.
     */
    protected abstract boolean handleScanResult(String result);

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * Valid from the subclass's initData on: the scanner's views are bound before it runs.
     */
    public void setLabel(String label) {
        qrBinding.viewfinderView.setLabelText(label);
    }

    @Override
    public boolean onResultCallback(String result) {
        // With the flag set, the subclass decides the return value. Otherwise the text is returned
        // under SCAN_RESULT with RESULT_OK and the screen finishes.
        if (isCustomResultHandler) {
            return handleScanResult(result);
        } else {
            //扫描结果处理
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("SCAN_RESULT", result);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
            return false;
        }

    }

    /**
     * The scanner's views are those of the subclass's layout on the screen.
     */
    @Override
    protected void initExtraViews() {
        qrBinding = ActivityBarcodeBinding.bind(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // qrBinding is read right after super.onCreate, so initExtraViews must already have bound
        // it by then.
        super.onCreate(savedInstanceState);

        qrBinding.openLight.setOnClickListener(this);

        captureManager = new CaptureManager(this, qrBinding.previewView, qrBinding.viewfinderView);
        captureManager.setOnCaptureCallback(this);
        captureManager.onCreate();
        captureManager.setPlayBeep(true);
        captureManager.setSupportQrCode(true);
        // Only QR codes are decoded here, since one-dimensional barcodes are turned off; a beep
        // plays and there is no vibration.
        captureManager.setSupportBarcode(false);
        captureManager.setVibrate(false);

        qrBinding.ivBack2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        qrBinding.openLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state of the torch button records whether the torch was last
                // switched on.
                if (qrBinding.openLight.isSelected()) {
                    qrBinding.openLight.setSelected(false);
                    turnOffFlash();
                } else {
                    qrBinding.openLight.setSelected(true);
                    turnOnFlash();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The capture manager follows the activity's lifecycle: it is paused, resumed and
        // destroyed right after the matching super call.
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
        // Every touch reaches the capture manager first; the returned value still comes from the
        // default handling.
        captureManager.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
