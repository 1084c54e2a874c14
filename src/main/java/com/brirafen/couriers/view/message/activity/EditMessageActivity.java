/*
 * Lets the user resend one message after correcting the receiver's phone number. initData fills a
 * form from Intent extras and disables every field except the phone number. The send button checks
 * the number and then calls refreshList on the MessageSendPresenter. getMessageParams supplies the
 * station parameters and getMessageList supplies one MessageBean built from the extras and the
 * edited phone. clearMessages shows a success toast, sets result 1002 and closes the screen.
 */
package com.brirafen.couriers.view.message.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brirafen.couriers.binding.EditMessageBinding;
import com.brirafen.couriers.contract.ListRefreshView;
import com.brirafen.couriers.contract.MessageView;
import com.brirafen.couriers.db.bean.MessageBean;
import com.brirafen.couriers.data.express.ExpressCompanyUtils;
import com.brirafen.couriers.presenter.MessageSendPresenter;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.jd.courier.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditMessageActivity extends BaseVBActivity<EditMessageBinding, MessageView, ListRefreshView<MessageView>> implements MessageView {

    /**
     * These fields are filled from Intent extras in initData, so the "" initial values are
     * replaced by whatever getStringExtra returns, which is null when an extra is absent.
     */
    private String companyName = "";
    private String smsNumber = "";
    private String quhuoCode = "";
    private String phoneNumber = "";
    /**
     * Defaults to 0 when the extra is missing, and 0 matches none of the cases in initData's
     * switch.
     */
    private int distributeWay;
    private String stationId;
    /**
     * Buffer returned by getMessageList; it is cleared on each call, so after a call it holds
     * exactly one bean.
     */
    List<MessageBean> messages = new ArrayList<>();

    /**
     * Both views send their clicks to this activity's onClick, which chooses the action by view
     * id.
     */
    private void bindClickListeners() {

        binding.cancelSave.setOnClickListener(this);
        binding.sendAgainButton.setOnClickListener(this);
    }


    @Override
    public ListRefreshView<MessageView> createPresenter() {
        return new MessageSendPresenter(mContext);
    }

    @Override
    protected EditMessageBinding createContentBinding() {
        return EditMessageBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        //手机号码输入满11位时校验，不合法则提示
        binding.phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check runs only when the trimmed input is exactly 11 characters, so a 10- or
                // 12-character entry gets no toast here; the send button checks again at any
                // length.
                if (binding.phoneNumber.getText().toString().trim().length() == 11) {
                    if (!StringUtils.isPhoneNumber(binding.phoneNumber.getText().toString().trim())) {
                        ToastUtils.showSingleToast(mContext, "手机号码不合法");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.et_cancle_save:
                //点击取消取消就不重发了，返回界面进行下一步操作
                this.finish();
                break;
            case R.id.btn_send_again_2:
                //点击再次发送，先校验手机号
                if (!StringUtils.isPhoneNumber(binding.phoneNumber.getText().toString().trim())) {
                    ToastUtils.showSingleToast(mContext, "请输入正确的手机号");
                    return;
                }
                // This is the only place in the activity that calls the presenter to start the
                // resend.
                getPresenter().refreshList();
                break;
            default:
                break;
        }
    }

    @Override
    public Map<String, String> getMessageParams() {
        // A new map holding only the station parameters; no field from this screen is added to it.
        Map<String, String> params = new HashMap<>();
        Map<String, String> stationParams = AccountHelper.buildStationParams(mContext);
        params.putAll(stationParams);
        return params;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The extras must be read before the views are filled, because every setText below uses
        // these fields.
        companyName = intent.getStringExtra("company");
        smsNumber = intent.getStringExtra("smsNumber");
        distributeWay = intent.getIntExtra("distributeWay", 0);
        quhuoCode = intent.getStringExtra("quhuoCode");
        phoneNumber = intent.getStringExtra("phoneNumber");
        stationId = intent.getStringExtra("stationId");

        bindClickListeners();

        // Only the display text uses the converted name; getMessageList still sends the raw
        // companyName as the company id.
        String company = ExpressCompanyUtils.getCompanyName(companyName);
        //将快递公司及编号与发送的手机号码携带到重发界面
        binding.smsCompany.setText(company);
        binding.smsCompany.setEnabled(false);
        binding.smsNumber.setText(smsNumber);
        binding.smsNumber.setEnabled(false);
        // Codes 201, 202 and 203 each set a text label; any other value, including the default 0,
        // leaves the field's text unchanged.
        switch (distributeWay) {
            case 201:
                binding.distributeWay.setText("货架");
                break;
            case 202:
                binding.distributeWay.setText("智能柜");
                break;
            case 203:
                binding.distributeWay.setText("外送");
                break;
            default:
                break;
        }
        binding.distributeWay.setEnabled(false);
        binding.quhuoCode.setText(quhuoCode);
        binding.quhuoCode.setEnabled(false);
        binding.phoneNumber.setText(phoneNumber);
        // Focus moves to the only editable field, and the cursor goes after the last character; an
        // 11-digit number puts it at index 11.
        binding.phoneNumber.requestFocus();
        binding.phoneNumber.setSelection(phoneNumber.length());
    }

    @Override
    public void clearMessages() {
        ToastUtils.showSingleToast(mContext, "发送成功");
        // Result code 1002 goes back to the launching activity just before this one finishes.
        setResult(1002);
        finish();
    }

    @Override
    public List<MessageBean> getMessageList() {
        // Clearing first keeps repeated sends from adding more beans; the receiver mobile is read
        // from the edited field at call time, not from the original extra.
        messages.clear();
        MessageBean expressItem = new MessageBean();
        expressItem.setExpressNo(smsNumber);
        expressItem.setExpressCompanyId(companyName);
        expressItem.setReceiverMobile(binding.phoneNumber.getText().toString().trim());
        expressItem.setStationId(stationId);
        messages.add(expressItem);

        return messages;
    }

    @Override
    protected String getTitleText() {
        return "消息重发编辑";
    }
}
