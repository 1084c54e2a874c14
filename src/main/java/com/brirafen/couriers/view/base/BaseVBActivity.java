/*
 * Base activity that wraps each screen in a shared title-bar layout, inserts the subclass's
 * ViewBinding root into the content frame, and routes title-bar clicks to overridable hooks.
 * initLayout fixes the setup order: title views, content, extra views, data, after-views, then a
 * local broadcast receiver for update messages. The receiver stores the latest VersionBean and
 * drives one reused UpdateDialog through showUpdateDialog. The dialog's behaviour depends on the
 * bean's update mode and on the allowUpdateDialog flag. onPause dismisses the dialog outside
 * update mode 2, and onDestroy unregisters the receiver and removes the activity from
 * ActivityCollector.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;

import com.brirafen.couriers.db.bean.VersionBean;
import com.brirafen.couriers.service.impl.UpdateService;
import com.brirafen.couriers.util.DeviceUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.util.ActivityCollector;
import com.brirafen.couriers.widget.dialog.UpdateDialog;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.BaseMvpActivity;
import com.lwb.framelibrary.avtivity.contract.BasePresenter;
import com.lwb.framelibrary.avtivity.contract.BaseView;

public abstract class BaseVBActivity<VB extends ViewBinding, V extends BaseView, P extends BasePresenter<V>> extends BaseMvpActivity<V, P> implements View.OnClickListener {
    public VB binding;
    ImageView backImage;
    TextView titleText;
    TextView subtitleText;
    protected ImageView rightImage1;
    ImageView rightImage;
    TextView rightTextView;
    RelativeLayout titleLayout;
    View titleLine;
    FrameLayout contentLayout;

    /**
     * When false, showUpdateDialog ignores every call except a download-complete one (progress
     * 100). It becomes false after the user ignores or accepts a prompt outside mode 2, or through
     * setUpdateDialogEnabled.
     */
    private boolean allowUpdateDialog = true;

    private BaseVBActivity<VB, V, P>.UpdateReceiver updateReceiver;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Last bean received from the update broadcast; showUpdateDialog does nothing while it is
     * null, so progress broadcasts that arrive before any bean are dropped.
     */
    private VersionBean versionBean;
    private UpdateDialog updateDialog;

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        // "#00ffffff" has zero alpha, so the status bar colour is fully transparent.
        setStatusBarColor("#00ffffff");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.layout_base_title_activity);
        ActivityCollector.getInstance().addActivity(this);
        // initTitleViews must run before initContentView, which reads titleText and titleLayout to
        // set or hide the title. initData and initAfterViews run only once the binding is
        // attached.
        initTitleViews();
        initContentView();
        initExtraViews();
        initData();
        initAfterViews();

        // Registered only after the subclass setup calls, so no update broadcast is handled during
        // initData. It listens solely for the update-service action on the app-local broadcast
        // bus.
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        updateReceiver = new UpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brirafen.courier.update_service");
        localBroadcastManager.registerReceiver(updateReceiver, filter);

    }

    /**
     * Returning null leaves the content frame empty and binding null.
     */
    protected abstract VB createContentBinding();

    protected abstract void initData();


    protected void initExtraViews() {

    }

    protected void initAfterViews() {
    }


    /**
     * 显示右侧文本
     */
    protected void setRightText(boolean show, String text) {
        if (show) {
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(text);
        } else {
            rightTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右侧文本颜色
     */
    protected void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    /**
     * 设置更新弹出框开关标志
     */
    public void setUpdateDialogEnabled(boolean enabled) {
        allowUpdateDialog = enabled;
    }


    /**
     * 绑定视图到ViewGroup中
     */
    @SuppressLint("ResourceType")
    private void initContentView() {
        contentLayout = findViewById(R.id.fullBase_content);
        // The binding root goes in at index 0 of the frame, so it is drawn beneath any children
        // the layout already places there.
        if (createContentBinding() != null) {
            binding = createContentBinding();
            View view = binding.getRoot();
            contentLayout.addView(view, 0);
        }
        // An empty or null title hides the whole title bar rather than showing a blank one.
        if (!TextUtils.isEmpty(getTitleText())) {
            titleText.setText(getTitleText());
        } else {
            titleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化各标题栏控件
     */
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

    /**
     * 标题文本，为空时隐藏标题栏
     */
    protected abstract String getTitleText();

    /**
     * 设置标题栏颜色
     */
    protected void setTitleBarColors(String bgColor, String textColor) {
        titleLayout.setBackgroundColor(Color.parseColor(bgColor));
        // Only the exact string "#FFFFFF" changes the title and right-text colour and switches the
        // back icon to the white drawable. Any other text colour, including "#ffffff", leaves them
        // unchanged, while the background still changes.
        switch (textColor) {
            case "#FFFFFF":
                titleText.setTextColor(Color.parseColor(textColor));
                rightTextView.setTextColor(Color.parseColor(textColor));
                backImage.setImageResource(R.drawable.back_white);
                break;
        }
    }

    /**
     * 隐藏分割线
     */
    public void hideTitleLine() {
        titleLine.setVisibility(View.GONE);
    }

    /**
     * 设置标题
     */
    public void setTitleText(String text) {
        if (!TextUtils.isEmpty(text)) {
            titleText.setText(text);
        }
    }

    /**
     * 设置状态栏颜色
     */
    protected void setStatusBarColor(String colorRes) {
        com.lwb.framelibrary.utils.StatusBarUtils.setColor(this, Color.parseColor(colorRes));
    }

    /**
     * 设置内容区背景
     */
    public void setContentBackground(int colorRes) {
        // Takes a colour int, not a resource id, because the value goes straight to
        // setBackgroundColor.
        contentLayout.setBackgroundColor(colorRes);
    }

    /**
     * 设置右侧图片
     */
    protected void setRightImage(boolean show, int imageRes) {
        if (show) {
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setImageResource(imageRes);
        } else {
            rightImage.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右侧图片
     */
    protected void setRightImage1(boolean show, int imageRes) {
        if (show) {
            rightImage1.setVisibility(View.VISIBLE);
            rightImage1.setImageResource(imageRes);
        } else {
            rightImage1.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(int code, String msg) {
        // Only code 0 is toasted here; the fragment base does the reverse and toasts only non-zero
        // codes.
        if (code == 0) {
            ToastUtils.showBabyToast(mContext, msg);
        }
    }

    @Override
    public void onClick(View v) {
        // Back closes the activity. The three right-hand views call hooks that are empty by
        // default, so a subclass overrides only the one it uses.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                onRightImageClick();
                break;
            case R.id.tv_right:
                onRightTextClick();
                break;
            case R.id.iv_right1:
                onRightImage1Click();
                break;
        }
    }

    /**
     * 点击事件处理
     */
    protected void onRightTextClick() {
    }

    protected void onRightImageClick() {
    }

    protected void onRightImage1Click() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.getInstance().removeActivity(this);
        // The null check keeps unregistering to a single pass, because both fields are cleared
        // right after.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(updateReceiver);
            updateReceiver = null;
            localBroadcastManager = null;
        }

    }

    private void showUpdateDialog(final int updatePro, final boolean showPro) {

        // Shows nothing if the activity is closing, is not in the foreground, or has no bean yet.
        // Progress 100 means download complete and 101 means download failure, as the texts set
        // below show; any other value shows the bean's update notes.
        if (isFinishing()) return;
        if (!DeviceUtils.isActivityForeground(mContext, getClass().getName()))
            return;

        if (versionBean == null) {
            return;
        }
        // Example: with allowUpdateDialog false, progress 45 returns here, but 100 still shows the
        // install prompt.
        if (!allowUpdateDialog && updatePro != 100) {
            return;
        }
        if (updateDialog != null) updateDialog.isShowing();
        // One dialog instance is reused across broadcasts, so each call only refreshes its title,
        // text and listener.
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(mContext);
        }
        updateDialog.show();
        updateDialog.setTitleText("发现新版本:" + versionBean.getVersion());
        // In update mode 2, ignoring is disabled, and neither the listener nor onPause dismisses
        // the dialog, so nothing in this class closes it. Progress is drawn only in this mode.
        if (versionBean.getUpdateMode() == 2) {
            updateDialog.setIgnoreEnabled(false);
            if (showPro) {
                updateDialog.setProgress(updatePro);
            }
        }

        Log.e("TGA", updatePro + "-------------->" + showPro);
        if (updatePro == 100) {
            updateDialog.setContentText("新版本已下载完成，点击安装");
            updateDialog.setPositiveText("安装");
        } else if (updatePro == 101) {
            updateDialog.setContentText("下载失败，请检查网络状态");
            updateDialog.setPositiveText("重新下载");
        } else {
            updateDialog.setContentText(versionBean.getUpdateDetail());
        }

        // Each call replaces the listener, so the buttons act on this call's updatePro and
        // showPro.
        updateDialog.setUpdateListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onIgnore() {
                if (versionBean.getUpdateMode() != 2) {
                    allowUpdateDialog = false;
                    updateDialog.dismiss();
                }
            }

            @Override
            public void onUpgrade() {
                // A plain notice (showPro false) starts the service with type 12. On a progress
                // dialog, 100 starts it with type 14 and 101 with type 12; other progress values
                // make the button do nothing. Outside mode 2, each of these actions also closes
                // the dialog and blocks later prompts except completion.
                if (!showPro) {
                    startService(new Intent(mContext, UpdateService.class).putExtra("type", 12));
                    if (versionBean.getUpdateMode() != 2) {
                        allowUpdateDialog = false;
                        updateDialog.dismiss();
                    }
                } else {
                    if (updatePro == 100) {
                        startService(new Intent(mContext, UpdateService.class).putExtra("type", 14));
                        if (versionBean.getUpdateMode() != 2) {
                            allowUpdateDialog = false;
                            updateDialog.dismiss();
                        }
                    } else if (updatePro == 101) {
                        startService(new Intent(mContext, UpdateService.class).putExtra("type", 12));
                        if (versionBean.getUpdateMode() != 2) {
                            allowUpdateDialog = false;
                            updateDialog.dismiss();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // versionBean is non-null here because the dialog is only ever created after the null
        // check in showUpdateDialog.
        if (updateDialog != null && updateDialog.isShowing())
            if (versionBean.getUpdateMode() != 2)
                updateDialog.dismiss();
    }

    private class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both extras are checked independently, so one intent can trigger two calls. A
            // missing "page" reads as 0: such an intent can only take the progress branch, and a
            // bean is stored only when page is 1.
            if (intent.hasExtra("VersionBean")) {
                if (intent.getIntExtra("page", 0) == 1) {
                    versionBean = (VersionBean) intent.getSerializableExtra("VersionBean");
                    showUpdateDialog(0, false);
                }
            }

            if (intent.hasExtra("update_pro")) {
                if (intent.getIntExtra("page", 0) == 0) {
                    showUpdateDialog(intent.getIntExtra("update_pro", 0), true);
                }
            }
        }
    }

}
