/*
 * Shows a QR/barcode scanner and returns what it read to the activity that opened this one.
 * setupTitleBar binds the views and puts a CaptureFragment into fl_my_container, with a custom
 * camera layout and analyzeCallback attached. The scan type chosen in the radio group and the
 * torch button change state here, and the back arrow closes the screen. When decoding succeeds or
 * fails, analyzeCallback packs the outcome into an Intent, sets it as the result and finishes.
 * onPreInit reads the isCourier flag from the launch intent before the rest of setup runs.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.IdRes;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class OrderSearchScanActivity extends BaseManyActivity {

    @BindView(R.id.fl_my_container)
    FrameLayout flMyContainer;
    @BindView(R.id.open_light)
    ImageView openLight;
    @BindView(R.id.activity_second)
    FrameLayout activitySecond;
    @BindView(R.id.iv_back2)
    ImageView ivBack2;
    @BindView(R.id.rb_get)
    RadioButton rbGet;
    @BindView(R.id.rg_search)
    RadioGroup rgSearch;
    /**
     * Starts at 1 and is sent back as "search_type" on a successful scan. The radio listener sets
     * it to 1 only when rb_get is checked and leaves it unchanged for any other id.
     */
    private int searchType = 1;
    private boolean isCourier = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_search_scan;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        // The extra is optional, so a launch without "isCourier" gives false.
        isCourier = getIntent().getBooleanExtra("isCourier", false);
    }

    @Override
    protected void setupTitleBar() {
        // Binding happens here rather than in onCreate, so every @BindView field, including
        // rgSearch used below, is null until this line runs.
        ButterKnife.bind(this);
        setStatusBarColor("#ffffff");
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        // 设置二维码解析回调
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // replace() removes whatever is already in the container. The callback is attached before
        // commit, so the fragment carries it when it is added.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();

        rgSearch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_get:
                        searchType = 1;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.open_light, R.id.iv_back2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.open_light:
                // The image's selected state is the only record of whether the torch is on. Each
                // tap flips the selected state and the torch together, so they stay in step.
                if (openLight.isSelected()) {
                    openLight.setSelected(false);
                    CodeUtils.isLightEnable(false);
                } else {
                    openLight.setSelected(true);
                    CodeUtils.isLightEnable(true);
                }
                break;
            case R.id.iv_back2:
                // Finishing without setResult returns the platform default RESULT_CANCELED and no
                // data to the caller.
                finish();
                break;
            default:
                break;
        }
    }

    //二维码解析回调
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            bundle.putInt("search_type", searchType);
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            // The failure bundle carries an empty string and no "search_type" key, so a caller
            // reading that key gets its own default.
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    };

}
