/*
 * Runs a camera scan screen that pairs a waybill barcode with a receiver mobile, on top of the
 * scanning, handler and list state inherited from PreviewActivityAuto2. A waybill scan fills the
 * express field and switches the screen to wait for a mobile. A mobile scan, typing or a presenter
 * lookup then fills the phone field, and its TextWatcher turns a complete pair into currentBean
 * and clicks tvEnd. The next accepted waybill scan moves any pending currentBean to the top of
 * dataList, which CommonAdapter2 renders. Every bean built here carries entrance 202 and the
 * company of the logged-in user.
 */
package com.brirafen.couriers.expressscan;

import android.content.Intent;
import android.hardware.Camera;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.bean.ExpressAndPhoneBean;
import com.brirafen.courier.db.dao.ExpressCompanyDao;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.courier.mvp.contract.ExpressScanContract;
import com.brirafen.courier.mvp.presenter.ExpressScanPresenter;
import com.brirafen.couriers.data.bean.PackageComeBean;
import com.brirafen.couriers.utils.AppManager;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.widget.InLimitEditText;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

public class PreviewCourier2Activity extends PreviewActivityAuto2 implements View.OnClickListener, ExpressScanContract.IView {

    private View rootView;
    /**
     * Pair built by the phone TextWatcher; it is held until the next accepted waybill scan adds it
     * to dataList, and is then reset to null.
     */
    private PackageComeBean currentBean;

    /**
     * Company name of the logged-in user, shown as the title and stamped on every built bean; it
     * stays null when there is no user info.
     */
    public String expressName;
    /**
     * Device serial from the launching Intent, passed to the presenter's phone lookup.
     */
    private String deviceSn;
    /**
     * Waybill of the latest accepted scan.
     */
    public String lastExpressNumber;
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.empty_activity;
    }

    @Override
    protected String getDefaultTitle() {
        return "顺丰快递";
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        deviceSn = intent.getStringExtra("deviceSn");
        // A missing Entrance extra gives 0, which keeps the waybill lookup on focus loss off,
        // because that lookup needs 202.
        entrance = intent.getIntExtra("Entrance",0);
        expressList = new ArrayList<>();
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if(userInfo != null){
            expressName = userInfo.getExpressName();
            expressCompanyId = userInfo.getExpressId();
        }

    }



    @Override
    protected void initView() {
        // Inflated without a parent; addPreviewView later attaches it to contentLayout with
        // match-parent params.
        rootView = getLayoutInflater().inflate(R.layout.activity_preview,null);
        llHuohao = (LinearLayout) rootView.findViewById(R.id.ll_huohao);
        ivAdd = (ImageView) rootView.findViewById(R.id.iv_add);
        ivReduce = (ImageView) rootView.findViewById(R.id.iv_reduce);
        etCurrentHuohao = (InLimitEditText) rootView.findViewById(R.id.et_current_huohao);
        tvExpressName = (TextView) rootView.findViewById(R.id.tv_express_name);
        tvResultCount = (TextView) rootView.findViewById(R.id.tv_result_count);
        etPhoneNumber = (EditText) rootView.findViewById(R.id.et_phone_number);
        llCompanyChoose = (LinearLayout) rootView.findViewById(R.id.ll_company_choose);
        etExpressNumber = (EditText) rootView.findViewById(R.id.et_express_number);
        etPhoneNumber = (EditText) rootView.findViewById(R.id.et_phone_number);
        ivAudio = (ImageView) rootView.findViewById(R.id.iv_audio);
        ivSubtitle = (ImageView) rootView.findViewById(R.id.tv_subtitle);
        tvType = (TextView) rootView.findViewById(R.id.tv_type);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        rvResult = (RecyclerView) rootView.findViewById(R.id.rv);
        ivRight = (ImageView) rootView.findViewById(R.id.iv_right);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvEnd = (TextView) rootView.findViewById(R.id.tv_end);

        // All five views route to this activity's onClick, which tvEnd.performClick in the phone
        // watcher also reaches.
        ivRight.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llCompanyChoose.setOnClickListener(this);
        ivAudio.setOnClickListener(this);
        tvEnd.setOnClickListener(this);

        tvTitle.setText(expressName);
        tvExpressName.setText(expressName);



        tvResultCount.setText("当前扫描结果共0条");
        // INVISIBLE keeps the llHuohao row's space in the layout, while the +/- buttons are
        // removed from it entirely.
        if(!showHuohao){
            llHuohao.setVisibility(View.INVISIBLE); ivAdd.setVisibility(View.GONE); ivReduce.setVisibility(View.GONE);
        }
        ivSubtitle.setVisibility(View.GONE);

        // Rows render dataList itself, the same list that onScanResult inserts into and prunes.
        adapter = new CommonAdapter2(context,dataList,R.layout.activity_preview_auto_rv_item);

        rvResult.setLayoutManager(new LinearLayoutManager(context));
        rvResult.setAdapter(adapter);



    }

    @Override
    protected void addPreviewView() {

        // With huohaoMode 0 the +/- buttons are hidden even if initView left them visible.
        if(huohaoMode==0){
            ivReduce.setVisibility(View.GONE); ivAdd.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // rootView joins the screen only here; until then the views bound in initView are
        // detached.
        contentLayout.addView(rootView, lp);
    }

    @Override
    protected void initListener() {
        super.initListener();
        etExpressNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The lookup fires when the field loses focus, not on each keystroke, and only for
                // waybills of 8 or more characters under entrance 202; its answer arrives in
                // showExpressAndPhone.
                if(!hasFocus){
                    if(etExpressNumber.getText().toString().trim().length() >= 8 && entrance == 202){
                        ((ExpressScanContract.IPresenter)getPresenter()).queryExpressAndPhone(etExpressNumber.getText().toString().trim(),deviceSn);
                    }
                }

            }
        });

        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The sound is chosen from the character left of the cursor. The count == 1 check
                // limits it to single-character inserts, so a setText of a full scanned or
                // looked-up number plays nothing.
                int cursorPos = etPhoneNumber.getSelectionStart();
                if(cursorPos-1 >= 0) {
                    String lastChar = String.valueOf(s.charAt(cursorPos-1));
                    if (count == 1) {
                        AppManager.getInstance().playSound(Integer.parseInt(lastChar));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone =  s.toString().trim();
                String expressNumber = etExpressNumber.getText().toString().trim();
                // The waybill must have at least 8 characters here, matching the scan pattern.
                boolean complete = StringUtils.isMobile(phone) && StringUtils.isNotEmpty(expressNumber) && expressNumber.length()>=8;
                if(complete){
                    // The flags flip before the bean is built, so a waybill scan is accepted from
                    // this point on.
                    waitPhoneNumber = false; waitExpressNumber = true;
                    tvType.setText("运单条形码");
                    // Each complete edit rebuilds currentBean and replaces any pair not yet
                    // committed.
                    currentBean = buildExpressBean(expressNumber,phone,expressName);
                    if(currentBean != null){
                        // Runs the activity's onClick just as a tap on tvEnd would, synchronously
                        // inside this watcher.
                        tvEnd.performClick();
                    }
                }
            }
        });
    }



    /**
     * Builds an unsaved pair with status 0 and entrance 202. The company id is looked up by name
     * in ExpressCompanyDao, and the user's account id fills both the account and courier ids, or
     * an empty string does when that id is null.
     */
    private PackageComeBean buildExpressBean(String expressNumber,String mobile,String expressCompanyName){
        PackageComeBean expressBean = new PackageComeBean();
        expressBean.setExpressNumber(expressNumber);
        expressBean.setExpressCompanyId(ExpressCompanyDao.getExpressCompanyId(expressCompanyName));
        expressBean.setExpressCompanyName(expressCompanyName);
        expressBean.setEntrance(202);
        // Stored in seconds, so 1_700_000_000_500 ms is stored as 1_700_000_000.
        expressBean.setCreateTime(System.currentTimeMillis() / 1000);
        String accountId = "";
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if(userInfo.getAccountId()== null){
            accountId = "";
        }else{
            accountId = userInfo.getAccountId();
        }
        expressBean.setAccountId(accountId);
        expressBean.setCourierId(accountId);
        expressBean.setStatus(0);
        expressBean.setReceiverMobile(mobile);
        return expressBean;
    }

    public ExpressScanContract.IPresenter<ExpressScanContract.IView> createPresenter() { return new ExpressScanPresenter(context); }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {}

    @Override
    public void onScanResult(String result, String bmStr, final int codeType) {
        // All handling is posted with runOnUiThread, because it edits views and dataList.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                currentCodeType = codeType;
                // A type-2 code is handled as a waybill only while waitExpressNumber is set; any
                // scan that does not match the current step is dropped.
                if(currentCodeType == 2 && waitExpressNumber){
                    // Only 8 to 30 letters, digits or hyphens pass. SF1234567890 is accepted,
                    // while 1234567 or a value containing a space returns without any change.
                    if(!Pattern.compile("[a-zA-Z0-9-]{8,30}").matcher(result).matches())return;
                    // A pending pair is committed to the top of the list before the new waybill
                    // starts the next one; currentBean is then cleared so it is added only once.
                    if(currentBean != null){
                        dataList.add(0,currentBean);
                        currentBean = null;
                        // Clearing the phone runs the TextWatcher again with an empty string.
                        etPhoneNumber.setText("");
                        refreshResult();
                        AppManager.getInstance().playSound(10);
                    }
                    etExpressNumber.setText(result);
                    // From here on only a type-1 scan is taken, until the phone watcher or a phone
                    // scan flips the flags back.
                    waitExpressNumber = false; waitPhoneNumber = true;
                    etPhoneNumber.requestFocus();
                    etPhoneNumber.setFocusable(true);
                    beepManager.play(1);
                    lastExpressNumber = result;
                    // Removes every listed entry with this waybill, including a pair committed
                    // just above if it had the same number, so a rescanned waybill is listed at
                    // most once, when its next pair commits.
                    for (Iterator<PackageComeBean> it = dataList.iterator(); it.hasNext(); ) {
                        final PackageComeBean bean = it.next();
                        if (bean.getExpressNumber().equals(result)) {
                            it.remove();
                        }
                    }
                    tvType.setText("手机号");
                }
                if(currentCodeType == 1 && waitPhoneNumber){
                    beepManager.play(1);
                    // The flags flip before setText because setText runs the TextWatcher
                    // synchronously, and its complete-pair path sets them the same way and clicks
                    // tvEnd.
                    waitPhoneNumber = false; waitExpressNumber = true;
                    etPhoneNumber.setText(result);
                    rvResult.scrollToPosition(0);
                    etExpressNumber.requestFocus();
                    etExpressNumber.setSelection(etExpressNumber.length());
                    tvType.setText("运单条形码");
                    // Posts message what 2000 to the inherited handler after 2000 ms.
                    handler.sendEmptyMessageDelayed(2000,2000);
                }
            }
        });
    }

    @Override
    public void showExpressAndPhone(ExpressAndPhoneBean bean) {
        // Only an 11-character mobile is copied in; setText then runs the phone watcher, which can
        // complete the pair just as a typed number would.
        if (bean != null) {
            Log.i("Tag","----D---"+bean.getExpressCompanyIds().size());
            if(StringUtils.isNotEmpty(bean.getReceiverMobile()) && bean.getReceiverMobile().length() == 11){
                try {
                    etPhoneNumber.setText(bean.getReceiverMobile());

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }
    }


    @Override
    public void showOrderResult(boolean isSuccess,String orderId) {}
}
