/*
 * Scans a registration code and opens RegisterActivity with character 30 and the scanned text as
 * SCAN_RESULT. The manual-entry link opens the same screen without a scan result. Both paths
 * finish this activity, so Back does not return to the scanner.
 */
package com.brirafen.couriers.view.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brirafen.couriers.binding.CaptureActivityBinding;
import com.brirafen.couriers.view.base.BaseQRcodeActivity;
import com.brirafen.couriers.view.entrance.regist.RegisterActivity;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

public class GetRegistCodeActivity extends BaseQRcodeActivity<CaptureActivityBinding,BaseView,BasePresenter<BaseView>> implements View.OnClickListener {
    @Override
    protected boolean handleScanResult(String result) {
        Intent intent = new Intent(this, RegisterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("character", 30);
        bundle.putString("SCAN_RESULT", result);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void initData() {
        // The manual-entry link is made visible here and routed to onClick for registering without
        // a scan.
        binding.tvShoushu.setVisibility(View.VISIBLE);
        binding.tvShoushu.setOnClickListener(this);
        setLabel("请扫描快递柜-主柜上【注册二维码】");
    }
    @Override
    public BasePresenter createPresenter() {
        // No presenter; the screen only scans and forwards.
        return null;
    }

    @Override
    protected CaptureActivityBinding createContentBinding() {
        return CaptureActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if(id == R.id.tv_shoushu){
            // Same target and character value as the scan path, but no SCAN_RESULT is put in the
            // bundle.
            Intent intent = new Intent(this, RegisterActivity.class);
            //用Bundle携带数据
            Bundle bundle = new Bundle();
            bundle.putInt("character", 30);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }
}
