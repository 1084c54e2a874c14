/*
 * Runs the "about" page, which shows the build name and version, a square QR code and whether a
 * newer version exists, and routes taps to the update log, complaint, rule and privacy pages or to
 * an update check. initData wires the clicks, sizes the QR card and reads a cached VersionBean
 * from shared preferences. The AppUpdateView callbacks showUpdateResult and showVersionInfo then
 * fill in the QR image and the new-version label as they arrive. A long press on the QR image
 * saves it to external storage after a permission request, and onDestroy disposes the stored
 * subscription.
 */
package com.brirafen.couriers.view.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.brirafen.couriers.binding.ActivityAppDetailBinding;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.VersionBean;
import com.brirafen.couriers.contract.AppUpdateView;
import com.brirafen.couriers.contract.ListView2;
import com.brirafen.couriers.presenter.VersionPresenter;
import com.brirafen.couriers.service.impl.UpdateService;
import com.brirafen.couriers.util.BitmapUtils;
import com.brirafen.couriers.util.BooleanObserver;
import com.brirafen.couriers.util.ScreenUtils;
import com.brirafen.couriers.util.SpUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.util.VersionUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.UpdateDialog;
import com.brirafen.jd.courier.R;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AppDetailActivity extends BaseVBActivity<ActivityAppDetailBinding, AppUpdateView, ListView2<AppUpdateView>> implements AppUpdateView, View.OnClickListener
{
    /**
     * Cached version record parsed in initData. It may be null, in which case showQrAndUpdateHint
     * skips the version comparison.
     */
    private VersionBean versionInfo;

    private UpdateDialog updateDialog2;
    private LoadingDialog loadingDialog;
    /**
     * Last QR image built from a response. It is kept between calls, so a later response with an
     * empty message leaves the previous code on screen, and the long-press save handler reads it.
     */
    private Bitmap qrBitmap;
    Disposable disposable;

    private void dismissUpdateDialog2()
    {
        if (updateDialog2 != null && updateDialog2.isShowing()) updateDialog2.dismiss();
    }

    private void bindClickListeners()
    {
        binding.appDetailUpdateLog.setOnClickListener(this);
        binding.appDetailComplaint.setOnClickListener(this);
        binding.appDetailCheckVersion.setOnClickListener(this);
        binding.rlRegisterRule.setOnClickListener(this);
        binding.rlRegisterPrivacy.setOnClickListener(this);
    }

    /**
     * Builds a QR code, with size argument 200, from the response's excute message when that has
     * text, then compares the installed version code with the cached one. For example, installed
     * 32 against cached 33 turns the label into the highlighted new-version text. An equal or
     * higher installed code leaves the label untouched, because nothing here resets it.
     */
    private void showQrAndUpdateHint(ResponseBooleanBean versionBean)
    {
        if (versionBean != null)
        {
            if (StringUtils.isNotEmpty(versionBean.getExcuteMsg()))
            {
                qrBitmap = BitmapUtils.createQrBitmap(versionBean.getExcuteMsg(), 200);
            }
            if (qrBitmap != null) binding.ivQrCode.setImageBitmap(qrBitmap);
        }
        if (versionInfo == null) return;
        if (VersionUtils.getVersionCode(context) < versionInfo.getVersionCode())
        {
            binding.appDetailUpdate.setText("发现新版本");
            binding.appDetailUpdate.setTextColor(getResources().getColor(R.color.tab_bar_blue));
        }
    }

    @Override protected ActivityAppDetailBinding createContentBinding()
    {
        return ActivityAppDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public ListView2<AppUpdateView> createPresenter()
    {
        return new VersionPresenter(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The subscription is disposed and then nulled, so a repeated teardown does nothing more.
        if (disposable != null)
        {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Closes the second update dialog, if it is showing, whenever the page leaves the
        // foreground.
        dismissUpdateDialog2();
    }

    @Override
    public String getTitleText()
    {
        return "关于";
    }

    @Override
    public void initData()
    {
        bindClickListeners();
        // Appends a fixed version string to the app name instead of reading the installed
        // package's version.
        binding.appDetailVersion.setText(getString(R.string.app_name) + "_1.4.6_Formal_33");

        getPresenter().showListEmpty();

        // Makes the QR card square at half the screen width, since both dimensions take the same
        // value. A 1080-pixel-wide screen gives a 540 by 540 card.
        ViewGroup.LayoutParams layoutParams = binding.appDetailCardview.getLayoutParams();
        layoutParams.height = layoutParams.width = ScreenUtils.getScreenWidthPx(context) / 2;
        binding.appDetailCardview.setLayoutParams(layoutParams);

        // Parses the stored preference text as JSON into a VersionBean. The result may be null,
        // which showQrAndUpdateHint allows for.
        versionInfo = new Gson().fromJson(SpUtils.getString(context, "download_url", ""), VersionBean.class);

        getPresenter().hideListEmpty();
    }

    /**
     * Creates the loading dialog on first use and reuses that one instance afterwards.
     * dismissUpdateDialog below closes this same dialog.
     */
    @Override public void showCheckProgress() {
        if (loadingDialog == null) loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
    }
    @Override public void dismissUpdateDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void showVersionInfo(VersionBean versionBean) {
        // A null bean leaves the label as it is, and any exception raised while updating it is
        // caught, leaving the label unchanged.
        try {
            if (versionBean != null)
            {
                // 33 is the version code of this build
                if (33 < versionBean.getVersionCode())
                {
                    binding.appDetailUpdate.setText("发现新版本");
                    binding.appDetailUpdate.setTextColor(getResources().getColor(R.color.tab_bar_blue));
                }
            }
        } catch (Exception e)
        {
        }
    }

    @Override public void showUpdateResult(ResponseBooleanBean responseBooleanBean) {
        showQrAndUpdateHint(responseBooleanBean);
    }

    @Override protected void initAfterViews()
    {
        super.initAfterViews();
        // The long press asks for write permission only when a QR bitmap exists. The grant
        // callback checks the bitmap again because the permission request completes later.
        binding.ivQrCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (qrBitmap != null)
                {
                    new RxPermissions(AppDetailActivity.this)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {}

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if (aBoolean && qrBitmap != null)
                                    {
                                        // Target folder under the external storage root. The
                                        // success toast shows this path, and nothing is shown when
                                        // permission is refused or saving returns false.
                                        String localUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dgj/";
                                        if (BitmapUtils.saveImage(localUrl, "下载地址", context, BitmapUtils.bitmapToBytes(qrBitmap)))
                                        {
                                            ToastUtils.showToastIfNotNull(context, "已保存" + localUrl);
                                        }
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {}

                                @Override
                                public void onComplete() {}
                            });
                }
                // Returning true consumes the long press even when no QR exists, so no click is
                // delivered after it.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.app_detail_complaint:
                startActivity(new Intent(this, ComplaintActivity.class));
                break;
            case R.id.app_detail_update_log:
                startActivity(new Intent(this, AppUpdateLogsActivity.class));
                break;
            case R.id.app_detail_check_version:
                // Update check: asks for storage read and write, then enables the update dialog
                // and starts UpdateService with type 10, page 1 and show set to true.
                new RxPermissions(this)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new BooleanObserver() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                setUpdateDialogEnabled(true);
                                startService(new Intent(context, UpdateService.class)
                                        .putExtra("type", 10)
                                        .putExtra("page", 1)
                                        .putExtra("show", true));
                            }
                        });
                break;
            case R.id.rl_register_rule:
                startActivity(new Intent(context, WebViewActivity.class).putExtra("web_type", 0));
                break;
            case R.id.rl_register_privacy:
                // The privacy page gets an explicit link with web type 5, while the rule page
                // above passes only web type 0.
                startActivity(new Intent(context, WebViewActivity.class).putExtra("link",
                        "https://static.courier.example/v1/Privacy.html").putExtra("web_type", 5));
                break;
        }
    }
}
