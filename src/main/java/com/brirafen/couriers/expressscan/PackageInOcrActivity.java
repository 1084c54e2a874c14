/*
 * Captures waybills and phone numbers into scannedOrders using the same base OCR activity and
 * adapter as the delivery screen. Here the company name and id come from the intent, and presenter
 * replies are ignored. The phone watcher keeps pendingOrder in step with the fields. The next
 * different waybill scanned moves that pending order to the top of the list, saving it to the
 * local store when scanType is 100. currentExpressNo remembers the waybill last placed in the
 * field so that phone edits also reach a listed order with that number.
 */
package com.brirafen.couriers.expressscan;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.util.VoiceInput;
import com.brirafen.couriers.data.order.CourierOrderDao;
import com.brirafen.couriers.view.base.BaseOcrScanActivity;
import com.brirafen.jd.courier.R;

import java.util.Iterator;

/**
 * 拍照入库
 */
public class PackageInOcrActivity extends BaseOcrScanActivity<ExpressPhoneView, CheckView<ExpressPhoneView>> implements View.OnClickListener, ExpressPhoneView {
  /**
   * Order for the current fields, rebuilt on each complete phone edit and cleared by the waybill
   * clear button.
   */
  private CourierOrder pendingOrder;
  /**
   * Waybill last placed in the field by a scan; phone edits are copied into any listed order with
   * this number.
   */
  public String currentExpressNo;

  /**
   * Presenter replies are ignored on this screen.
   */
  @Override
  public void showExpressPhone(ExpressAndPhoneBean expressAndPhoneBean) {

  }

  @Override
  public void showExpressState(boolean status, String message) {

  }

  /**
   * Returns null when expressCompanyId is still -1, the default when the intent has no CompanyID.
   * The type copies scanType for 0, 201, 202, 203 and 100 and stays unset for any other value.
   * Time is in whole seconds. Operator and delivery user share the account id, or an empty string
   * when it is null.
   */
  private CourierOrder createOrder(String expressNo, String phoneNumber, String expressName) {
    CourierOrder courierOrder = new CourierOrder();
    courierOrder.setExpressNo(expressNo);
    if (expressCompanyId == -1) {
      return null;
    }
    courierOrder.setExpressCompanyId(expressCompanyId + "");
    courierOrder.setExpressName(expressName);
    if (scanType == 0) {
      courierOrder.setType(0);
    } else if (scanType == 201) {
      courierOrder.setType(201);
    } else if (scanType == 203) {
      courierOrder.setType(203);
    } else if (scanType == 202) {
      courierOrder.setType(202);
    } else if (scanType == 100) {
      courierOrder.setType(100);
    }

    courierOrder.setTime(System.currentTimeMillis() / 1000);
    UserInfo userInfo = MyApplication.getInstance().getUserInfo();
    String operateUser = userInfo.getAccountId() != null ? userInfo.getAccountId() : "";

    courierOrder.setOperateUser(operateUser);
    courierOrder.setDeliveryUser(operateUser);

    courierOrder.setUpStatus(0);
    courierOrder.setReceiverMobile(phoneNumber);
    return courierOrder;
  }

  @Override
  public CheckView<ExpressPhoneView> createPresenter() {
    return new OrderLoadPresenter(context);
  }

  @Override
  public void onScanModeChanged(int mode) {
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
    // scanType defaults to 0 and expressCompanyId to -1 when the extras are missing.
    scanType = intent.getIntExtra("Entrance", 0);
    pendingBarcode = intent.getStringExtra("Company");
    expressCompanyId = intent.getIntExtra("CompanyID", -1);
  }

  @Override
  protected void initAfterOcr() {
    super.initAfterOcr();
    // The list entry is removed for every scanType, the stored copy only for 100.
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
      lastBarcode = "";
      // Dropping pendingOrder here keeps a cleared entry from being queued by the next scan.
      pendingOrder=null;
    });

    phoneInput.setOnClickClearListener(() -> {
      onScanModeChanged(4);
    });

    phoneInput.setOnFocusChangeListener((view, hasFocus) -> {
      if (hasFocus) {
        if (expressNoInput.getText().toString().trim().length() < 8) {
          return;
        }
      }
    });

    phoneInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        int index = phoneInput.getSelectionStart();
        index = index - 1;
        if (index >= 0) {
          String playVoice = String.valueOf(s.charAt(index));
          // Each single-character insert is tracked with the character at the cursor parsed as an
          // integer.
          if (count == 1) {
            EventTracker.getInstance().track(Integer.parseInt(playVoice));
          }
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
        String phoneNumber = s.toString().trim();
        String expressNo = expressNoInput.getText().toString().trim();
        // Example: waybill present and phone "138" not accepted gives mode 4; an empty waybill, or
        // an accepted phone, gives mode 3.
        if (StringUtils.isNotEmpty(expressNo) && !StringUtils.isPhoneNumber(s.toString())) {
          onScanModeChanged(4);
        } else {
          onScanModeChanged(3);
        }

        // Complete needs a phone accepted by isPhoneNumber and a trimmed waybill longer than 8
        // characters.
        boolean isComplete = StringUtils.isPhoneNumber(phoneNumber) && StringUtils.isNotEmpty(expressNo) && expressNo.length() > 8;
        if (isComplete) {
          // Any listed order whose number equals currentExpressNo takes the untrimmed phone text
          // as its mobile.
          for (int i = 0; i < scannedOrders.size(); i++) {
            CourierOrder order = scannedOrders.get(i);
            if (order.getExpressNo().equals(currentExpressNo)) {
              order.setReceiverMobile(s.toString());
            }
          }
          // pendingOrder becomes null when createOrder returns null, so without a company id
          // nothing is ever queued.
          pendingOrder = createOrder(expressNo, phoneNumber, pendingBarcode);
        }
      }
    });
  }

  @Override
  protected void initExtraViews() {
    companyNameText = findViewById(R.id.tv_express_name);
    scanCountText = findViewById(R.id.tv_result_count);
    phoneInput = findViewById(R.id.et_phone_number);
    expressNoInput = findViewById(R.id.et_express_number);
    lightImage = findViewById(R.id.iv_audio);
    titleText = findViewById(R.id.tv_title);
    orderListView = findViewById(R.id.rv);
    headerImage = findViewById(R.id.iv_right);
    scanModeImage = findViewById(R.id.tv_subtitle);
    rightImage = findViewById(R.id.iv_back);
    hintText = findViewById(R.id.tv_end);

    headerImage.setOnClickListener(this);
    rightImage.setOnClickListener(this);
    lightImage.setOnClickListener(this);
    hintText.setOnClickListener(this);

    titleText.setText(pendingBarcode);
    companyNameText.setText(pendingBarcode);
    scanCountText.setText("当前扫描结果共0条");
    scanModeImage.setVisibility(View.GONE);


    expressScanAdapter = new CourierOrderAdapter(context, scannedOrders, R.layout.activity_preview_auto_rv_item);
    orderListView.setLayoutManager(new LinearLayoutManager(context));
    orderListView.setAdapter(expressScanAdapter);
  }

  @Override
  public void onOrderScanned(String part1, String part2) {
    if (!TextUtils.isEmpty(part1)) {
      lastBarcode = part1;
      // With a pending order, a different waybill first queues that order. Without one, the
      // waybill only fills the field.
      if (pendingOrder != null) {
        // the same waybill scanned again does not complete the pending order
        if (!part1.equals(pendingOrder.getExpressNo())) {
          // The list holds at most 50 orders. Past that, the new number is refused and the
          // pending order stays in the fields until the data is uploaded.
          if (scannedOrders.size() >= 50) {
            ToastUtils.showSingleToast(context, "请先上传数据");
            return;
          }
          expressNoInput.setText(part1);
          phoneInput.requestFocus();
          phoneInput.setFocusable(true);
          scanSession.mark(1);
          currentExpressNo = part1;
          // Listed orders with the new number are removed before the pending order is inserted, so
          // only an older entry for that number is dropped.
          Iterator<CourierOrder> iterator = scannedOrders.iterator();
          while (iterator.hasNext()) {
            String id = iterator.next().getExpressNo();
            if (id.equals(part1)) {
              iterator.remove();
            }
          }

          // Only scanType 100 saves the order locally; for other types it lives only in the list.
          if (scanType == 100) {
            CourierOrderDao.save(pendingOrder);
          }
          scannedOrders.add(0, pendingOrder);
          pendingOrder = null;
          // Clearing the phone fires the phone watcher again before the count is refreshed.
          phoneInput.setText("");
          refreshScanCount();
          EventTracker.getInstance().track(10);
        }

      }else {
        // Without a pending order the scanned waybill replaces whatever is in the field, even
        // typed text.
        expressNoInput.setText(part1);
        phoneInput.requestFocus();
        phoneInput.setFocusable(true);
        scanSession.mark(1);
        currentExpressNo = part1;
        Iterator<CourierOrder> iterator = scannedOrders.iterator();
        while (iterator.hasNext()) {
          String id = iterator.next().getExpressNo();
          if (id.equals(part1)) {
            iterator.remove();
          }
        }
      }
    }

    // An OCR phone overwrites whatever is already in the phone field, unlike the delivery screen.
    if (!TextUtils.isEmpty(part2)) {
      scanSession.mark(1);
      phoneInput.setText(part2);
      orderListView.scrollToPosition(0);
      expressNoInput.requestFocus();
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
