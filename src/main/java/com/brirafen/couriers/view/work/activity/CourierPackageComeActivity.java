/*
 * Collects courier package entries (tracking number, receiver mobile, optional payment amounts)
 * and saves each one through CourierOrderDao as it is added. A tracking number comes from typing,
 * the camera scanner (request 100) or onMessage, and a valid mobile number auto-triggers
 * insertOrder through the insert button. pendingOrders is the list the adapter displays, while the
 * upload button count is read back from CourierOrderDao.queryPending() on each refresh. Uploads go
 * to the presenter in batches from queryLimit(50), and the uploading flag blocks finishing and a
 * second upload until setButtonState reports the outcome.
 */
package com.brirafen.couriers.view.work.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.adapter.ExpressOrderAdapter;
import com.brirafen.couriers.binding.CourierPackageComeBinding;
import com.brirafen.couriers.contract.CourierOrderView;
import com.brirafen.couriers.contract.FormActionView;
import com.brirafen.couriers.db.entity.CourierOrder;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.data.order.CourierOrderDao;
import com.brirafen.couriers.util.BooleanObserver;
import com.brirafen.couriers.presenter.OrderOcrPresenter;
import com.brirafen.couriers.util.EventTracker;
import com.brirafen.couriers.util.SpUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.util.VoiceInput;
import com.brirafen.couriers.view.base.BaseBarCodeActivity;
import com.brirafen.couriers.view.base.BasePdaScanActivity;
import com.brirafen.couriers.weight.dialog.LoadingDialog;
import com.brirafen.couriers.widget.SwipeItemLayout;
import com.brirafen.jd.courier.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class CourierPackageComeActivity extends BasePdaScanActivity<CourierPackageComeBinding, FormActionView, CourierOrderView<FormActionView>> implements FormActionView {

    Button btnOcr;
    TextView tvSelectCom;
    EditText etDaofu;
    EditText etDaifu;
    EditText etExpressNo;
    ImageView ivScan;
    AppCompatAutoCompleteTextView etPhoneNo;
    ImageView ivListen;
    LinearLayout llInputPhone;
    LinearLayout llVisibleNumber;
    Button btnInsert;
    LinearLayout llTitleBar;
    Button btnUpload;
    RecyclerView rv;
    RelativeLayout rlTopScan;
    /**
     * Backing list for the adapter, newest entry first; capped at 50 by insertOrder.
     */
    private ArrayList<CourierOrder> pendingOrders = new ArrayList<>();
    private ExpressOrderAdapter adapter;
    /**
     * Result of the latest CourierOrderDao.queryPending() call; its size is shown on the upload
     * button.
     */
    private List<CourierOrder> uploadList;
    private String expressName = "";
    /**
     * Stays -1 until initData copies the logged-in user's express id.
     */
    private int expressCompanyId = -1;
    private LoadingDialog loadingDialog;
    /**
     * Set when a batch is handed to the presenter and cleared only in setButtonState; while true,
     * finish() and the upload button refuse to act.
     */
    private boolean uploading = false;

    /**
     * 添加单号
     */
    public void insertOrder() {
        // Checks run in order and stop at the first failure, focusing the field at fault. An empty
        // number, one shorter than 8 characters (e.g. 7 chars is rejected, 8 passes), or a mobile
        // failing StringUtils.isMobile blocks the insert.
        if (TextUtils.isEmpty(etExpressNo.getText().toString())) {
            showMessage(0, "单号不能为空");
            etExpressNo.requestFocus();
            return;
        }
        if (etExpressNo.getText().toString().length() < 8) {
            showMessage(0, "快递单号必须大于8位");
            etExpressNo.setSelection(etExpressNo.length());
            etExpressNo.requestFocus();
            return;
        }

        if (!StringUtils.isMobile(etPhoneNo.getText().toString())) {
            showMessage(0, "电话号码不符合规则");
            etPhoneNo.requestFocus();
            return;
        }
        // With 50 pending entries nothing more is accepted until an upload clears the list.
        if (pendingOrders.size() >= 50) {
            ToastUtils.showSingleToast(context, "请先上传数据");
            return;
        }
        CourierOrder courierOrder = new CourierOrder();
        courierOrder.setInsteadPayAmount(etDaifu.getText().toString());
        courierOrder.setArrivePayAmount(etDaofu.getText().toString());
        courierOrder.setExpressNo(etExpressNo.getText().toString());
        courierOrder.setExpressName(expressName);
        if (StringUtils.isNotEmpty(expressName)) {
            // The company id is stored only when a company name exists, e.g. id 7 becomes "7";
            // otherwise it is left unset.
            courierOrder.setExpressCompanyId(expressCompanyId + "");
        }
        courierOrder.setType(100);
        courierOrder.setUpStatus(0);
        courierOrder.setOperateUser(SpUtils.getString(context, "USER_ACCOUNT_NAME", ""));
        // Stored in seconds, e.g. 12345678 ms becomes 12345.
        courierOrder.setTime(System.currentTimeMillis() / 1000);
        courierOrder.setReceiverMobile(etPhoneNo.getText().toString());

        //如果已经存在，则先移除，在添加到第一个
        Iterator<CourierOrder> iterator = pendingOrders.iterator();
        // Removes every earlier entry with the same tracking number, so re-entering A into [A, B]
        // gives [A', B] with the new one first.
        while (iterator.hasNext()) {
            if (iterator.next().getExpressNo().equals(courierOrder.getExpressNo())) {
                iterator.remove();
            }
        }
        pendingOrders.add(0, courierOrder);
        //入库
        CourierOrderDao.save(courierOrder);
        EventTracker.getInstance().play(10);
        // Type 0 leaves pendingOrders as just edited and only resets the inputs and the upload
        // count.
        refreshPackageList(0);
    }

    protected void startScan() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.CAMERA).subscribe(new BooleanObserver() {
            @Override
            public void onNext(Boolean b) {
                if (b) {
                    Intent intent1 = new Intent(context, BaseBarCodeActivity.class);
                    intent1.putExtra("sizeType", 1);
                    // Request code 100 is matched in onActivityResult to read SCAN_RESULT.
                    startActivityForResult(intent1, 100);
                } else {
                    ToastUtils.showToastIfNotNull(context, "请允许开启摄像头");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On request 500 returning result code 0, the displayed list is rebuilt entirely from
        // queryPending().
        if (requestCode == 500 && resultCode == 0) {
            //刷新最新数据
            uploadList = CourierOrderDao.queryPending();
            pendingOrders.clear();
            pendingOrders.addAll(uploadList);
            refreshPackageList(0);
        } else if (requestCode == 100) {
            if (data == null) return;
            Bundle bundle = data.getExtras();
            if (bundle == null) return;
            String str = bundle.getString("SCAN_RESULT");
            if (StringUtils.isEmpty(str)) {
                return;
            }
            // Accepts 6 to 30 letters, digits or hyphens after trimming, e.g. " SF-12345678 "
            // passes as "SF-12345678", while "AB12" is too short and is ignored.
            Pattern pattern = Pattern.compile("[a-zA-Z0-9-]{6,30}");
            boolean isRight = pattern.matcher(str.trim()).matches();
            if (isRight) {
                onMessage(str.trim());
            }
        }
    }

    @Override
    public void finish() {
        // Keeps the activity open while a batch is being uploaded so the result callback still has
        // a live screen.
        if (uploading) {
            ToastUtils.showSingleToast(context, "数据上传中,请稍后...");
        } else {
            super.finish();
        }
    }

    @Override
    public void onMessage(String str) {
        // Focus moves to the phone field after the number is set, so the next typed or spoken
        // input fills the mobile.
        etExpressNo.requestFocus();
        etExpressNo.setText(str);
        //获取焦点
        etPhoneNo.requestFocus();
    }

    @Override
    public void onCodeResult(String result) {
        etPhoneNo.setText(result);
    }

    @Override
    protected String getOcrPrefix() {
        // Whatever tracking number is currently typed is supplied as the OCR prefix.
        return etExpressNo.getText().toString();
    }

    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        // Fills both uploadList and pendingOrders from storage; initData later reads
        // uploadList.size(), so this must have run by then.
        uploadList = CourierOrderDao.queryPending();
        pendingOrders.addAll(uploadList);
    }

    @Override
    protected void initAfterViews() {
        etPhoneNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The character just before the cursor is the one just typed; count == 1 limits
                // playback to single-character inserts, so pastes or deletions are not played.
                int pos = etPhoneNo.getSelectionStart() - 1;
                if (pos >= 0) {
                    String tempStr = String.valueOf(s.charAt(pos));
                    if (count == 1) { //只对输入下做播放
                        int num = Integer.parseInt(tempStr);
                        EventTracker.getInstance().play(num);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the text forms a valid mobile number the keyboard closes and the insert
                // button is clicked, which runs insertOrder through onClick.
                if (StringUtils.isMobile(s.toString())) {
                    hideKeyboard();
                    btnInsert.callOnClick();
                }
            }
        });

        // After an adapter item action, inputs are cleared and the upload count is re-read without
        // touching pendingOrders.
        adapter.setOnItemClickListener2(new ExpressOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //更新数据到UI
                refreshPackageList(0);
            }
        });
    }

    /**
     * 更新列表数据
     */
    private void refreshPackageList(int deleteType) {
        // With deleteType 1, everything from queryPending() is appended to pendingOrders, so
        // callers must clear the list first or entries would appear twice.
        etExpressNo.setText("");
        etPhoneNo.setText("");
        etExpressNo.requestFocus();
        uploadList = CourierOrderDao.queryPending();
        if (deleteType == 1) {
            pendingOrders.addAll(uploadList);
        }
        btnUpload.setText("上传 (" + uploadList.size() + ")");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clearInput() {
        // Despite its name, this only dismisses the loading dialog if it is showing.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void resetForm() {
        // Creates the dialog lazily on first use and shows it only if not already visible, setting
        // the text after show().
        if (loadingDialog == null) loadingDialog = new LoadingDialog(context);
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
                loadingDialog.setLoadingText("数据上传中...");
            }
        }
    }

    @Override
    public CourierOrderView<FormActionView> createPresenter() {
        return new OrderOcrPresenter(context);
    }

    @Override
    public void showMessage(String message) {
        // Puts the message text into the phone field.
        etPhoneNo.setText(message);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_start_ocr:
                getPresenter().showOrderStatus(expressName, expressCompanyId);
                break;
            case R.id.start_up:
                if (uploading) {
                    ToastUtils.showSingleToast(context, "数据上传中,请稍后...");
                } else {
                    // Called before loadUploadOrders; 100 is the same type value insertOrder sets
                    // on new orders.
                    CourierOrderDao.prepareUpload(100);
                    List<CourierOrder> couriersBeans = loadUploadOrders();
                    if (couriersBeans != null && couriersBeans.size() > 0) {
                        // The flag is raised before the presenter call so a second tap cannot
                        // start another batch.
                        uploading = true;
                        getPresenter().showOrderList(couriersBeans);
                    } else {
                        ToastUtils.showSingleToast(context, "暂无数据上传");
                    }
                }
                break;
            case R.id.btn_insert:
                insertOrder();
                break;
            case R.id.iv_scan:
                startScan();
                break;
            case R.id.iv_listen:
                getPresenter().showOrderEmpty();
                break;
        }
    }

    public List<CourierOrder> loadUploadOrders() {
        // Fetches at most 50 orders per batch.
        return CourierOrderDao.queryLimit(50);
    }

    @Override
    public void setButtonState(boolean isClickable, String type) {
        // Any outcome ends the upload state. On success pendingOrders is emptied first and then
        // refilled by refreshPackageList(1) from storage, so whatever is still pending stays
        // visible.
        uploading = false;
        if (isClickable) {
            pendingOrders.clear();
            adapter.notifyDataSetChanged();
            refreshPackageList(1);
            ToastUtils.showSingleToast(context, "上传成功");
        } else {
            ToastUtils.showSingleToast(context, "上传失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VoiceInput.getInstance().release();//释放语音
        // Dismisses the loading dialog so it is not left showing after the activity is gone.
        clearInput();
    }

    @Override
    protected CourierPackageComeBinding createContentBinding() {
        return CourierPackageComeBinding.inflate(getLayoutInflater());
    }

    private void initViews() {
        btnOcr = this.findViewById(R.id.btn_start_ocr);
        tvSelectCom = this.findViewById(R.id.tv_select_com);
        etDaofu = this.findViewById(R.id.et_daofu);
        etDaifu = this.findViewById(R.id.et_daifu);
        etExpressNo = this.findViewById(R.id.et_express_no);
        ivScan = this.findViewById(R.id.iv_scan);
        etPhoneNo = this.findViewById(R.id.et_phone_no);
        ivListen = this.findViewById(R.id.iv_listen);
        llInputPhone = this.findViewById(R.id.ll_input_phone);
        llVisibleNumber = this.findViewById(R.id.ll_visible_number);
        btnInsert = this.findViewById(R.id.btn_insert);
        llTitleBar = this.findViewById(R.id.ll_title_ss);
        btnUpload = this.findViewById(R.id.start_up);
        rv = this.findViewById(R.id.rv);
        rlTopScan = this.findViewById(R.id.rlTopScan);

        ivScan.setOnClickListener(this);
        ivListen.setOnClickListener(this);
        btnInsert.setOnClickListener(this);
        btnUpload.setOnClickListener(this);
        btnOcr.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initViews();
        // The OCR button is hidden on KitKat and older.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT) {
            btnOcr.setVisibility(View.GONE);
        }
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            expressName = userInfo.getExpressName();
            expressCompanyId = userInfo.getExpressId();
        } else {
            ToastUtils.showSingleToast(context, "登录状态异常，请重新登录");
            finish();
        }
        // Relies on uploadList having been loaded in initExtraViews.
        btnUpload.setText("上传 (" + uploadList.size() + ")");
        // The adapter shares the pendingOrders list itself, so list changes show up after
        // adapter.notifyDataSetChanged().
        adapter = new ExpressOrderAdapter(context, pendingOrders, R.layout.activity_package_come_rv_item2);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(this));
        rv.setAdapter(adapter);
        //如果是PDA直接隐藏顶部扫描布局
        if (isPdaDevice()) {
            rlTopScan.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getTitleText() {
        return "快递录入";
    }
}
