/*
 * Lets a courier act on a scanned smart box, with the box serial taken from the SCAN_RESULT extra
 * and the user loaded from the application. A click on the box or login button records the button
 * id and asks the presenter to start, and the presenter answers through showVerifyCode. That
 * method routes by the treaty string: socket, mqtt, mqtt_online or mqtt_bmg. On the mqtt path it
 * starts MQTTServerService, waits for onGridMessage to deliver a token, and then sends credentials
 * through loginWithToken, after which showGridResult opens the delivery screen. Each credential
 * payload turns the stored password into a DES ECB string keyed by the first eight characters of
 * the saved account.
 */
package com.brirafen.couriers.view.deliver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.bean.BoxLoginBean;
import com.brirafen.couriers.bean.GridOutBean;
import com.brirafen.couriers.bean.httpDeliverBean.GridOutBean2;
import com.brirafen.couriers.bean.mqttbean.ServerResultParent;
import com.brirafen.couriers.binding.ActivityBoxLoginResultBinding;
import com.brirafen.couriers.contract.GridView;
import com.brirafen.couriers.contract.RegisterView2;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.VerificationBean;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.net.crypto.DesCbcCrypto;
import com.brirafen.couriers.net.crypto.DesEcbCrypto;
import com.brirafen.couriers.presenter.SmartBoxPresenter;
import com.brirafen.couriers.service.impl.MQTTServerService;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.SpUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.view.deliver.overdueNew.CourierPackageOverdueNewActivity;
import com.brirafen.couriers.view.mine.activity.BoxStateResultActivity;
import com.brirafen.couriers.weight.dialog.MessageDialog2;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.MessageDialog;
import com.brirafen.jd.courier.R;

import java.util.Map;

/**
 * The activity is both the view the presenter calls back and the owner of the flow state those
 * callbacks share: the protocol, the double-box flag, the token and the guards against repeated
 * requests.
 */
public class BoxLoginResultActivity extends BaseVBActivity<ActivityBoxLoginResultBinding, GridView, RegisterView2<GridView>>
    implements GridView {

  private UserInfo userInfo;
  private String token;
  private String deviceSn;
  /**
   * This is the protocol selector: its lower-cased value picks the branch in showVerifyCode and
   * showGridResult, and an unmatched value makes both switches do nothing.
   */
  private String treaty = "socket";
  private MessageDialog sender_code;
  private LoadingDialog loadingDialog;
  private MessageDialog2 dialog;
  /**
   * Kept as the strings "true" or "false" rather than a boolean, because it is read from an intent
   * string extra and passed on as one.
   */
  private String isDouble = "false";
  /**
   * Counts the timeout prompts shown while a token is held; clearGrid allows three before it
   * switches to the reconnect prompt.
   */
  private int retryCount = 0;
  /**
   * Set when getGridParams builds a request and cleared by either error dialog; while set,
   * showVerifyCode ignores repeated login-button results.
   */
  private boolean requesting = false;
  /**
   * Marks that this activity started MQTTServerService, so a second mqtt attempt re-logs in
   * instead of starting it again, and onDestroy stops it.
   */
  private boolean serviceStarted = false;
  /**
   * Holds the last created instance, assigned in initExtraViews, so other code can reach the
   * screen statically.
   */
  public static BoxLoginResultActivity instance;
  /**
   * Holds the id of the last clicked action button; showVerifyCode compares it with the go-box and
   * go-login ids to decide what a successful verification does.
   */
  private int clickedButtonId = 1;

  @Override
  protected String getTitleText() {
    return "智能柜安全保护";
  }

  private void bindClickListeners() {
    binding.goBox.setOnClickListener(this);
    binding.goLogin.setOnClickListener(this);
    binding.inDesk.setOnClickListener(this);
  }

  @Override
  protected void initData() {
    bindClickListeners();
    if (getIntent().hasExtra("treaty")) {
      treaty = getIntent().getStringExtra("treaty");
      if (StringUtils.isEmpty(treaty)) {
        treaty = "socket";
      } else if (StringUtils.isEqual("mqtt_bmg", treaty)) {
        binding.goBox.setText("包裹投柜");
        binding.goLogin.setText("包裹退柜");
      }
    }
    if (getIntent().hasExtra("isDouble")) {
      isDouble = getIntent().getStringExtra("isDouble");
      if (StringUtils.isEmpty(isDouble)) {
        isDouble = "false";
        binding.inDesk.setVisibility(View.GONE);
      } else if (StringUtils.isEqual("true", isDouble)) {
        binding.inDesk.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onGridResult(ServerResultParent serverResultParent) {
    hideGridLoading();
    if (serverResultParent.getCon() != null) {
      Intent intent = new Intent(context, BoxStateResultActivity.class);
      intent.putExtra("ExcuteResult", (serverResultParent.getCon().getCode() == 200) + "");
      intent.putExtra("ExcuteMsg", serverResultParent.getCon().getMsg());
      intent.putExtra("ExcuteType", (serverResultParent.getCon().getCode() == 200) ? "1" : "2");
      startActivity(intent);
      finish();
    }
  }

  @Override
  public void showGridList(GridOutBean2 data) {

    // A null result skips the stranded-package check and opens the HTTP delivery screen straight
    // away, without the isDouble extra.
    if (data == null) {
      startActivity(new Intent(this, CourierHttpDeliverActivity.class).putExtra("SCAN_RESULT", deviceSn));
      finish();
      return;
    }
    final int lingerOrderCount = data.getLingerOrderCount();  // 取得滞留包裹数量
    // Any stranded package blocks delivery. With two boxes the dialog's confirm opens the overdue
    // screen and leaves this one open; otherwise confirm only closes this screen.
    if (lingerOrderCount > 0) {
      MessageDialog2 rejectDialog = new MessageDialog2(context);
      rejectDialog.show();
      rejectDialog.setTitleText(getString(R.string.warm_prompt));
      rejectDialog.setCancelVisible(false);
      if (isDouble.equals("true")) {
        rejectDialog.setContent(String.format(getString(R.string.recycle_package_Tip), lingerOrderCount));
        rejectDialog.setEnterText(getString(R.string.recycler_package));
      } else {
        rejectDialog.setContent(String.format(getString(R.string.login_smart_box_deal_with_package), lingerOrderCount));
        rejectDialog.setEnterText(getString(R.string.exit_the_delivery_function));
      }
      rejectDialog.setListener(new MessageDialog2.MessageDialogListener() {
        @Override
        public void onConfirm() {
          if (isDouble.equals("true")) {
            startActivity(new Intent(BoxLoginResultActivity.this, CourierPackageOverdueNewActivity.class)
                .putExtra("type", CourierPackageOverdueNewActivity.Companion.getTypeOverdue())
                .putExtra("DeviceSn", deviceSn));
          } else {
            finish();
          }
          rejectDialog.dismiss();
        }

        @Override
        public void onCancel() {

        }
      });
    } else {
      startActivity(new Intent(this, CourierHttpDeliverActivity.class).putExtra("SCAN_RESULT", deviceSn)
          .putExtra("isDouble", isDouble));
      finish();
    }
  }

  @Override
  public void showGridInfo(GridOutBean outBean) {

    Intent intent;
    Bundle bundle = new Bundle();
    bundle.putString("DeviceSn", deviceSn);
    if (outBean != null) {
      if (outBean.isOverdue() && outBean.getOverdueList() != null && outBean.getOverdueList().size() > 0) {
        showOverdueDialog(outBean);
        return;
      } else {
        intent = new Intent(this, CourierWXMQTTDeliverActivity.class);
        bundle.putSerializable("DeviceInfoBean", outBean.getDevice());
        intent.putExtras(bundle);
        startActivity(intent);
      }
    } else {
      ToastUtils.showToastIfNotNull(context, "获取格口信息失败");
    }

    finish();
  }

  /**
   * Both buttons finish this screen. Confirm opens the overdue recycling screen at page 2, and
   * cancel opens the MQTT delivery screen with the device bean.
   */
  private void showOverdueDialog(GridOutBean outBean) {
    MessageDialog2 dialog = new MessageDialog2(context);
    dialog.show();
    dialog.setTitleText("温馨提示");
    dialog.setContent("您有" + outBean.getOverdueList().size() + "单滞留包裹，是否立即回收?");
    dialog.setCancelText("投柜");
    dialog.setCancelVisible(false);
    dialog.setEnterText("回收");
    dialog.setListener(new MessageDialog2.MessageDialogListener() {
      @Override
      public void onConfirm() {
        startActivity(
            new Intent(BoxLoginResultActivity.this, CourierPackageBMGOverdueActivity.class).putExtra("Page", 2)
                .putExtra("DeviceSn", deviceSn));
        dialog.dismiss();
        finish();
      }

      @Override
      public void onCancel() {
        startActivity(new Intent(BoxLoginResultActivity.this, CourierWXMQTTDeliverActivity.class).putExtra("DeviceInfoBean",
            outBean.getDevice()).putExtra("DeviceSn", deviceSn));
        dialog.dismiss();
        finish();
      }
    });
  }

  @Override
  public void showServerError(int error, String msg) {
    showMessageDialog(error, msg);
  }

  @Override
  public void showRequestError(int error, String errorMessage) {
    requesting = false;
    hideGridLoading();
    // A dialog that is already open is kept, and later errors are dropped instead of replacing its
    // content or listener.
    if (dialog != null && dialog.isShowing()) {
      return;
    }
    if (dialog == null) {
      dialog = new MessageDialog2(context);
    }
    dialog.show();
    dialog.setTitleText("温馨提示");
    if (error == -2 || error == -4) {
      dialog.setCancelVisible(true);
      if (error == -2) {
        dialog.setCancelText("退出");
      } else if (error == -4) {
        dialog.setCancelText("取消操作");
      }
    } else {
      dialog.setCancelVisible(false);
    }
    if (error == -4) {
      dialog.setEnterText("强行返回");
    } else {
      dialog.setEnterText("确定");
    }
    dialog.setContent(errorMessage);
    dialog.setListener(new MessageDialog2.MessageDialogListener() {
      @Override
      public void onConfirm() {
        dialog.dismiss();
        if (error == -1) {
          finish();
        } else if (error == -2) {
          reLogin();
        }
      }

      @Override
      public void onCancel() {
        dialog.dismiss();
        if (error == -2) {
          finish();
        }
      }
    });
  }

  @Override
  public void onGridMessage(ServerResultParent serverResultParent) {
    if (serverResultParent.getCon().getData() == null) {
      return;
    }
    hideGridLoading();
    token = serverResultParent.getCon().getData().getToken();
    loginWithToken();
  }

  @Override
  public void showGridResult(ResponseBooleanBean data) {

    if (data.isExcuteResult()) {
      // On success the protocol decides the next step: mqtt and socket open their own delivery
      // screens and finish, while mqtt_online and mqtt_bmg pass control back to the presenter and
      // keep this screen open.
      switch (treaty.toLowerCase()) {
        case "mqtt":
          startActivity(new Intent(this, CourierMqttDeliverActivity.class).putExtra("SCAN_RESULT", deviceSn));
          finish();
          break;
        case "mqtt_online":
          getPresenter().showError(deviceSn);
          break;
        case "socket":
          Intent intent = new Intent(this, CourierSocketDeliverActivity.class);
          Bundle bundle = new Bundle();
          bundle.putString("SCAN_RESULT", deviceSn);
          intent.putExtras(bundle);
          startActivity(intent);
          finish();
          break;
        case "mqtt_bmg":
          getPresenter().resetCountdown();
          break;
      }
    } else {
      // Code 3 is passed along, but showMessageDialog does not read the code.
      showMessageDialog(3, data.getExcuteMsg());
    }
  }

  @Override
  public void showVerifyCode(VerificationBean registerOutBean) {

    if (registerOutBean != null) {
      // A balance type other than 1 stops the flow and shows its tip; only type 1 goes on to the
      // action of the clicked button.
      if (registerOutBean.getBalanceType() != 1) {
        showMessageDialog(registerOutBean.getBalanceType(), registerOutBean.getMessageTip());
      } else if (clickedButtonId == R.id.btn_go_box) {
        getPresenter().showTimeout();
      } else if (clickedButtonId == R.id.btn_go_login) {
        if (requesting) {
          return;
        }
        switch (treaty.toLowerCase()) {
          case "mqtt":
            // With no token yet, the first attempt starts the MQTT service with the box serial and
            // waits for onGridMessage. Later attempts re-log in with a password, and once a token
            // is held the token login runs directly.
            if (StringUtils.isEmpty(token)) {
              if (!serviceStarted) {
                serviceStarted = true;
                showGridLoading();
                getPresenter().hideRegister();
                startService(new Intent(context, MQTTServerService.class).putExtra("boxSn", deviceSn));
              } else {
                reLogin();
              }
            } else {
              loginWithToken();
            }
            break;
          case "mqtt_online":
            getPresenter().showCountdown();
            break;
          case "socket":
            getPresenter().showCountdown();
            break;
          case "mqtt_bmg":
            startActivity(new Intent(this, CourierPackageBMGOverdueActivity.class).putExtra("Page", 1).putExtra("DeviceSn", deviceSn));
            finish();
            break;
        }
      }
    }
  }

  private void reLogin() {
    // Requires a saved account of at least eight characters, because its first eight characters
    // serve as the DES key and, for CBC, also as the IV. The stored password is decrypted, then
    // re-encrypted in ECB mode for the request.
    String login = SpUtils.getString(getApplicationContext(), "USER_ACCOUNT", "");
    String defaultKey = login.substring(0, 8);
    String old = userInfo.getPassword();
    old = DesCbcCrypto.decrypt(defaultKey, defaultKey, old);
    String pwd = DesEcbCrypto.encryptToString(defaultKey, old);
    getPresenter().showPasswordInfo(deviceSn, userInfo.getAccountMobile(), pwd);
  }

  @Override
  public void showBoxLogin(BoxLoginBean boxLoginBean) {

    if (boxLoginBean != null) {
      // ExcuteResult and ExcuteType are sent as strings, for example true becomes "true" and type
      // 1 becomes "1".
      Intent intent = new Intent(context, BoxStateResultActivity.class);
      intent.putExtra("ExcuteResult", boxLoginBean.isExcuteResult() + "");
      intent.putExtra("ExcuteMsg", boxLoginBean.getExcuteMsg());
      intent.putExtra("ExcuteType", boxLoginBean.getExcuteType() + "");
      startActivity(intent);
      finish();
    }
  }

  @Override
  public Map<String, String> getGridFilters() {

    // Adds the box serial, device type 8 and the first page to the common station parameters.
    Map<String, String> map = AccountHelper.buildStationParams(context);
    map.put("SmartBoxSn", deviceSn);
    map.put("DeviceType", "8");
    map.put("Page", "1");
    return map;
  }

  @Override
  public Map<String, String> getGridKeys() {

    // Reads userInfo, which initExtraViews must have loaded first.
    Map<String, String> map = AccountHelper.buildStationParams(context);
    map.put("DeviceSn", deviceSn);
    map.put("AccountType", String.valueOf(userInfo.getAccountType()));
    return map;
  }

  @Override
  public Map<String, String> getGridParams() {

    // Sets the in-flight flag before building the map, so the flag is raised whenever the
    // presenter asks for login parameters.
    requesting = true;
    // This builds the same password transform as reLogin and loginWithToken, but here the phone
    // number comes from the saved account instead of the user record.
    String login = SpUtils.getString(getApplicationContext(), "USER_ACCOUNT", "");
    Map<String, String> params = AccountHelper.buildStationParams(context);
    params.put("DeviceSn", deviceSn);
    params.put("UserPhone", login);
    final String defaultKey = login.substring(0, 8);
    String old = userInfo.getPassword();
    old = DesCbcCrypto.decrypt(defaultKey, defaultKey, old);
    params.put("UserPassword", DesEcbCrypto.encryptToString(defaultKey, old));
    params.put("UserName", userInfo.getIDCardRealName());
    return params;
  }

  @Override
  public Map<String, String> getGridSort() {
    Map<String, String> params = AccountHelper.buildStationParams(context);
    params.put("DeviceSn", deviceSn);
    return params;
  }

  @Override
  public void showGridLoading() {

    // The dialog is created once and reused, so repeated calls show the same instance.
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(context);
    }
    loadingDialog.show();
  }

  @Override
  public void hideGridLoading() {

    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void clearGrid() {
    hideGridLoading();
    if (!StringUtils.isEmpty(token) && retryCount < 3) {
      retryCount += 1;
      showMessageDialog(0, "连接超时，请重试");
    } else {
      showMessageDialog(-2, "连接服务器失败，是否重新连接?");
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    // The service is stopped only if this activity started it, and the presenter is notified on
    // every destroy.
    if (serviceStarted) {
      stopService(new Intent(this, MQTTServerService.class));
    }
    getPresenter().showSuccess();
  }

  private void loginWithToken() {
    // An empty token goes to the -2 error, whose confirm button tries the password re-login.
    if (StringUtils.isEmpty(token)) {
      showRequestError(-2, "获取token失败，是否重新连接?");
      return;
    }
    String login = SpUtils.getString(getApplicationContext(), "USER_ACCOUNT", "");
    String defaultKey = login.substring(0, 8);
    String pwd = DesCbcCrypto.decrypt(defaultKey, defaultKey, userInfo.getPassword());
    pwd = DesEcbCrypto.encryptToString(defaultKey, pwd);
    getPresenter().showRegisterInfo(deviceSn, userInfo.getAccountMobile(), pwd, token);
  }

  /**
   * 功能：弹出提示框
   *
   * @param msg
   */
  private void showMessageDialog(final int error, String msg) {
    // Showing any notice clears the request guard, so the next login-button result is handled
    // again.
    requesting = false;
    if (sender_code == null) {
      // One dialog is reused, and each call replaces its text and confirm listener; confirm only
      // dismisses it.
      sender_code = new MessageDialog(context);
    }
    sender_code.show();
    sender_code.setTitleText("温馨提示");
    sender_code.setCancelVisible(false);
    sender_code.setConfirmText("确定");
    sender_code.setContent(msg);
    sender_code.setOnConfirmListener(new MessageDialog.OnConfirmListener() {
      @Override
      public void onConfirm() {
        sender_code.dismiss();
      }
    });
  }

  @Override
  public RegisterView2<GridView> createPresenter() {

    return new SmartBoxPresenter(context);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    int id = v.getId();
    if (id == R.id.btn_go_box) {
      clickedButtonId = R.id.btn_go_box;
      getPresenter().clearRegisterInfo();
    } else if (id == R.id.btn_go_login) {
      clickedButtonId = R.id.btn_go_login;
      getPresenter().clearRegisterInfo();
    } else if (id == R.id.btn_in_desk) {
      startActivity(new Intent(this, CourierPackageOverdueNewActivity.class).putExtra("type",
          CourierPackageOverdueNewActivity.Companion.getTypeInDesk())
          .putExtra("titleName", getString(R.string.atDeskPackage))
          .putExtra("DeviceSn", deviceSn));
    }
  }

  @Override
  protected ActivityBoxLoginResultBinding createContentBinding() {
    return ActivityBoxLoginResultBinding.inflate(getLayoutInflater());
  }

  @Override
  protected void initExtraViews() {
    super.initExtraViews();
    instance = this;
    deviceSn = getIntent().getStringExtra("SCAN_RESULT");
    userInfo = MyApplication.getInstance().getUserInfo();
  }
}
