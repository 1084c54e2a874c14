/*
 * Runs a camera scan screen that pairs waybill barcodes with receiver mobiles for a company named
 * by the launching Intent, on top of the scanning, handler and list state of PreviewActivityAuto2.
 * A waybill scan fills the express field and switches the screen to wait for a mobile. When the
 * phone field then holds a mobile, its TextWatcher builds currentBean. The next different waybill
 * scan adds that pending pair to the top of dataList, up to 50 entries, and for entrance 100 also
 * saves it through OrderDeleteHelper. Entrance 201 switches showHuohao on, and the huohao field
 * text is stored with each pair.
 */
package com.brirafen.couriers.expressscan;

import android.content.Intent;
import android.hardware.Camera;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.bean.ExpressAndPhoneBean;
import com.brirafen.courier.db.dao.ExpressCompanyDao;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.courier.mvp.contract.ExpressScanContract;
import com.brirafen.courier.mvp.presenter.ExpressScanPresenter;
import com.brirafen.couriers.data.bean.PackageComeBean;
import com.brirafen.couriers.data.helper.OrderDeleteHelper;
import com.brirafen.couriers.utils.AppManager;
import com.brirafen.couriers.utils.HuohaoUtils;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.widget.InLimitEditText;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;
import com.lwb.framelibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class PreviewCourierActivity extends PreviewActivityAuto2 implements View.OnClickListener, ExpressScanContract.IView {

    private View rootView;
    /**
     * Pending pair from the phone watcher, and also null when buildExpressBean found no company
     * id; it is committed and reset by the next waybill scan that differs from it.
     */
    private PackageComeBean currentBean;
    /**
     * Filled in initData from ExpressCompanyDao.
     */
    private List<String> expressNames;

    public String expressName;
    /**
     * Waybill of the latest accepted scan; the phone watcher copies a completed mobile onto any
     * listed rows that carry this number.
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
        entrance = intent.getIntExtra("Entrance",0);
        // Only entrance 201 switches showHuohao on here; other values leave the inherited setting
        // as it is.
        if(entrance == 201){
            showHuohao = true;
        }
        expressNames = new ArrayList<>();
        // A null result for argument 0 leaves expressNames empty.
        List<ExpressCompany> expressCompaniesList = ExpressCompanyDao.getExpressCompanies(0);
        if(expressCompaniesList != null){
            for (int i = 0; i < expressCompaniesList.size(); i++) {
                String companyName = expressCompaniesList.get(i).getExpressName();
                // Every company except the one named 内部快递 is kept.
                if(!companyName.equals("内部快递")){
                   expressNames.add(companyName);
                }
            }
        }
        expressName = intent.getStringExtra("Company");
        // -1 marks a missing CompanyID extra; buildExpressBean then returns null, so no pair can
        // be committed.
        expressCompanyId = intent.getIntExtra("CompanyID",-1);
    }

    @Override
    protected void initView() {
        // Inflated without a parent; addPreviewView attaches it to contentLayout later.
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
        tvType = (TextView) rootView.findViewById(R.id.tv_type);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        rvResult = (RecyclerView) rootView.findViewById(R.id.rv);
        ivRight = (ImageView) rootView.findViewById(R.id.iv_right);
        ivSubtitle = (ImageView) rootView.findViewById(R.id.tv_subtitle);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvEnd = (TextView) rootView.findViewById(R.id.tv_end);

        ivRight.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llCompanyChoose.setOnClickListener(this);
        ivAudio.setOnClickListener(this);
        tvEnd.setOnClickListener(this);

        tvTitle.setText(expressName);
        tvExpressName.setText(expressName);
        tvResultCount.setText("当前扫描结果共0条");
        ivSubtitle.setVisibility(View.GONE);

        if(!showHuohao){
            llHuohao.setVisibility(View.INVISIBLE); ivAdd.setVisibility(View.GONE); ivReduce.setVisibility(View.GONE);
        }else{
            etCurrentHuohao.setLimitType(8);
            // HuohaoUtils supplies the starting value, and the cursor is placed after it so that
            // typing appends to it.
            etCurrentHuohao.setText(HuohaoUtils.getCurrentHuohao(this));
            etCurrentHuohao.setSelection(etCurrentHuohao.getText().length());
        }
        // Rows render dataList itself, the same list that onScanResult inserts into and prunes.
        adapter = new CommonAdapter2(context,dataList,R.layout.activity_preview_auto_rv_item);

        rvResult.setLayoutManager(new LinearLayoutManager(context));
        rvResult.setAdapter(adapter);

    }

    @Override
    protected void addPreviewView() {

        if(huohaoMode==0){
            ivReduce.setVisibility(View.GONE); ivAdd.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        contentLayout.addView(rootView, lp);
    }

    @Override
    protected void initListener() {
        super.initListener();
        etPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    if(etExpressNumber.getText().toString().trim().length() < 8){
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
                // Voices the character left of the cursor only for single-character inserts, so a
                // setText of a full number plays nothing.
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
                // Requires more than 8 waybill characters here, so 9 characters complete a pair
                // and 8 do not. A scanned waybill of 8 characters or fewer therefore never yields
                // a pair.
                boolean complete = StringUtils.isMobile(phone) && StringUtils.isNotEmpty(expressNumber) && expressNumber.length()>8;
                if(complete){
                    waitPhoneNumber = false; waitExpressNumber = true;
                    tvType.setText("运单条形码");
                    // Any listed row whose waybill equals lastExpressNumber takes the untrimmed
                    // phone text as its mobile.
                    for (int k = 0; k < dataList.size(); k++) {
                        PackageComeBean packageComeBean = dataList.get(k);
                        String expressNumberLocal = packageComeBean.getExpressNumber();
                        if(expressNumberLocal.equals(lastExpressNumber)){
                            packageComeBean.setReceiverMobile(s.toString());
                        }
                    }

                    // Rebuilt on every complete edit, so it replaces an uncommitted pair; it is
                    // null when no company id was passed.
                    currentBean = buildExpressBean(expressNumber,phone,expressName);
                }

            }
        });
    }

    /**
     * Returns null when expressCompanyId is -1. Otherwise it fills a status-0 pair whose entrance
     * copies 0, 201, 202, 203 or 100 and is left unset for any other value. The user's account id,
     * or an empty string when that id is null, fills both the account and courier ids.
     */
    private PackageComeBean buildExpressBean(String expressNumber,String mobile,String expressCompanyName){
        PackageComeBean expressBean = new PackageComeBean();
        expressBean.setExpressNumber(expressNumber);
        if(expressCompanyId!=-1){
            expressBean.setExpressCompanyId(""+expressCompanyId);
        }else {
            return null;
        }
        expressBean.setExpressCompanyName(expressCompanyName);
        if(entrance==0){
            expressBean.setEntrance(0);
        }else if(entrance==201){
            expressBean.setEntrance(201);
            // Only entrance 201 stores the etCurrentHuohao text with the pair.
            expressBean.setHuohao(etCurrentHuohao.getText().toString());
        }else if(entrance==203){
            expressBean.setEntrance(203);
        }else if(entrance==202){
            expressBean.setEntrance(202);
        }else if(entrance==100){
            expressBean.setEntrance(100);
        }
        // Stored in seconds, so 1_700_000_000_500 ms becomes 1_700_000_000.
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
    public void onScanResult(final String result, String bmStr, final int codeType) {
        // Handling is posted with runOnUiThread, because it edits views and dataList.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                currentCodeType = codeType;
                // Type-2 codes count as waybills only while waitExpressNumber is set.
                if(currentCodeType == 2 && waitExpressNumber){
                    // Accepts 0 to 30 letters, digits or hyphens, so an empty result also passes.
                    // SF-123 is taken, while anything containing a space or longer than 30
                    // characters is dropped.
                    if(!Pattern.compile("[a-zA-Z0-9-]{0,30}").matcher(result).matches())return;
                    if(currentBean != null){
                        // Rescanning the pending pair's own waybill does nothing, not even a beep.
                        if(!result.equals(currentBean.getExpressNumber())) {
                            // At 50 entries the new waybill is refused and the pending pair stays
                            // in the fields; the user is asked to upload first.
                            if (dataList.size() >= 50) { ToastUtils.show(context, "请先上传数据");return; }
                            etExpressNumber.setText(result);
                            waitExpressNumber = false; waitPhoneNumber = true;
                            etPhoneNumber.requestFocus();
                            etPhoneNumber.setFocusable(true);
                            beepManager.play(1);
                            lastExpressNumber = result;
                            // Entries with the new waybill are pruned before the pending pair is
                            // added, so the pair itself, whose number differs, always stays in the
                            // list.
                            for (Iterator<PackageComeBean> it = dataList.iterator(); it.hasNext(); ) {
                                final PackageComeBean bean = it.next();
                                if (bean.getExpressNumber().equals(result)) {
                                    it.remove();
                                }
                            }
                            tvType.setText("手机号");

                            // Entrance 100 also hands the pair to OrderDeleteHelper.save before it
                            // is listed.
                            if (entrance == 100) OrderDeleteHelper.save(currentBean);
                            // The newest pair goes to index 0. Clearing the phone next reruns the
                            // watcher with empty text, which builds no pair.
                            dataList.add(0, currentBean);
                            currentBean = null;
                            etPhoneNumber.setText("");
                            refreshResult();
                            AppManager.getInstance().playSound(10);
                        }
                    }else{
                        etExpressNumber.setText(result);
                        waitExpressNumber = false; waitPhoneNumber = true;
                        etPhoneNumber.requestFocus();
                        etPhoneNumber.setFocusable(true);
                        beepManager.play(1);
                        lastExpressNumber = result;
                        // Drops listed entries with the same waybill so it can be paired again.
                        for (Iterator<PackageComeBean> it = dataList.iterator(); it.hasNext(); ) {
                            final PackageComeBean bean = it.next();
                            if (bean.getExpressNumber().equals(result)) {
                                it.remove();
                            }
                        }
                        tvType.setText("手机号");
                    }
                }
                if(currentCodeType == 1 && waitPhoneNumber){
                    beepManager.play(1);
                    // The flags flip before setText, which runs the watcher synchronously. A
                    // complete pair there becomes currentBean and waits for the next waybill scan.
                    waitPhoneNumber = false; waitExpressNumber = true;
                    etPhoneNumber.setText(result);
                    rvResult.scrollToPosition(0);
                    etExpressNumber.requestFocus();
                    etExpressNumber.setSelection(etExpressNumber.length());
                    tvType.setText("运单条形码");
                    // Sends message what 2000 to the inherited handler after 2000 ms.
                    handler.sendEmptyMessageDelayed(2000,2000);
                }
            }
        });
    }

    /**
     * Lookup results are ignored on this screen, and its initListener never calls
     * queryExpressAndPhone.
     */
    @Override
    public void showExpressAndPhone(ExpressAndPhoneBean bean) {}


    @Override
    public void showOrderResult(boolean isSuccess,String orderId) {}
}
