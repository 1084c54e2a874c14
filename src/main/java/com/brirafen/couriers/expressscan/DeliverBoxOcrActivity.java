/*
 * Scans waybills and receiver phone numbers into a list of CourierOrders, on top of a base OCR
 * scan activity that supplies the shared fields (inputs, list, scanType, hasReturnedResult,
 * pendingBarcode and others). OCR results arrive through onOrderScanned, which fills the waybill
 * field, moves the previous pending order to the top of the list and asks the presenter to check
 * the waybill. The presenter answers through showExpressPhone and showExpressState. Edits to the
 * phone field switch the scan mode between 3 and 4. Once both fields look complete, they build a
 * new pending order and either submit through the end button or request another check.
 * initExtraViews reads pendingBarcode and expressCompanyId, so it relies on initSubViews having
 * set them.
 */
package com.brirafen.couriers.expressscan;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.contract.CheckView;
import com.brirafen.couriers.contract.ExpressPhoneView;
import com.brirafen.couriers.presenter.OrderLoadPresenter;
import com.brirafen.couriers.db.bean.ExpressAndPhoneBean;
import com.brirafen.couriers.db.entity.CourierOrder;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.util.EditTextWatcher;
import com.brirafen.couriers.util.EventTracker;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.CodePageTables;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.util.VoiceInput;
import com.brirafen.couriers.data.express.ExpressCompanyUtils;
import com.brirafen.couriers.data.order.CourierOrderDao;
import com.brirafen.couriers.view.base.BaseOcrScanActivity;
import com.brirafen.jd.courier.R;

import java.util.Arrays;
import java.util.Iterator;

/**
 * 派件扫描
 */
public class DeliverBoxOcrActivity extends BaseOcrScanActivity<ExpressPhoneView, CheckView<ExpressPhoneView>> implements View.OnClickListener, ExpressPhoneView {
  /**
   * Device serial from the launching intent, passed with every waybill check.
   */
  private String deviceSn;
  /**
   * Order built from the current field contents; it joins scannedOrders only when the next waybill
   * is scanned into an empty field.
   */
  private CourierOrder pendingOrder;

  /**
   * Builds an unsaved order of type 202 with upload status 0 and the time in whole seconds; the
   * company id is looked up from the name argument. Operator and delivery user both get the
   * account id, or an empty string when that id is null, and both stay unset when no user is
   * logged in.
   */
  private CourierOrder createOrder(String expressNo, String phoneNumber, String expressCompany) {
    CourierOrder courierOrder = new CourierOrder();
    courierOrder.setExpressNo(expressNo);
    courierOrder.setExpressCompanyId(ExpressCompanyUtils.getCompanyId(expressCompany));
    courierOrder.setExpressName(expressCompany);
    courierOrder.setType(202);

    courierOrder.setTime(System.currentTimeMillis() / 1000);
    UserInfo userInfo = MyApplication.getInstance().getUserInfo();
    if (userInfo != null) {
      String userId = userInfo.getAccountId() == null ? "" : userInfo.getAccountId();
      courierOrder.setOperateUser(userId);
      courierOrder.setDeliveryUser(userId);
    }
    courierOrder.setUpStatus(0);
    courierOrder.setReceiverMobile(phoneNumber);
    return courierOrder;
  }

  @Override
  public void showExpressPhone(ExpressAndPhoneBean expressAndPhoneBean) {
    // Any reply from the check clears hasReturnedResult, which the phone watcher reads to choose
    // between submitting and rejecting a completed entry.
    hasReturnedResult = false;
    if (expressAndPhoneBean != null) {
      Log.i("Tag", "----D---" + expressAndPhoneBean.getExpressCompanyIds().size());
      // Only a non-empty mobile in the reply overwrites the phone field; that setText fires the
      // phone watcher below.
      String securityCode = expressAndPhoneBean.getReceiverMobile();
      if (StringUtils.isNotEmpty(securityCode)) {
        try {
          phoneInput.setText(securityCode);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public void showExpressState(boolean status, String message) {
    hasReturnedResult = false;
  }

  @Override
  public CheckView<ExpressPhoneView> createPresenter() {
    return new OrderLoadPresenter(context);
  }

  @Override
  public void onScanModeChanged(int mode) {
    // Modes 3 and 4 each set their own prompt text; any other mode only changes the scan model.
    switch (mode) {
      case 3:
        finderView.setTopText(getString(R.string.please_put_the_whole_sheet_in_the_scan_box));
        break;
      case 4:
        finderView.setTopText(getString(R.string.please_put_the_phone_number_in_the_scan_box));
        break;
    }
    setScanModel(mode);
  }

  @Override
  protected void initSubViews() {
    super.initSubViews();
    Intent intent = getIntent();
    deviceSn = intent.getStringExtra("deviceSn");
    // scanType comes from the Entrance extra and is 0 when the extra is absent.
    scanType = intent.getIntExtra("Entrance", 0);
    UserInfo userInfo = MyApplication.getInstance().getUserInfo();
    if (userInfo != null) {
      // The user's company name is kept in pendingBarcode and later shown as title and company
      // name and stored in each created order.
      pendingBarcode = userInfo.getExpressName();
      expressCompanyId = userInfo.getExpressId();
    }
  }

  @Override
  protected void initAfterOcr() {
    super.initAfterOcr();
    // A deleted row is also removed from the local store, but only when scanType is 100; the
    // adapter refreshes the list afterwards.
    expressScanAdapter.setOnDeleteListener((view, position) -> {
      String text = scannedOrders.get(position).getExpressNo();
      if (scanType == 100) {
        CourierOrderDao.deleteOrder(text, 100);
      }
      scannedOrders.remove(position);
    });

    expressNoInput.addTextChangedListener(new EditTextWatcher(expressNoInput) {
      @Override
      public void afterTextChanged(Editable s) {
        // Any non-empty waybill while the phone field is not accepted by isPhoneNumber switches to
        // mode 4.
        if (s.length() > 0) {
          if (!StringUtils.isPhoneNumber(phoneInput.getText().toString())) {
            onScanModeChanged(4);
          }
        }
      }
    });

    expressNoInput.setOnClickClearListener(() -> {
      onScanModeChanged(3);
      phoneInput.setText("");
      // Clearing lastBarcode lets the same waybill be accepted again after a manual clear.
      lastBarcode = "";
    });

    phoneInput.setOnClickClearListener(() -> {
      onScanModeChanged(4);
    });

    // Runs on both focus gain and loss; waybills of 8 or more trimmed characters are checked, and
    // only when scanType is 202.
    expressNoInput.setOnFocusChangeListener((view, hasFocus) -> {
      if (expressNoInput.getText().toString().trim().length() < 8) {
        return;
      }
      if (scanType == 202) {
        getPresenter().showCheckResult(expressCompanyId, expressNoInput.getText().toString().trim(), deviceSn);
      }
    });

    phoneInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The digit just left of the cursor is reported when exactly one character was inserted.
        // A non-digit character at the cursor is not reported.
        int index = phoneInput.getSelectionStart();
        index = index - 1;
        if (index >= 0) {
          String playVoice = String.valueOf(s.charAt(index));
          if (count == 1 && Character.isDigit(s.charAt(index))) {
            EventTracker.getInstance().track(Integer.parseInt(playVoice));
          }
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
        String phoneNumber = s.toString().trim();
        String expressNo = expressNoInput.getText().toString().trim();
        // Example: waybill present and phone "138" not accepted gives mode 4; an empty waybill, or
        // a phone isPhoneNumber accepts, gives mode 3.
        if (StringUtils.isNotEmpty(expressNo) && !StringUtils.isPhoneNumber(s.toString())) {
          onScanModeChanged(4);
        } else {
          onScanModeChanged(3);
        }

        // Complete means a phone accepted by isPhoneNumber and a trimmed waybill longer than 8
        // characters, so a waybill of exactly 8 characters does not count here.
        boolean isComplete = StringUtils.isPhoneNumber(phoneNumber) && StringUtils.isNotEmpty(expressNo) && expressNo.length() > 8;
        if (isComplete) {
          // Each completed edit replaces pendingOrder with a fresh order; createOrder always
          // returns an object, so the null check always passes.
          pendingOrder = createOrder(expressNo, phoneNumber, pendingBarcode);
          if (pendingOrder != null) {
            // With hasReturnedResult false, a ready presenter submits through the end button's
            // click handler, otherwise the waybill is checked again. With it true, both fields are
            // cleared and pendingPhone is toasted, or a fixed message when pendingPhone is empty.
            if (!hasReturnedResult) {
              if (getPresenter().isReadyToSubmit()) {
                hintText.performClick();
              } else {
                getPresenter().showCheckResult(expressCompanyId, expressNoInput.getText().toString().trim(), deviceSn);
              }
            } else {
              if (StringUtils.isNotEmpty(pendingPhone)) {
                expressNoInput.getText().clear();
                phoneInput.getText().clear();
                ToastUtils.showSingleToast(context, pendingPhone);
              } else {
                expressNoInput.getText().clear();
                phoneInput.getText().clear();
                ToastUtils.showSingleToast(context, "该运单禁止投递");
              }
            }
          }
        }
      }
    });
  }

  @Override
  protected void initExtraViews() {
    // hasReturnedResult starts true when the company id is in CodePageTables.primaryCodes, which
    // sends completed entries to the clearing branch until a check reply resets it.
    if (Arrays.asList(CodePageTables.primaryCodes).contains(expressCompanyId)) {
      hasReturnedResult = true;
    }
    companyNameText = findViewById(R.id.tv_express_name);
    scanCountText = findViewById(R.id.tv_result_count);
    phoneInput = findViewById(R.id.et_phone_number);
    expressNoInput = findViewById(R.id.et_express_number);
    lightImage = findViewById(R.id.iv_audio);
    scanModeImage = findViewById(R.id.tv_subtitle);
    titleText = findViewById(R.id.tv_title);
    orderListView = findViewById(R.id.rv);
    headerImage = findViewById(R.id.iv_right);
    rightImage = findViewById(R.id.iv_back);
    hintText = findViewById(R.id.tv_end);

    headerImage.setOnClickListener(this);
    rightImage.setOnClickListener(this);
    lightImage.setOnClickListener(this);
    hintText.setOnClickListener(this);

    titleText.setText(pendingBarcode);
    companyNameText.setText(pendingBarcode);
    // The counter text starts at zero; refreshScanCount updates it as orders are added.
    scanCountText.setText("当前扫描结果共0条");
    scanModeImage.setVisibility(View.GONE);


    // The adapter shares scannedOrders, so changes made here show after notifyDataSetChanged.
    expressScanAdapter = new CourierOrderAdapter(context, scannedOrders, R.layout.activity_preview_auto_rv_item);
    orderListView.setLayoutManager(new LinearLayoutManager(context));
    orderListView.setAdapter(expressScanAdapter);
  }

  @Override
  public void onOrderScanned(String part1, String part2) {
    // part1 is the OCR waybill and part2 the OCR phone; either may be empty, and both are handled
    // in one call.
    if (!TextUtils.isEmpty(part1)) {
      lastBarcode = part1;
      // lastBarcode is updated first, but a waybill already in the field blocks the new one until
      // that field is cleared.
      if (!expressNoInput.getText().toString().trim().isEmpty()) return;

      // The previous pending order is added at the top, and pendingOrder is then reset so the
      // same order is not added again on a later scan.
      if (pendingOrder != null) {
        scannedOrders.add(0, pendingOrder);
        pendingOrder = null;
        phoneInput.setText("");
        refreshScanCount();
        EventTracker.getInstance().track(10);
      }
      expressNoInput.setText(part1);
      // The check runs on every accepted waybill, whatever scanType is.
      getPresenter().showCheckResult(expressCompanyId, expressNoInput.getText().toString().trim(), deviceSn);
      phoneInput.requestFocus();
      phoneInput.setFocusable(true);
      scanSession.mark(1);

      // Any listed order with the same number is dropped, including the pending order just added,
      // so a rescanned waybill never appears twice.
      Iterator<CourierOrder> iterator = scannedOrders.iterator();
      while (iterator.hasNext()) {
        String id = iterator.next().getExpressNo();
        if (id.equals(part1)) {
          iterator.remove();
        }
      }
      expressScanAdapter.notifyDataSetChanged();

    }
    if (!TextUtils.isEmpty(part2)) {
      // Only an empty phone field takes the OCR phone; an existing entry is kept.
      if (!phoneInput.getText().toString().trim().isEmpty()) return;
      scanSession.mark(1);
      phoneInput.setText(part2);
      orderListView.scrollToPosition(0);
      expressNoInput.requestFocus();
      // Puts the cursor at the end of the waybill text.
      expressNoInput.setSelection(expressNoInput.length());
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_audio:
        VoiceInput.getInstance().start(this, new VoiceInput.ResultCallback() {
          @Override
          public void onResult(String result) {
            phoneInput.setText(result);
          }

          @Override
          public void onError2(String errorMsg) {
            ToastUtils.showToastIfNotNull(context, errorMsg);
          }
        });
        break;
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_right:
        // Toggles camera scanning; isScanning is flipped after the call, so it then holds the
        // state just entered.
        if (!isScanning) {
          resumeScan();
        } else {
          pauseScan();
        }
        isScanning = !isScanning;
        break;
      case R.id.tv_end:
        submitResult();
        break;
    }
  }
}
