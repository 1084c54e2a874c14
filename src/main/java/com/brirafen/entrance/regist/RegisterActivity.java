/*
 * Collects a courier's registration form, checks it, and hands submission to the presenter built
 * by createRegisterPresenter. The activity implements RegisterContract.View: its getters supply
 * the phone and the parameter maps, and its callbacks react to a successful registration, to
 * loaded region lists and to a sent code by starting the countdown. Setup is split over three
 * hooks. initViews reads the invite code from the intent. initListeners ties the Next button's
 * look to four inputs. initData wires the code button and the two password-visibility boxes. A
 * sent code starts a message loop on a shared handler that locks the code button for sixty
 * seconds. Province and city lists load only when the region picker is first opened, and the
 * picker then reopens itself once they arrive.
 */
package com.brirafen.entrance.regist;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.mvp.contract.RegisterContract;
import com.brirafen.courier.mvp.presenter.ResetPswPresenter;
import com.brirafen.courier.net.util.EncryptUtils;
import com.brirafen.couriers.bean.RegionInfo;
import com.brirafen.couriers.bean.RegisterResult;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.view.base.BaseTitleActivity;
import com.brirafen.couriers.view.user.AuthenticationActivity;
import com.brirafen.couriers.view.user.RegisterCompanyActivity;
import com.brirafen.couriers.view.user.WebViewActivity;
import com.brirafen.couriers.weight.SimpleTextWatcher;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.jd.courier.R;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;
import com.lwb.framelibrary.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterActivity extends BaseTitleActivity implements View.OnClickListener, RegisterContract.View {
    /**
     * 页面元素
     */
    @BindView(R.id.register_phone)
    EditText et_phone;
    @BindView(R.id.tv_verify_code)
    TextView tvVerifyCode;
    @BindView(R.id.get_code)
    Button getCode;
    @BindView(R.id.register_code)
    EditText registerCode;
    @BindView(R.id.register_password_one)
    EditText registerPasswordOne;
    @BindView(R.id.register_password_two)
    EditText registerPasswordTwo;
    @BindView(R.id.register_ma)
    EditText registerMa;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.register_express_company_name)
    TextView registerExpressCompanyName;
    @BindView(R.id.register_express_company)
    LinearLayout registerExpressCompany;
    @BindView(R.id.register_province_city)
    TextView registerProvinceCity;
    @BindView(R.id.cb_accept_condition)
    CheckBox cBAcceptCondition;
    @BindView(R.id.charge_zfb)
    CheckBox chargeShowOne;
    @BindView(R.id.cb_show_password)
    CheckBox chargeShowTwo;
    @BindView(R.id.tv_register_line)
    TextView registLine;

    private LoadingDialog loadingDialog;
    /**
     * False while the resend countdown runs. Both the phone watcher and the code button's click
     * check it, so no new code can be requested until the handler's message 2 sets it back to
     * true.
     */
    private boolean codeSendable = true;
    /**
     * Seconds left on the countdown. It is decremented before it is shown, so the first tick
     * displays 59, and message 2 resets it to 60.
     */
    public int countdownSeconds = 60;
    /**
     * Sent as AccountType in both parameter maps. Only the value 30 has a case in the Next
     * button's switch.
     */
    private int accountType = 30;

    /**
     * Prefilled into registerMa. It stays empty unless the launching intent carries result_string.
     */
    private String inviteCode = "";
    private String phone;

    private String expressId = "";
    private String expressName = "";
    private List<RegionInfo> provinces = new ArrayList<>();
    private List<List<RegionInfo>> cities = new ArrayList<>();
    /**
     * Set when the picker is asked for before the region lists exist, so onRegionsLoaded knows to
     * open it once they are filled.
     */
    boolean regionPickerPending = false;

    /**
     * -2 means nothing has been picked yet. The picker's select callback overwrites the ids and
     * names.
     */
    private int provinceId = -2;
    private String provinceName = "";
    private int cityId = -2;
    private String cityName = "";

    /**
     * Static, so one handler is shared. startCountdown creates it lazily and onDestroy clears it.
     */
    private static CountdownHandler countdownHandler;

    @Override
    public BasePresenter createPresenter() {
        return createRegisterPresenter();
    }

    @Override
    public int getExtraLayoutId() {
        return R.layout.activity_register;
    }


    @Override
    public String getTitleText() {
        return "注册";
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Only the extra's last six characters are kept. A 10-character value ABCD123456 becomes
        // 123456, and a value shorter than six is used as it is.
        if (getIntent().hasExtra("result_string")) {
            inviteCode = getIntent().getStringExtra("result_string");
            if (inviteCode.length() >= 6) {
                inviteCode = inviteCode.substring(inviteCode.length() - 6, inviteCode.length());
            }
        }
    }

    @Override
    public void initListeners() {
        // Prefills the invite field with the code read in initViews.
        registerMa.setText(inviteCode);
        //监听textview 同时验证selector
        switch (accountType) {
            default: {
                bindFormValidation();
                break;
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Re-evaluated on every keystroke. The code button is enabled only for a valid mobile
        // number while no countdown is running. The countdown handler also sets the button's state
        // directly on each tick.
        et_phone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //手机号合法且不在倒计时中才可获取验证码
                if (StringUtils.isMobilePhone(s.toString()) && codeSendable) {
                    getCode.setEnabled(true);  //设置点击事件
                    getCode.setBackground(getResources().getDrawable(R.drawable.blue_gradient_shape));
                } else {
                    getCode.setEnabled(false);  //去掉点击事件
                    getCode.setBackground(getResources().getDrawable(R.drawable.gray_gradient_shape));
                }
            }
        });

        // chargeShowOne toggles the first password field and chargeShowTwo the second. Checked
        // shows the plain text, unchecked masks it.
        chargeShowOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    registerPasswordOne.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                } else {
                    registerPasswordOne.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                }
                // Puts the cursor back at the end of the text after the display mode changes.
                registerPasswordOne.setSelection(registerPasswordOne.getText().toString().length());
            }
        });

        chargeShowTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    registerPasswordTwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                } else {
                    registerPasswordTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                }
                registerPasswordTwo.setSelection(registerPasswordTwo.getText().toString().length());
            }
        });
    }

    @OnClick({R.id.register_express_company_name, R.id.register_province_city, R.id.btn_next, R.id.get_code, R.id.tv_register_line})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_express_company_name:  //选择快递公司
                // Request code 100 is matched in onActivityResult to read the chosen company.
                startActivityForResult(new Intent(context, RegisterCompanyActivity.class), 100);
                break;
            case R.id.register_province_city:  //选择省市
                showRegionPicker();
                break;
            case R.id.btn_next:  //下一步
                //跳转注册 二步骤
                switch (accountType) {
                    // Only type 30 submits. validateForm shows a toast for the first failing rule,
                    // and in that case register is not called.
                    case 30: {

                        if (validateForm()) {
                            ((RegisterContract.Presenter) getPresenter()).register();
                        }
                        break;
                    }
                }
                break;
            case R.id.get_code:   //获取验证码
                // A tap while a countdown is running sends nothing.
                if (codeSendable)
                    ((RegisterContract.Presenter) getPresenter()).sendCheckCode();
                break;
            case R.id.tv_register_line:  //查看协议
                startActivity(new Intent(context, WebViewActivity.class)
                        .putExtra("web_type", 0));
                break;
        }
    }


    @Override
    public String getPhone() {
        // Also stores the number in the phone field each time it is read.
        phone = et_phone.getText().toString();
        return phone;
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused for later calls.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void startCountdown() {
        // Message 1 starts the tick loop in CountdownHandler, and each tick schedules the next one
        // a second later.
        if (countdownHandler == null)
            countdownHandler = new CountdownHandler();
        countdownHandler.sendEmptyMessage(1);
    }

    @Override
    public int getRegisterType() {
        return 1;
    }


    @Override
    public Map<String, String> getRegisterParams() {
        // Both password fields are encrypted with the current phone text as EncryptUtils' first
        // argument. AccountType is sent as text, for example "30".
        String phone = et_phone.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("Phone", phone);
        params.put("CheckCode", registerCode.getText().toString());
        params.put("Password", EncryptUtils.encrypt(phone, registerPasswordOne.getText().toString()));
        params.put("Password2", EncryptUtils.encrypt(phone, registerPasswordTwo.getText().toString()));
        params.put("RegisterCode", registerMa.getText().toString());
        params.put("AccountType", accountType + "");
        return params;
    }

    @Override
    public Map<String, String> getPasswordParams() {
        // Same map as getRegisterParams but without RegisterCode.
        String phone = et_phone.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("Phone", phone);
        params.put("CheckCode", registerCode.getText().toString());
        params.put("Password", EncryptUtils.encrypt(phone, registerPasswordOne.getText().toString()));
        params.put("Password2", EncryptUtils.encrypt(phone, registerPasswordTwo.getText().toString()));
        params.put("AccountType", accountType + "");
        return params;
    }

    @Override
    public void onRegisterSuccess(RegisterResult result) {
        // A null result leaves the user on this screen and shows no message.
        if (result != null) {
            String phone = et_phone.getText().toString();
            // Passes the tenant id, account id and phone to the next screen, then finishes this
            // one.
            startActivity(new Intent(context, AuthenticationActivity.class)
                    .putExtra("TenantID", result.getTenantId())
                    .putExtra("AccountId", result.getAccountId())
                    .putExtra("phone", phone));
            ToastUtils.show(context, "注册成功");
            finish();
        }
    }

    @Override
    public void onCheckCodeResult(ResponseBooleanBean booleanBean) {
    }

    @Override
    public void onRegionsLoaded(List<RegionInfo> listProvince, List<List<RegionInfo>> listCity) {
        // Appends the loaded lists to the ones the picker reads. If the picker was requested
        // earlier, the flag is cleared first and the picker opens once.
        provinces.addAll(listProvince);
        cities.addAll(listCity);
        if (regionPickerPending) {
            regionPickerPending = false;
            showRegionPicker();
        }
    }

    /**
     * Message 1 is one tick of the countdown and message 2 ends it. Other message codes fall
     * through with no effect.
     */
    private class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Starting from 60, the first tick shows 59s. After 60 ticks the count reaches 0
                // and the button shows 0s. Message 2 then runs one second later, about sixty
                // seconds after the start.
                case 1: {
                    codeSendable = false;
                    getCode.setEnabled(false);
                    countdownSeconds--;
                    getCode.setText(countdownSeconds + "s后重发");
                    getCode.setBackground(getResources().getDrawable(R.drawable.gray_gradient_shape));
                    if (countdownSeconds == 0) {
                        countdownHandler.sendEmptyMessageDelayed(2, 1000L);
                    } else {
                        countdownHandler.sendEmptyMessageDelayed(1, 1000L);
                    }
                    break;
                }
                case 2: {
                    // Restores the count so the next startCountdown again begins at 60, and turns
                    // the button back to the enabled blue style.
                    countdownSeconds = 60;
                    codeSendable = true;
                    getCode.setEnabled(true);
                    getCode.setText("重新发送");
                    getCode.setBackground(getResources().getDrawable(R.drawable.blue_gradient_shape));
                    break;
                }
            }
        }
    }

    /**
     * The activity itself is passed to the presenter as its view.
     */
    public RegisterContract.Presenter<RegisterContract.View> createRegisterPresenter() {
        return new ResetPswPresenter(this);
    }

    /**
     * 绑定验证
     */
    public void bindFormValidation() {
        // The four text-change streams feed one four-argument function that decides whether the
        // form is complete. Its Boolean result drives the Next button's state. The phone and
        // password checks read the fields directly, while the code check uses the passed verify
        // text.
        Observable.a(
                RxTextView.textChanges(et_phone).a(1L),//以数据改变来监听
                RxTextView.textChanges(registerCode).a(1L),
                RxTextView.textChanges(registerPasswordOne).a(1L),
                RxTextView.textChanges(registerPasswordTwo).a(1L),
                new Function4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {   //四个输入
                    @Override
                    public Boolean apply(CharSequence phone, CharSequence verify, CharSequence psw1, CharSequence psw2) throws Exception {
                        // The phone must be exactly 11 characters and each password at least 4, so
                        // a 3-character password keeps Next disabled. validateForm later adds the
                        // number-format check, the password match and the agreement box.
                        boolean isPhoneEnable = StringUtils.isNotEmpty(et_phone.getText().toString()) && et_phone.getText().toString().length() == 11;
                        boolean isVerifyEnable = StringUtils.isNotEmpty(verify.toString());
                        boolean isPassword1Enable = StringUtils.isNotEmpty(registerPasswordOne.getText().toString()) && registerPasswordOne.getText().toString().length() >= 4;
                        boolean isPassword2Enable = StringUtils.isNotEmpty(registerPasswordTwo.getText().toString()) && registerPasswordTwo.getText().toString().length() >= 4;
                        return isPhoneEnable && isVerifyEnable && isPassword1Enable && isPassword2Enable;
                    }
                }).a(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // Enabling also swaps the text colour and background so the button looks active.
                // Disabling restores the normal look.
                if (aBoolean) {  //如果合格
                    btnNext.setEnabled(true);
                    btnNext.setTextColor(ContextCompat.getColor(context, R.color.white));
                    btnNext.setBackground(getResources().getDrawable(R.drawable.btn_bg_pressed));
                } else {
                    btnNext.setEnabled(false);
                    btnNext.setTextColor(ContextCompat.getColor(context, R.color.primarytext));
                    btnNext.setBackground(getResources().getDrawable(R.drawable.btn_bg_normal));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();  //退出时要移除调所有消息
        // Message 0 has no case in the handler. All pending ticks are removed and the shared
        // handler is dropped, so a later screen creates a new one.
        if (countdownHandler != null) {
            countdownHandler.sendEmptyMessage(0);
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }

    /**
     * 校验注册表单
     */
    private boolean validateForm() {
        // Checks run in order and stop at the first failure, which is reported by a toast. For
        // example, matching passwords with the agreement box unchecked returns false with the
        // agreement message.
        boolean isValid = false;
        String phone = et_phone.getText().toString();
        if (StringUtils.isEmpty(phone) || !StringUtils.isMobilePhone(phone))
            ToastUtils.show(context, "手机号不合法");
        else if (StringUtils.isEmpty(registerCode.getText().toString()))
            ToastUtils.show(context, "验证码不合法");
        else {
            String password1 = registerPasswordOne.getText().toString();
            if (StringUtils.isEmpty(password1))
                ToastUtils.show(context, "密码不合法");
            else {
                String password2 = registerPasswordTwo.getText().toString();
                if (StringUtils.isEmpty(password2))
                    ToastUtils.show(context, "确认密码不合法");
                else if (!password1.equals(password2))
                    ToastUtils.show(context, "两次密码输入不一致");
                else if (!cBAcceptCondition.isChecked())
                    ToastUtils.show(context, "请同意云帆快递员注册协议");
                else
                    isValid = true;
            }
        }
        return isValid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:   //选择公司的返回
                // Without data or an express_id extra, the earlier company choice stays.
                if (data != null && data.hasExtra("express_id")) {
                    expressId = data.getStringExtra("express_id");
                    expressName = data.getStringExtra("express_name");
                    registerExpressCompanyName.setText(expressName);
                }
                break;
        }
    }

    /**
     * 弹出省市选择
     */
    private void showRegionPicker() {
        // The picker needs both lists filled, including the first province's cities. When they are
        // empty, the presenter is asked to load them and this call returns, and onRegionsLoaded
        // reopens the picker.
        if (cities.size() == 0 || cities.get(0).size() == 0) {
            regionPickerPending = true;
            ((RegisterContract.Presenter) getPresenter()).loadRegions(provinces, cities);
            return;
        }

        //条件选择器初始化
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //省份
                provinceName = provinces.get(options1).getPickerViewText();
                //城市
                cityName = "";
                // A negative city index leaves cityName empty and keeps the previous cityId.
                if (options2 >= 0) {
                    cityName = cities.get(options1).get(options2).getPickerViewText();
                    cityId = cities.get(options1).get(options2).getId();
                }
                provinceId = provinces.get(options1).getId();
                updateRegionText();
            }
        }).a("确认").b("取消").build();
        //省市二级联动
        pvOptions.setPicker(provinces, cities);
        pvOptions.e();
    }

    /**
     * 更新城市
     */
    private void updateRegionText() {
        // Province and city are joined by four spaces, so province A with city B shows as "A
        // B". With no city, only the province and the spaces remain.
        StringBuffer areaBuilder = new StringBuffer();
        areaBuilder.append(provinceName).append("    ").append(cityName);
        registerProvinceCity.setText(areaBuilder.toString());
    }


}
