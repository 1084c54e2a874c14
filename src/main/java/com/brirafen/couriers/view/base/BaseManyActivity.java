/*
 * Supplies the shared screen frame for activities built on the MVP base. The frame has a title bar
 * with back, right image and right text buttons, a content frame that holds each subclass's
 * inflated layout, a reusable loading dialog, and an in-app update prompt. initView runs the setup
 * in a fixed order and then registers a local broadcast receiver. That receiver feeds version data
 * and download progress into showUpdateDialog, which decides whether to show the dialog and which
 * UpdateService action its button starts. onDestroy undoes the registrations made in initView.
 */
package com.brirafen.couriers.view.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brirafen.couriers.db.bean.VersionBean;
import com.brirafen.couriers.service.impl.UpdateService;
import com.brirafen.couriers.util.DeviceUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.util.ActivityCollector;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.UpdateDialog;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.BaseMvpActivity;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

/**
 * 带mvp的基类
 */
public abstract class BaseManyActivity<V, P extends BasePresenter<V>>
        extends BaseMvpActivity<V, P> implements View.OnClickListener {

    /**
     * The dialog is created on first use and reused by later update broadcasts; versionInfo holds
     * the data from the last version broadcast and stays null until one arrives.
     */
    private UpdateDialog updateDialog;
    private VersionBean versionInfo;

    private LocalBroadcastManager localBroadcastManager;
    private UpdateReceiver updateReceiver;

    /**
     * Cleared once the user ignores or starts an update outside update mode 2. After that, only a
     * progress of 100 can bring the dialog back.
     */
    private boolean updateDialogEnabled = true;

    private LoadingDialog loadingDialog;

    ImageView backImage;
    TextView titleText;
    TextView subtitleText;
    ImageView rightImage;
    protected ImageView rightImage1;
    TextView rightTextView;
    RelativeLayout titleLayout;
    FrameLayout contentLayout;
    View titleLine;

    private void initTitleViews() {
        backImage = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);
        subtitleText = findViewById(R.id.tv_subtitle);
        rightImage1 = findViewById(R.id.iv_right1);
        rightImage = findViewById(R.id.iv_right);
        titleLayout = findViewById(R.id.rl_title_layout);
        titleLine = findViewById(R.id.view_line);
        contentLayout = findViewById(R.id.fullBase_content);
        rightTextView = findViewById(R.id.tv_right);
        backImage.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        rightImage1.setOnClickListener(this);
    }

    @Override
    public void showMessage(int i, String strInfo) {
        // Only messages with code 0 reach the user, as a toast; all other codes are dropped.
        if (i == 0) {
            ToastUtils.showToastIfNotNull(mContext, strInfo);
        }
    }

    @Override
    public void showLoading(String strInfo) {
        super.showLoading(strInfo);
        // One dialog instance is kept for the activity's lifetime, so repeated calls show the same
        // dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Window settings come before setContentView. The title views must be found before
        // initContentView, which writes the title text or hides the title layout.
        initWindowSettings();
        // 设置布局
        setContentView(R.layout.layout_base_title_activity);

        // 管理Activity
        ActivityCollector.getInstance().addActivity(this);

        // 初始化标题栏
        initTitleViews();
        // 初始化基础内容
        initContentView();
        // Subclass hooks run in this order, each after the subclass layout has been inflated:
        // onPreInit, then setupTitleBar, then onContentReady.
        onPreInit();
        setupTitleBar();
        onContentReady();

        // The receiver is registered last and unregistered in onDestroy; it listens only on the
        // app's local broadcast manager, for this one action.
        localBroadcastManager = LocalBroadcastManager.getInstance(this.mContext);
        updateReceiver = new UpdateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.brirafen.courier.update_service");
        localBroadcastManager.registerReceiver(updateReceiver, intentFilter);
    }

    @Override
    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        try {
            // getCurrentFocus returns null when no view has focus; that case ends in the catch
            // block, which only prints the stack trace.
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initWindowSettings() {
        // Starts with a transparent status bar; subclasses can recolor it in setupTitleBar, which
        // runs later.
        setStatusBarColor("#00FFFFFF");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    protected void setStatusBarColor(String colorStr) {
        com.lwb.framelibrary.utils.StatusBarUtils.setColor(this, Color.parseColor(colorStr));
    }

    @SuppressLint("ResourceType")
    protected void initContentView() {
        contentLayout = findViewById(R.id.fullBase_content);
        // A layout id of 0 or less adds nothing and leaves the frame empty. Index 0 puts the
        // subclass view beneath any children the base layout already placed in the frame.
        if (getLayoutResId() > 0) {
            View childView = this.getLayoutInflater().inflate(getLayoutResId(), null);
            contentLayout.addView(childView, 0);
        }
        // A null or empty title hides the whole title bar, so its buttons are hidden too.
        if (!TextUtils.isEmpty(getTitleText())) {
            titleText.setText(getTitleText());
        } else {
            titleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Each title-bar button maps to an overridable hook; the back image finishes the activity
        // directly.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                onRightImageClick();
                break;
            case R.id.iv_right1:
                onRightImage1Click();
                break;
            case R.id.tv_right:
                onRightTextClick();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing loading dialog from outliving the activity. The receiver
        // is unregistered only if initView got far enough to create the manager.
        hideLoading();
        ActivityCollector.getInstance().removeActivity(this);
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(updateReceiver);
            updateReceiver = null;
            localBroadcastManager = null;
        }
    }

    /**
     * 标题栏等控件创建完成。在这里初始化标题栏等控件的信息
     */
    protected void onContentReady() {

    }

    /**
     * 获取布局Id
     */
    protected abstract int getLayoutResId();

    /**
     * 设置标题栏，在初始化时调用
     */
    protected abstract void setupTitleBar();

    /**
     * 获取标题
     */
    protected abstract String getTitleText();

    /**
     * 点击右边图标事件
     */
    protected void onRightImageClick() {

    }

    /**
     * 点击右边图标事件
     */
    protected void onRightImage1Click() {

    }

    /**
     * 点击右边文字事件
     */
    protected void onRightTextClick() {

    }

    /**
     * 基础内容初始化后回调
     */
    protected void onPreInit() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // In update mode 2 the dialog stays up across pauses. In any other mode it is closed, and
        // the next broadcast can reopen it.
        if (updateDialog != null && updateDialog.isShowing()) {
            if (versionInfo.getUpdateMode() != 2) {
                updateDialog.dismiss();
            }
        }
    }

    private class UpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing page extra counts as 0, so a version broadcast must carry page 1 and a
            // progress broadcast page 0; one intent never meets both tests. A version broadcast
            // shows the dialog at progress 0, outside progress mode.
            if (intent.hasExtra("VersionBean") && intent.getIntExtra("page", 0) == 1) {
                versionInfo = (VersionBean) intent.getSerializableExtra("VersionBean");
                showUpdateDialog(0, false);
            }
            if (intent.hasExtra("update_pro") && intent.getIntExtra("page", 0) == 0) {
                showUpdateDialog(intent.getIntExtra("update_pro", 0), true);
            }
        }
    }

    private void showUpdateDialog(final int progress, final boolean fromProgress) {
        // Each guard silently drops the broadcast: the activity is finishing, this class is not
        // reported as on top, no version data has arrived yet, or prompts are off and the progress
        // is not 100.
        if (isFinishing()) {
            return;
        }

        if (!DeviceUtils.isActivityOnTop(mContext, getClass().getName())) {
            return;
        }

        if (versionInfo == null) {
            return;
        }

        if (!updateDialogEnabled && progress != 100) {
            return;
        }

        if (updateDialog != null) {
            if (updateDialog.isShowing()) {

            }
        }

        // The dialog is shown before its texts are set, and the same instance is rewritten on
        // every broadcast.
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(mContext);
        }
        updateDialog.show();
        updateDialog.setTitleText("发现新版本:" + versionInfo.getVersion());
        // In update mode 2 the ignore choice is disabled, and the progress bar is updated only for
        // progress broadcasts.
        if (versionInfo.getUpdateMode() == 2) {
            updateDialog.setIgnoreEnabled(false);
            if (fromProgress) {
                updateDialog.setProgress(progress);
            }
        }
        Log.e("TGA", progress + "-------------->" + fromProgress);
        // Two progress values are special. 100 offers installation, and 101 reports a failed
        // download and offers a retry; any other value shows the version's update details. For
        // example, a progress broadcast of 45 keeps the details text and, in mode 2, sets the bar
        // to 45.
        if (progress == 100) {
            updateDialog.setContentText("新版本已下载完成，点击安装");
            updateDialog.setPositiveText("安装");
        } else if (progress == 101) {
            updateDialog.setContentText("下载失败，请检查网络状态");
            updateDialog.setPositiveText("重新下载");
        } else {
            updateDialog.setContentText(versionInfo.getUpdateDetail());
        }

        // The listener is replaced on each call, so its buttons act on the progress and source of
        // the latest broadcast.
        updateDialog.setUpdateListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onIgnore() {
                if (versionInfo.getUpdateMode() != 2) {
                    updateDialogEnabled = false;
                    updateDialog.dismiss();
                }
            }

            @Override
            public void onUpgrade() {
                // After a version broadcast the button starts UpdateService with type 12. After a
                // progress broadcast it starts type 14 at 100, type 12 again at 101, and nothing
                // at other values. Outside mode 2, each start also turns prompts off and closes
                // the dialog.
                if (!fromProgress) {
                    BaseManyActivity.this.startService(new Intent(mContext, UpdateService.class).putExtra("type", 12));
                    if (versionInfo.getUpdateMode() != 2) {
                        updateDialogEnabled = false;
                        updateDialog.dismiss();
                    }
                } else {
                    if (progress == 100) {
                        BaseManyActivity.this.startService(new Intent(mContext, UpdateService.class).putExtra("type", 14));
                        if (versionInfo.getUpdateMode() != 2) {
                            updateDialogEnabled = false;
                            updateDialog.dismiss();
                        }
                    } else if (progress == 101) {
                        BaseManyActivity.this.startService(new Intent(mContext, UpdateService.class).putExtra("type", 12));
                        if (versionInfo.getUpdateMode() != 2) {
                            updateDialogEnabled = false;
                            updateDialog.dismiss();
                        }
                    }
                }
            }
        });
    }
}
