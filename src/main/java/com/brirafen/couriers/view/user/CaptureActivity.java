/*
 * Scans a QR code and hands the result to RegisterActivity, always with "character" 30 and the
 * activity then finished. initView asks for the camera permission and places the scanning
 * library's CaptureFragment, with the square_camera layout, in fl_my_container. A decode calls
 * analyzeCallback, which sends "result_type" 1 with the decoded text, or 2 with an empty string on
 * failure. The buttons toggle the torch, open RegisterActivity for manual entry without a result,
 * or go back.
 */
package com.brirafen.couriers.view.user;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirafen.couriers.utils.PermissionObserver;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.entrance.regist.RegisterActivity;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class CaptureActivity extends BaseManyActivity {

    @BindView(R.id.fl_my_container)
    FrameLayout flMyContainer;
    @BindView(R.id.open_light)
    ImageView openLight;
    @BindView(R.id.tv_shoushu)
    TextView tvShoushu;
    @BindView(R.id.activity_second)
    FrameLayout activitySecond;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture2;
    }

    @Override
    protected String getTitleText() {
        return "扫描二维码";
    }

    @Override
    protected void initView() {
        // A denial only shows a toast; the scanner fragment below is added whatever the answer.
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(new PermissionObserver() {

            @Override
            public void onNext(Object o) {
                // The emitted item is cast to Boolean as the grant flag.
                handlePermission((Boolean) o);
            }

            public void handlePermission(Boolean isGrant) {
                if (!isGrant) {
                    ToastUtils.show(CaptureActivity.this.mContext, "您拒绝相机权限，扫描失败");
                }
            }
        });

        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.square_camera);
        // analyzeCallback is a field, so it is already set when initView runs.
        captureFragment.setAnalyzeCallback(analyzeCallback);

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @OnClick({R.id.open_light, R.id.tv_shoushu, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.open_light:
                // The button's selected state mirrors the torch; each tap flips both, so they
                // start off together and stay in step.
                if (openLight.isSelected()) {
                    openLight.setSelected(false);
                    CodeUtils.isLightEnable(false);
                } else {
                    openLight.setSelected(true);
                    CodeUtils.isLightEnable(true);
                }
                break;
            case R.id.tv_shoushu:
                // Manual entry passes only "character" 30, with no result_type or result_string,
                // and leaves the scanner.
                Intent intent = new Intent(this, RegisterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("character", 30);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // Type 1 carries the decoded text; finishing keeps the back button from returning to
            // the scanner.
            Intent intent = new Intent(CaptureActivity.this, RegisterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putInt("character", 30);
            bundle.putString("result_string", result);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            // Type 2 sends an empty result string, so the receiver can tell a failed decode from a
            // successful one.
            Intent intent = new Intent(CaptureActivity.this, RegisterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putInt("character", 30);
            bundle.putString("result_string", "");
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    };

}
