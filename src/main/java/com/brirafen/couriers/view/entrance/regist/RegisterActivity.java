/*
 * Drives the courier sign-up screen: it validates the phone, verification code and two password
 * fields, enables the next and send-code buttons from that input, and hands the requests to the
 * presenter made in createPresenter. The presenter calls back through the view methods:
 * getRegisterPhone and the two build methods supply the request parameters, showRegisterRegions
 * fills the province and city lists the picker reads, hideRegisterLoading starts the resend
 * countdown, and showRegisterDetail moves on to authentication. The fields canSendCode and
 * countdownSeconds are shared by the phone watcher, the click handler and CountdownHandler, which
 * ticks once a second.
 */
package com.brirafen.couriers.view.entrance.regist;

import com.bigkoo.pickerview.OptionsPickerView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.brirafen.couriers.bean.RegionInfo;
import com.brirafen.couriers.bean.RegisterResult;
import com.brirafen.couriers.binding.RegisterBinding;
import com.brirafen.couriers.contract.RegionView;
import com.brirafen.couriers.contract.RegisterView;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.couriers.presenter.RegisterPresenter;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.view.mine.activity.AuthenticationActivity;
import com.brirafen.couriers.view.mine.activity.RegisterCompanyActivity;
import com.brirafen.couriers.view.mine.activity.WebViewActivity;
import com.brirafen.couriers.weight.EmptyTextWatcher;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.jd.courier.R;

import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterActivity extends BaseVBActivity<RegisterBinding, RegisterView, RegionView<RegisterView>> implements RegisterView, View.OnClickListener {

    /**
     * Time in milliseconds of the last accepted next-button press; isFastClick compares the
     * current time against it.
     */
    private long lastClickTime = 0;
    /**
     * False while the resend countdown runs; both the phone watcher and the get-code click check
     * it, so typing a valid number mid-countdown does not re-enable the button.
     */
    private boolean canSendCode = true;
    /**
     * Seconds left on the resend countdown; CountdownHandler decrements it before showing it, so
     * the first label reads 59s, and it is set back to 60 when the countdown ends.
     */
    public int countdownSeconds = 60;
    /**
     * Sent as AccountType in both parameter maps; the next button only acts while it holds 30.
     */
    private int accountType = 30;
    /**
     * Static, so it is shared across instances; it is created lazily in hideRegisterLoading and
     * cleared in onDestroy.
     */
    private static CountdownHandler countdownHandler;
    private LoadingDialog loadingDialog;

    /**
     * scanCode starts empty, so the registration code field shows nothing when no scan result
     * arrived.
     */
    private String phone, scanCode = "", companyName = "";
    /**
     * Parallel lists: cities.get(i) holds the cities of provinces.get(i), which is how the picker
     * and onOptionsSelect index them.
     */
    private List<RegionInfo> provinces = new ArrayList<>();
    private List<List<RegionInfo>> cities = new ArrayList<>();

    /**
     * Set when the picker was requested before the regions were loaded, so showRegisterRegions can
     * open it once the data arrives.
     */
    boolean pendingRegionPicker = false;

    private String provinceName = "";
    private String cityName = "";
    /**
     * Ids of the chosen province and city; cityId keeps its previous value if a pick comes back
     * without a city selection.
     */
    private int provinceId;
    private int cityId;

    private void bindClickListeners() {
        binding.getCode.setOnClickListener(this);
        binding.registerProvinceCity.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.registerExpressCompanyName.setOnClickListener(this);
        binding.tvRegisterLine.setOnClickListener(this);
        binding.tvRegisterPrivacy.setOnClickListener(this);
    }

    /**
     * 校验输入
     */
    private boolean checkInput() {
        // Checks run in order and stop at the first failure, each showing one toast; an empty
        // phone and a malformed phone give the same message.
        String phone = binding.registerPhone.getText().toString();
        if (!StringUtils.isEmpty(phone)) {
            if (StringUtils.isPhone(phone)) {
                String checkCode = binding.registerMa.getText().toString();
                if (!StringUtils.isEmpty(checkCode)) {
                    String pwd = binding.registerPasswordOne.getText().toString();
                    if (!StringUtils.isEmpty(pwd)) {
                        String confirmPwd = binding.registerPasswordTwo.getText().toString();
                        if (!StringUtils.isEmpty(confirmPwd)) {
                            if (pwd.equals(confirmPwd)) {
                                // The agreement checkbox is checked last, so it is only reported
                                // once every field is valid.
                                if (binding.cbAcceptCondition.isChecked()) {
                                    return true;
                                } else {
                                    ToastUtils.showToastIfNotNull(mContext, "请同意示例快递员注册协议");
                                }
                            } else {
                                ToastUtils.showToastIfNotNull(mContext, "两次密码输入不一致");
                            }
                        } else {
                            ToastUtils.showToastIfNotNull(mContext, "确认密码不合法");
                        }
                    } else {
                        ToastUtils.showToastIfNotNull(mContext, "密码不合法");
                    }
                } else {
                    ToastUtils.showToastIfNotNull(mContext, "验证码不合法");
                }
            } else {
                ToastUtils.showToastIfNotNull(mContext, "手机号不合法");
            }
        } else {
            ToastUtils.showToastIfNotNull(mContext, "手机号不合法");
        }
        return false;
    }

    /**
     * 连续点击判断，连续点击不响应
     *
     * @return 连续点击时返回true
     */
    private boolean isFastClick() {
        // Presses within 1500 ms of the last accepted one are ignored and do not move
        // lastClickTime; for example, presses at 0, 1000 and 1600 ms accept the first and the
        // third.
        if (System.currentTimeMillis() - lastClickTime < 1500) {
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }

    private void refreshRegionText() {
        StringBuffer buffer = new StringBuffer();
        // Province and city are separated by four spaces; with no city chosen, the text ends in
        // those spaces.
        buffer.append(provinceName).append("    ").append(cityName);
        binding.registerProvinceCity.setText(buffer.toString());
    }

    @Override
    public String getTitleText() {
        return "注册";
    }

    @Override
    protected RegisterBinding createContentBinding() {
        return RegisterBinding.inflate(getLayoutInflater());
    }

    @Override
    public RegionView<RegisterView> createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 matches the company-selection launch in onClick; only a result carrying
        // express_id updates the company name.
        if (requestCode == 100 && data != null && data.hasExtra("express_id")) {
            data.getStringExtra("express_id");
            companyName = data.getStringExtra("express_name");
            binding.registerExpressCompanyName.setText(companyName);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.register_province_city:
                showRegionPicker();
                break;
            case R.id.btn_next:
                // Next acts only for account type 30, and only after the fast-click guard and full
                // input validation, before it delegates to the presenter.
                if (accountType == 30) {
                    if (isFastClick()) return;
                    if (checkInput()) {
                        getPresenter().resetRegions();
                    }
                }

                break;
            case R.id.get_code:
                // Ignored while the resend countdown runs, when canSendCode is false.
                if (canSendCode) {
                    getPresenter().showRegionLoading();
                }
                break;
            case R.id.register_express_company_name:
                // The chosen company comes back in onActivityResult under request code 100.
                startActivityForResult(new Intent(mContext, RegisterCompanyActivity.class), 100);
                break;
            case R.id.tv_register_line:
                intent = new Intent(mContext, WebViewActivity.class);
                // The terms entry passes only web_type 0, while the privacy entry below passes a
                // link together with web_type 5.
                intent.putExtra("web_type",0);
                startActivity(intent);
                break;
            case R.id.tv_register_privacy:
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("link", "https://static.courierapp.example/Courier/v1/Privacy.html");
                intent.putExtra("web_type",5);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Message 0 does nothing in CountdownHandler; removing all callbacks then drops any
        // pending tick, and nulling the static field makes the next hideRegisterLoading build a
        // fresh handler.
        if (countdownHandler != null) {
            countdownHandler.sendEmptyMessage(0);
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
    }

    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        if (getIntent().hasExtra("SCAN_RESULT")) {
            scanCode = getIntent().getStringExtra("SCAN_RESULT");
            // Only the last six characters of a scan result are kept, so "ABC12345678" becomes
            // "345678"; shorter results are used whole.
            if (scanCode.length() >= 6) {
                scanCode = scanCode.substring(scanCode.length() - 6, scanCode.length());
            }
        }
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();

        binding.registerPhone.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send-code button is enabled only when the text is a valid phone number and
                // no countdown is running.
                if (StringUtils.isPhone(s.toString()) && canSendCode) {
                    binding.getCode.setEnabled(true);
                    binding.getCode.setBackground(getResources().getDrawable(R.drawable.blue_gradient_shape));
                } else {
                    binding.getCode.setEnabled(false);
                    binding.getCode.setBackground(getResources().getDrawable(R.drawable.gray_gradient_shape));
                }
            }
        });
        binding.cbShowPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switches the first password between plain and masked display, then puts the
                // cursor after the last character.
                if (isChecked) {
                    binding.registerPasswordOne.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    binding.registerPasswordOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                binding.registerPasswordOne.setSelection(binding.registerPasswordOne.getText().toString().length());
            }
        });
        // chargeZfb acts as the show-password toggle for the confirmation field.
        binding.chargeZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.registerPasswordTwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    binding.registerPasswordTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                binding.registerPasswordTwo.setSelection(binding.registerPasswordTwo.getText().toString().length());
            }
        });
    }

    @Override
    public void initData() {
        bindClickListeners();
        // Fills the registration code with the value trimmed in initExtraViews, or with an empty
        // string if no scan result arrived.
        binding.registerCode.setText(scanCode);
        observeInputs();
    }

    @SuppressLint("CheckResult")
    public void observeInputs() {
        // Each stream skips its initial emission, so combineLatest emits only after all four
        // fields have been edited at least once; until then the next button keeps the state it has
        // in the layout.
        Observable.combineLatest(
                        RxTextView.textChanges(binding.registerPhone).skip(1L),
                        RxTextView.textChanges(binding.registerMa).skip(1L),
                        RxTextView.textChanges(binding.registerPasswordOne).skip(1L),
                        RxTextView.textChanges(binding.registerPasswordTwo).skip(1L),
                        new Function4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
                            @Override
                            public Boolean apply(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, CharSequence charSequence4) throws Exception {
                                // The phone must be exactly 11 characters, the code non-empty, and
                                // each password at least 4 characters; for example, a 10-digit
                                // phone keeps the button disabled.
                                boolean phone = StringUtils.isNotEmpty(binding.registerPhone.getText().toString()) && binding.registerPhone.getText().toString().length() == 11;
                                boolean code = StringUtils.isNotEmpty(charSequence2.toString());
                                boolean pwd = StringUtils.isNotEmpty(binding.registerPasswordOne.getText().toString()) && binding.registerPasswordOne.getText().toString().length() >= 4;
                                boolean confirm = StringUtils.isNotEmpty(binding.registerPasswordTwo.getText().toString()) && binding.registerPasswordTwo.getText().toString().length() >= 4;
                                return phone && code && pwd && confirm;
                            }
                        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // This only sets the button's enabled state and look; checkInput still runs on
                // click with stricter checks, such as StringUtils.isPhone and matching passwords.
                if (aBoolean) {
                    binding.btnNext.setEnabled(true);
                    binding.btnNext.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    binding.btnNext.setBackground(getResources().getDrawable(R.drawable.btn_bg_pressed));
                } else {
                    binding.btnNext.setEnabled(false);
                    binding.btnNext.setTextColor(ContextCompat.getColor(mContext, R.color.primarytext));
                    binding.btnNext.setBackground(getResources().getDrawable(R.drawable.btn_bg_normal));
                }
            }
        });
    }

    // 1: 倒计时进行中，2: 倒计时结束
    private class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Message 1 is one tick: it locks the button, decrements and shows the seconds, then
            // schedules the next tick after 1000 ms, or message 2 once the count reaches 0;
            // starting from 60, that is 60 ticks before the reset.
            switch (msg.what) {
                case 1:
                    canSendCode = false;
                    binding.getCode.setEnabled(false);
                    countdownSeconds--;
                    binding.getCode.setText(countdownSeconds + "s后重发");
                    binding.getCode.setBackground(getResources().getDrawable(R.drawable.gray_gradient_shape));
                    if (countdownSeconds == 0) {
                        countdownHandler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 2:
                    // Restores the count to 60 so the next countdown starts fresh, and allows
                    // sending again.
                    countdownSeconds = 60;
                    canSendCode = true;
                    binding.getCode.setEnabled(true);
                    binding.getCode.setText("重新发送");
                    binding.getCode.setBackground(getResources().getDrawable(R.drawable.blue_gradient_shape));
                    break;
                // Does nothing; onDestroy sends it before clearing the queue.
                case 0:
                    break;
            }

        }
    }

    private void showRegionPicker() {
        // With no regions loaded yet, the request is deferred: the flag is set and the presenter
        // is handed the empty lists, and showRegisterRegions reopens the picker once they are
        // filled.
        if (provinces.size() == 0) {
            pendingRegionPicker = true;
            getPresenter().showRegions(provinces, cities);
            return;
        }

        OptionsPickerView.Builder builder =
                new OptionsPickerView.Builder(RegisterActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {

                        provinceName = provinces.get(options1).getPickerViewText();
                        cityName = "";
                        // option2 is negative when no city is selected; cityName then stays empty.
                        if (option2 >= 0) {
                            cityName = cities.get(options1).get(option2).getPickerViewText();
                            cityId = cities.get(options1).get(option2).getId();
                        }
                        provinceId = provinces.get(options1).getId();
                        refreshRegionText();
                    }
                });
        builder.setSubmitText("确认");
        builder.setCancelText("取消");
        OptionsPickerView pickerView = builder.build();
        // Both lists are passed so that the second column shows the cities of the selected
        // province.
        pickerView.setPicker(provinces, cities);
        pickerView.show();
    }

    @Override
    public String getRegisterPhone() {

        // Also stores the number in the phone field as a side effect.
        phone = binding.registerPhone.getText().toString();
        return phone;
    }

    @Override
    public Map<String, String> buildRegisterParams() {
        String phone = binding.registerPhone.getText().toString();
        Map<String, String> params = new HashMap<>();
        // The phone is encrypted on its own, while both passwords are encrypted with the phone as
        // an extra input; the check code and registration code are sent as typed.
        params.put("Phone", ParamEncryptor.encrypt(phone));
        params.put("CheckCode", binding.registerMa.getText().toString());
        params.put("Password", ParamEncryptor.encryptPassword(phone, binding.registerPasswordOne.getText().toString()));
        params.put("Password2", ParamEncryptor.encryptPassword(phone, binding.registerPasswordTwo.getText().toString()));
        params.put("RegisterCode", binding.registerCode.getText().toString());
        params.put("AccountType", accountType + "");
        return params;
    }

    @Override
    public Map<String, String> buildRegisterQuery() {
        // Same keys as buildRegisterParams except RegisterCode, which is left out.
        String phone = binding.registerPhone.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("Phone", ParamEncryptor.encrypt(phone));
        params.put("CheckCode", binding.registerMa.getText().toString());
        params.put("Password", ParamEncryptor.encryptPassword(phone, binding.registerPasswordOne.getText().toString()));
        params.put("Password2", ParamEncryptor.encryptPassword(phone, binding.registerPasswordTwo.getText().toString()));
        params.put("AccountType", accountType + "");
        return params;
    }

    @Override
    public void showRegisterResult(ResponseBooleanBean bean) {

    }
    @Override
    public void showRegisterDetail(RegisterResult data) {
        // A null result leaves the user on this screen; otherwise the tenant id, account id and
        // phone are passed to the authentication screen, and this screen finishes.
        if (data != null) {
            String phone = binding.registerPhone.getText().toString();
            startActivity(new Intent(mContext, AuthenticationActivity.class).putExtra("TenantID", data.getTenantId()).putExtra("AccountId", data.getAccountId()).putExtra("phone", phone));
            ToastUtils.showToastIfNotNull(mContext, "注册成功");
            finish();
        }
    }

    @Override
    public void showRegisterLoading() {
        // One dialog is created lazily and reused for every later show.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.show();
    }

    @Override
    public void hideRegisterLoading() {
        // This callback starts the resend countdown: it creates the handler if needed and sends
        // the first tick at once.
        if (countdownHandler == null) {
            countdownHandler = new CountdownHandler();
        }
        countdownHandler.sendEmptyMessage(1);
    }

    @Override
    public int getRegisterStep() {
        // Constant step number 1 for this screen.
        return 1;
    }

    @Override
    public void showRegisterRegions(List<RegionInfo> provinces, List<List<RegionInfo>> cities) {
        // Appends to the existing lists; the picker reopens only if it was waiting and the lists
        // now hold data, which keeps an empty result from requesting regions again.
        this.provinces.addAll(provinces);
        this.cities.addAll(cities);
        if (pendingRegionPicker) { pendingRegionPicker = false; if (!this.provinces.isEmpty()) showRegionPicker(); }
    }

    @Override
    public void resetRegisterForm() {
        // Dismisses only a dialog that exists and is showing, so calling this before
        // showRegisterLoading does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


}
