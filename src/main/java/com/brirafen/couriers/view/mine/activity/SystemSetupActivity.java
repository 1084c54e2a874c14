/*
 * Runs a settings screen with three rows: one opens the overdue settings screen, one offers to
 * open the system app-details page to change notification permission, and one picks an OCR
 * phone-model tier from a bottom sheet. The notification switch is set from the current permission
 * in onResume, and its checked state decides which prompt the dialog shows. The tier choice is
 * stored in shared preferences under ocr_phone_model, and initData reads it back to label the row.
 */
package com.brirafen.couriers.view.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.brirafen.couriers.binding.DialogScanModelBinding;
import com.brirafen.couriers.binding.SystemSetupBinding;
import com.brirafen.couriers.util.DeviceUtils;
import com.brirafen.couriers.util.SpUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.widget.dialog.MessageDialog;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

public class SystemSetupActivity extends BaseVBActivity<SystemSetupBinding, BaseView, BasePresenter<BaseView>> {

  /**
   * Built on first use and then reused, so the tier listeners are attached only once.
   */
  private com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog;

  /**
   * Each tier row updates the label, stores its preference value and closes the sheet. Only the
   * high and middle values are written, and initData shows the middle label for anything but high.
   */
  private void showPhoneModelDialog() {
    if (bottomSheetDialog == null) {
      bottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(this);
      DialogScanModelBinding dialogBinding = DialogScanModelBinding.inflate(getLayoutInflater());
      dialogBinding.llScanModel1.setOnClickListener(v -> {
        binding.ocrModel.setText(R.string.high_configuration_phone);
        SpUtils.putString(SystemSetupActivity.this, "ocr_phone_model", "ocr_phone_model_high");
        bottomSheetDialog.dismiss();
      });
      dialogBinding.llScanModel2.setOnClickListener(v -> {
        binding.ocrModel.setText(R.string.middle_configuration_phone);
        SpUtils.putString(SystemSetupActivity.this, "ocr_phone_model", "ocr_phone_model_middle");
        bottomSheetDialog.dismiss();
      });
      dialogBinding.tvCancel.setOnClickListener(v -> bottomSheetDialog.dismiss());
      bottomSheetDialog.setContentView(dialogBinding.getRoot());
    }
    bottomSheetDialog.show();
  }

  /**
   * A checked switch gives the prompt about turning notifications off, and an unchecked one the
   * prompt about turning them on. Either way, confirming only opens the app's system settings
   * page, where the user makes the change.
   */
  private void showNotificationSettingDialog(boolean isOpen) {
    MessageDialog messageDialog = new MessageDialog(context);
    
    messageDialog.show();
    messageDialog.setTitleText("温馨提示");
    if (isOpen) {
      messageDialog.setContent("是否前去设置关闭通知权限");
    } else {
      messageDialog.setContent("是否前去设置开启通知权限");
    }
    messageDialog.setConfirmText("确定");
    messageDialog.setCancelText("取消");
    messageDialog.setOnConfirmListener(new MessageDialog.OnConfirmListener() {
      @Override
      public void onConfirm() {
        openAppSettings();
      }
    });
  }

  /**
   * From API 9 up, this uses the standard details action with a package URI. The other branch
   * names the settings app's details class directly and passes the package as an extra. The intent
   * is started with FLAG_ACTIVITY_NEW_TASK.
   */
  private void openAppSettings() {
    Intent intent = new Intent();
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (android.os.Build.VERSION.SDK_INT >= 9) {
      intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.setData(Uri.fromParts("package", getPackageName(), null));
    } else if (android.os.Build.VERSION.SDK_INT <= 8) {
      intent.setAction(Intent.ACTION_VIEW);
      intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
      intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
    }
    startActivity(intent);
  }

  @Override
  protected String getTitleText() {
    return "系统设置";
  }

  @Override
  protected SystemSetupBinding createContentBinding() {
    return SystemSetupBinding.inflate(getLayoutInflater());
  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.rl_overdue_setting:
        Intent intent = new Intent(SystemSetupActivity.this, OverdueSettingActivity.class);
        startActivity(intent);
        break;
      //通知设置
      case R.id.rl_notification_setting:
        showNotificationSettingDialog(binding.sysSetup.isChecked());
        break;
      case R.id.rl_tel_model:
        showPhoneModelDialog();
        break;
      default:
        break;
    }
  }

  /**
   * A bottom sheet still showing when the activity is destroyed would leak its window, so it is
   * dismissed here if it was ever built.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (bottomSheetDialog != null) {
      bottomSheetDialog.dismiss();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The switch follows the current notification permission each time the screen resumes, so
    // returning from settings reflects any change made there.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
      // The permission is only read from API 19 up; below that, the switch keeps whatever state it
      // already had.
      binding.sysSetup.setChecked(!DeviceUtils.isNotificationDisabled(context));
    }
  }

  @Override
  protected void initData() {
    binding.overdueSetting.setOnClickListener(this);
    binding.notificationSetting.setOnClickListener(this);
    findViewById(R.id.rl_tel_model).setOnClickListener(this);
    // A missing preference falls back to the middle tier, so a fresh install shows the middle
    // label.
    String ocrPhoneModel = SpUtils.getString(this, "ocr_phone_model", "ocr_phone_model_middle");
    if (ocrPhoneModel.equals("ocr_phone_model_high")) {
      binding.ocrModel.setText(R.string.high_configuration_phone);
    } else {
      binding.ocrModel.setText(R.string.middle_configuration_phone);
    }
  }
}
