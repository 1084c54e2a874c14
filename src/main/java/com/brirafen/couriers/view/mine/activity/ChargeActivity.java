/*
 * Runs the recharge screen: the user picks an amount from preset tiles, a recycler grid or a
 * free-entry field, picks a payment type, and confirms. Every amount source writes the shared
 * rechargeAmount string and the confirm button label, so the last edit wins. Confirming either
 * hands off to AccountRechargeActivity for balance payment, or validates the amount and starts the
 * presenter, whose callbacks (showPayUrl, showJdPay, showWxOrderDetail) drive the chosen payment
 * flow. Results arrive through onActivityResult, a local broadcast or a message handler, and all
 * of them go through showResult, which opens ChargeResultActivity or shows a cancel toast.
 */
package com.brirafen.couriers.view.mine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.adapter.ChargeMoneyAdapter;
import com.brirafen.couriers.bean.JDPayBean;
import com.brirafen.couriers.bean.MyCoupon;
import com.brirafen.couriers.bean.WithdrawBean;
import com.brirafen.couriers.binding.ChargeActivityBinding;
import com.brirafen.couriers.contract.MainPresenter;
import com.brirafen.couriers.contract.PaymentView;
import com.brirafen.couriers.db.bean.ChargeMoneyBean;
import com.brirafen.couriers.db.bean.WXOrderBean;
import com.brirafen.couriers.presenter.RechargePresenter;
import com.brirafen.couriers.util.KeyboardUtil;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.util.pay.AuthResult;
import com.brirafen.couriers.util.pay.PayResult;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.jd.courier.R;
import com.google.gson.Gson;
import com.jdpaysdk.author.JDPayAuthor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeActivity extends BaseVBActivity<ChargeActivityBinding, PaymentView, MainPresenter<PaymentView>> implements PaymentView, View.OnClickListener {


    /**
     * Created lazily by showLoading and reused; clearCoupons dismisses it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Set only by showWithdraw; while it is null, the balance branch of the confirm button does
     * nothing.
     */
    private WithdrawBean withdrawBean;
    /**
     * Starts at "10" to match the first preset tile, and is also the fallback whenever the
     * free-entry field is emptied.
     */
    private String rechargeAmount = "10";


    private WXOrderBean wxOrder;

    /**
     * Registered in initData and cleared in onDestroy, which nulls it so the receiver is
     * unregistered only once.
     */
    private LocalBroadcastManager localBroadcastManager2;
    private IntentFilter resultFilter;
    private PayResultReceiver payResultReceiver;
    /**
     * Holds the attachCode from showPayUrl and is handed back to the presenter through getOrderNo.
     */
    private String payPassword;

    private List<ChargeMoneyBean> chargeMoneyList = new ArrayList<>();
    private ChargeMoneyAdapter chargeMoneyAdapter;

    public ChargeActivity() {
        // 支付结果与授权结果的处理(该Handler未被保存)
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Message what 1 carries a payment result map and what 2 an authorization result
                // map; for payments only status "9000" counts as paid, and anything else goes to
                // the failure screen.
                switch (msg.what) {
                    case 1:
                        PayResult payResult = new PayResult((Map) msg.obj);
                        payResult.getResult();
                        if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                            showResult(1);
                        } else {
                            showResult(2);
                        }
                        break;
                    case 2:
                        AuthResult authResult = new AuthResult((Map) msg.obj, true);
                        // Authorization counts as successful only when the status is "9000" and
                        // the result code is "200".
                        if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                            ToastUtils.showToastIfNotNull(mContext, getString(R.string.authorization_success)
                                    + "\n" + String.format("authCode:%s", authResult.getAuthCode()));
                        } else {
                            ToastUtils.showToastIfNotNull(mContext, getString(R.string.authorization_failed)
                                    + String.format("authCode:%s"));
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 微信支付
     */
    private class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //支付结果-微信支付
            if (intent.hasExtra("wx_pay_result")) {
                String wx_pay_result = intent.getStringExtra("wx_pay_result");
                // Maps the wx_pay_result extra onto showResult codes: "OK" to 1, "final" to 2,
                // "cancel" to 3, and any other text to 4, the abnormal-payment screen.
                switch (wx_pay_result) {
                    case "OK":
                        showResult(1);
                        break;
                    case "final":
                        showResult(2);
                        break;
                    case "cancel":
                        showResult(3);
                        break;
                    default:
                        showResult(4);
                        break;
                }
            } //支付结果-微信支付
        }
    } //微信支付

    //显示充值结果 1是充值成功,2是充值失败3是支付取消
    private void showResult(int number) {
        // Codes 1, 2 and any other value open ChargeResultActivity with the ExcuteResult flag and
        // ExcuteMsg text it reads, then finish this screen; only code 3 (cancel) keeps the user
        // here with a toast so they can pay again.
        switch (number) {
            case 1:
                //关闭原来界面
                //显示充值成功界面
                startActivity(new Intent(mContext, ChargeResultActivity.class)
                        .putExtra("ExcuteResult", true).putExtra("ExcuteMsg", getString(R.string.recharge_success)));
                finish();
                break;
            case 2:
                //显示充值失败结果
                startActivity(new Intent(mContext, ChargeResultActivity.class)
                        .putExtra("ExcuteResult", false).putExtra("ExcuteMsg", getString(R.string.recharge_failed)));
                finish();
                break;
            case 3:
                ToastUtils.showToastIfNotNull(mContext, getString(R.string.recharge_cancel));
                break;
            default:
                //显示充值失败结果
                startActivity(new Intent(mContext, ChargeResultActivity.class)
                        .putExtra("ExcuteResult", false).putExtra("ExcuteMsg", getString(R.string.pay_abnormal)));
                finish();
                break;
        }
    }


    @Override
    protected String getTitleText() {
        return getString(R.string.recharge);
    }

    @Override
    protected ChargeActivityBinding createContentBinding() {
        return ChargeActivityBinding.inflate(getLayoutInflater());
    }

    /**
     * 选择支付方式
     *
     * @param payType
     */
    public void selectPayType(int payType) {
        // Keeps the three payment options mutually exclusive; showPayUrl and the confirm button
        // read their checked state, so exactly one should stay checked. Values outside 1 to 3
        // leave the selection unchanged.
        switch (payType) {
            case 1:
                //京东支付
                binding.chargeJd.setChecked(true);
                binding.chargeWx.setChecked(false);
                binding.chargeBalance.setChecked(false);
                break;
            case 2:
                //微信支付宝支付
                binding.chargeJd.setChecked(false);
                binding.chargeWx.setChecked(true);
                binding.chargeBalance.setChecked(false);
                break;
            case 3:
                //账户余额支付
                binding.chargeJd.setChecked(false);
                binding.chargeWx.setChecked(false);
                binding.chargeBalance.setChecked(true);
                break;
            default:
                break;
        }
    }


    /**
     * 选择了之后应该显示
     *
     * @param index
     */
    private void selectPresetAmount(int index) {
        // Resets all six tiles to the unselected look first, so only the tile chosen below ends up
        // highlighted.
        binding.chargeMoneyOne.setBackgroundResource(R.drawable.bg_white_radius_5dp);
        binding.chargeMoneyTwo.setBackgroundResource(R.drawable.bg_white_radius_5dp);
        binding.chargeMoneyThree.setBackgroundResource(R.drawable.bg_white_radius_5dp);
        binding.chargeMoneyFour.setBackgroundResource(R.drawable.bg_white_radius_5dp);
        binding.chargeMoneyFive.setBackgroundResource(R.drawable.bg_white_radius_5dp);
        binding.chargeMoneySix.setBackgroundResource(R.drawable.bg_white_radius_5dp);

        binding.chargeMoneyOne.setTextColor(getResources().getColor(R.color.primarytext));
        binding.chargeMoneyTwo.setTextColor(getResources().getColor(R.color.primarytext));
        binding.chargeMoneyThree.setTextColor(getResources().getColor(R.color.primarytext));
        binding.chargeMoneyFour.setTextColor(getResources().getColor(R.color.primarytext));
        binding.chargeMoneyFive.setTextColor(getResources().getColor(R.color.primarytext));
        binding.chargeMoneySix.setTextColor(getResources().getColor(R.color.primarytext));

        // Maps the tile index to an amount; for example, index 4 gives "50", so both the confirm
        // label and rechargeAmount become 50.
        switch (index) {
            case 1:
                updateSelection(binding.chargeMoneyOne, null, "10");
                break;
            case 2:
                updateSelection(binding.chargeMoneyTwo, null, "20");
                break;
            case 3:
                updateSelection(binding.chargeMoneyThree, null, "30");
                break;
            case 4:
                updateSelection(binding.chargeMoneyFour, null, "50");
                break;
            case 5:
                updateSelection(binding.chargeMoneyFive, null, "100");
                break;
            case 6:
                // Tile six is the free-entry field; an empty field falls back to "10" so the label
                // never shows a blank amount.
                String amount = binding.chargeMoneySix.getText().toString();
                if (StringUtils.isEmpty(amount)) {
                    amount = "10";
                }
                updateSelection(null, binding.chargeMoneySix,amount);
                break;
            default:
                break;
        }
    }

    /**
     * Callers pass exactly one of selectedText or selectedEdit as non-null; the preset branch
     * hides the keyboard and the edit branch opens it.
     */
    private void updateSelection(TextView selectedText,EditText selectedEdit, String amount) {
        if (selectedText != null) {
            selectedText.requestFocus();
            selectedText.setFocusable(true);
            selectedText.setBackgroundResource(R.drawable.bg_blue_radius_5dp);
            selectedText.setTextColor(getResources().getColor(R.color.white));
            if (isKeyboardVisible()) {
                KeyboardUtil.hideKeyboard();
            }
        }
        if (selectedEdit!=null){
            // Only whether selectedEdit is null matters here, because this branch always acts on
            // chargeMoneySix, enabling focus in touch mode so typing can start at once.
            binding.chargeMoneySix.setEnabled(true);
            binding.chargeMoneySix.setFocusable(true);
            binding.chargeMoneySix.setFocusableInTouchMode(true);
            binding.chargeMoneySix.requestFocus();
            binding.chargeMoneySix.findFocus();
            binding.chargeMoneySix.setBackgroundResource(R.drawable.bg_blue_radius_5dp);
            binding.chargeMoneySix.setTextColor(getResources().getColor(R.color.white));
            if (!isKeyboardVisible()){
                KeyboardUtil.showKeyboard();
            }
        }
        // The label and rechargeAmount are updated together so the button shows the amount that
        // will be submitted.
        binding.chargeEnter.setText(String.format(getString(R.string.confirm_charge_btn), amount));
        rechargeAmount = amount;
    }

    @Override
    protected void initData() {
        getPresenter().checkUpdate();
        // The receiver listens for the local "com.brirafen.courier.payresult" action that delivers
        // the wx_pay_result extra; onDestroy must unregister it.
        localBroadcastManager2 = LocalBroadcastManager.getInstance(mContext);
        resultFilter = new IntentFilter();
        resultFilter.addAction("com.brirafen.courier.payresult");
        payResultReceiver = new PayResultReceiver();
        localBroadcastManager2.registerReceiver(payResultReceiver, resultFilter);

        binding.chargeJd.setOnClickListener(this);
        // JD payment is preselected, matching selectPayType(1).
        binding.chargeJd.setChecked(true);
        binding.chargeWx.setOnClickListener(this);
        binding.chargeBalance.setOnClickListener(this);
        binding.chargeEnter.setOnClickListener(this);

        binding.chargeMoneyOne.setOnClickListener(this);
        binding.chargeMoneyTwo.setOnClickListener(this);
        binding.chargeMoneyThree.setOnClickListener(this);
        binding.chargeMoneyFour.setOnClickListener(this);
        binding.chargeMoneyFive.setOnClickListener(this);
        binding.chargeMoneySix.setOnClickListener(this);

        binding.chargeMoneyOne.setFocusable(true);
        binding.chargeUser.setText(MyApplication.getInstance().getUserInfo().getAccountMobile());


        binding.chargeRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Six grid entries mirror the six tiles; only the first is created with its third flag set
        // to true.
        chargeMoneyList.add(new ChargeMoneyBean(getString(R.string.ten_yuan), false, true));
        chargeMoneyList.add(new ChargeMoneyBean(getString(R.string.twenty_yuan), false, false));
        chargeMoneyList.add(new ChargeMoneyBean(getString(R.string.thirty_yuan), false, false));
        chargeMoneyList.add(new ChargeMoneyBean(getString(R.string.fifty_yuan), false, false));
        chargeMoneyList.add(new ChargeMoneyBean(getString(R.string.one_hundred_yuan), false, false));
        chargeMoneyList.add(new ChargeMoneyBean(getString(R.string.other_amount), false, false));
        chargeMoneyAdapter = new ChargeMoneyAdapter(mContext, chargeMoneyList);
        binding.chargeRecycler.setAdapter(chargeMoneyAdapter);
        // This listener updates the button label and rechargeAmount, so whatever this adapter
        // reports is what gets submitted.
        chargeMoneyAdapter.setInputListener(new ChargeMoneyAdapter.OnInputChangeListener() {
            @Override
            public void onInputChanged(String content) {
                rechargeAmount = content;
                binding.chargeEnter.setText(String.format(getString(R.string.confirm_charge_btn), content));
            }
        });
        // Typing into the free-entry field overwrites rechargeAmount on every change, even if a
        // preset tile was tapped before.
        binding.chargeMoneySix.addTextChangedListener(new TextWatcher() {

                                                          @Override
                                                          public void beforeTextChanged(CharSequence s, int start, int
                                                                  count, int after) {

                                                          }

                                                          @Override
                                                          public void onTextChanged(CharSequence s, int start, int
                                                                  before, int count) {

                                                          }

                                                          @Override
                                                          public void afterTextChanged(Editable s) {

                                                              rechargeAmount = s.toString();

                                                              if (StringUtils.isEmpty(rechargeAmount)) {
                                                                  rechargeAmount = "10";
                                                              }
                                                              binding.chargeEnter.setText(String.format(getString(R.string.confirm_charge_btn), rechargeAmount));

                                                          }
                                                      }
        );
        // Shows the initial amount, "10", before any selection is made.
        binding.chargeEnter.setText(String.format(getString(R.string.confirm_charge_btn), rechargeAmount));
    }

    /**
     * Accepts any text Float can parse that is above zero: "12.5" passes, "0" or "-5" gives the
     * limit toast, and "abc" or "" gives the correct-amount toast.
     */
    private boolean isAmountValid(){
        String amount=rechargeAmount;
        try {
            float rechargeAmount = Float.parseFloat(amount);
            if (rechargeAmount <= 0) {
                ToastUtils.showToastIfNotNull(mContext, getString(R.string.recharge_money_limit));
                return false;
            }
        } catch (NumberFormatException e) {
            ToastUtils.showToastIfNotNull(mContext, getString(R.string.input_correct_money));
            return false;
        }
        return true;
    }
    private boolean isKeyboardVisible() {
        // Treats the keyboard as open when the visible frame ends above two thirds of the decor
        // view height; with an 1800 px decor, a visible bottom below 1200 counts as open. Integer
        // math rounds the threshold down.
        int original = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return original * 2 / 3 > rect.bottom;
    }

    @Override
    public void clearCoupons() {
        // Only hides the loading dialog; no coupon views are touched.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showCoupons(List<MyCoupon> myCoupons) {
        // Reveals the badge for each coupon whose amount equals one of the five presets (10, 20,
        // 30, 50, 100); other amounts are ignored, and badges are never hidden again.
        for (int i = 0; i < myCoupons.size(); i++) {
            MyCoupon myCoupon = myCoupons.get(i);
            if (myCoupon.getRechargeAmount() == 10) {
                binding.couponOne.setVisibility(View.VISIBLE);
            } else if (myCoupon.getRechargeAmount() == 20) {
                binding.couponTwo.setVisibility(View.VISIBLE);
            } else if (myCoupon.getRechargeAmount() == 30) {
                binding.couponThree.setVisibility(View.VISIBLE);
            } else if (myCoupon.getRechargeAmount() == 50) {
                binding.couponFour.setVisibility(View.VISIBLE);
            } else if (myCoupon.getRechargeAmount() == 100) {
                binding.couponFive.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showWithdraw(WithdrawBean withdrawBean) {
        this.withdrawBean = withdrawBean;
        // The balance row is hidden only when income funds are positive. withdrawBean stays null
        // until this callback arrives, and the balance path in onClick does nothing while it is null.
        if (withdrawBean != null && withdrawBean.getIncomeFunds() > 0) {
            binding.rlBalance.setVisibility(View.GONE);
            binding.tvBalance.setText(String.format(getString(R.string.return_balance), withdrawBean.getIncomeFunds() + ""));
        }
    }

    @Override
    public MainPresenter<PaymentView> createPresenter() {
        return new RechargePresenter(mContext);
    }

    @Override
    public void showLoading() {
        // One dialog instance is reused across calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.show();
    }

    @Override
    public void showPayUrl(String attachCode) {
        // Stored even when empty, so getOrderNo reflects the latest response; the payment flow
        // continues only for a non-empty attachCode.
        payPassword = attachCode;
        if (StringUtils.isNotEmpty(attachCode)) {
            //判断选择的是哪种支付,是微信还是京东
            if (binding.chargeJd.isChecked()) {
                //京东支付
                getPresenter().refreshData();
            } else if (binding.chargeWx.isChecked()) {
                //微信支付
                getPresenter().loadData();
            } else {
                ToastUtils.showToastIfNotNull(mContext, getString(R.string.balance_recharge));
            }
        }
    }

    @Override
    public void showJdPay(JDPayBean myJDPay) {
        startJdPay(myJDPay);
    }

    private void startJdPay(JDPayBean jdPayBean) {
        try {
            // A null bean ends the flow with a toast, and nothing else is launched.
            if (jdPayBean == null) {
                ToastUtils.showToastIfNotNull(mContext, getString(R.string.get_jd_failed));
                return;
            }
            Log.e("TGA", new Gson().toJson(jdPayBean));
            // Starts the JD Pay SDK with the order id, merchant id, app id and signature from the
            // bean, and its outcome returns through onActivityResult. Any exception is printed and
            // swallowed, leaving the user on this screen.
            new JDPayAuthor().author(ChargeActivity.this, jdPayBean.getOrderId(), jdPayBean.getMchId(), jdPayBean.getAppId(), jdPayBean.getSign());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 京东支付回调结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 支付结果-京东支付
        if (data != null && 1024 == resultCode) {
            String result = data.getStringExtra("jdpay_Result");
            Log.e("TGA", result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // optString yields an empty string when payStatus is absent, which falls to the
                // default case and shows the abnormal-payment screen.
                String payStatus = jsonObject.optString("payStatus");
                switch (payStatus) {
                    case "JDP_PAY_SUCCESS":
                        showResult(1);
                        break;
                    case "JDP_PAY_FAIL":
                        showResult(2);
                        break;
                    case "JDP_PAY_CANCEL":
                        showResult(3);
                        break;
                    default:
                        showResult(4);
                        break;
                }
            } catch (JSONException e) {
                // Malformed JSON shows no result screen, so the user stays here.
                e.printStackTrace();
            }
        } // 支付结果-京东支付 end
    }

    @Override
    public WXOrderBean getWxOrder() {
        return wxOrder;
    }

    @Override
    public void showWxOrderDetail(WXOrderBean wxOrderBean) {
        // Stores the order for getWxOrder; a non-null order moves the presenter on through onStop.
        wxOrder = wxOrderBean;
        if (wxOrder != null) {
            getPresenter().onStop();
        }
    }


    @Override
    public Map<String, String> getRequestParams() {
        try {
            // Normalizes whole numbers, so "010" becomes "10"; text that Integer cannot parse,
            // such as "12.5", is sent unchanged because the exception is ignored. This also
            // rewrites the shared rechargeAmount field.
            rechargeAmount = Integer.parseInt(rechargeAmount) + "";
        } catch (NumberFormatException e) {
        }
        Map<String, String> map = new HashMap<>();
        map.put("Amount", rechargeAmount);
        return map;
    }

    @Override
    public String getOrderNo() {
        return payPassword;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first.
        super.onClick(v);
        switch (v.getId()) {
            //选择付款的方式
            case R.id.charge_jd:
                selectPayType(1);//京东
                break;
            case R.id.charge_wx:
                selectPayType(2);//微信支付宝支付
                break;
            case R.id.charge_balance:
                selectPayType(3);//余额支付
                break;

            //选择充值的金额
            case R.id.charge_money_one:
                selectPresetAmount(1);
                break;
            case R.id.charge_money_two:
                selectPresetAmount(2);
                break;
            case R.id.charge_money_three:
                selectPresetAmount(3);
                break;
            case R.id.charge_money_four:
                selectPresetAmount(4);
                break;
            case R.id.charge_money_five:
                selectPresetAmount(5);
                break;
            case R.id.charge_money_six:
                selectPresetAmount(6);
                break;

            //充值的确认按钮
            case R.id.charge_enter:
                //判断是账户余额还是第三方支付
                if (binding.chargeBalance.isChecked()) {
                    if (withdrawBean == null) {
                        break;
                    }
                    Intent intent = new Intent(mContext, AccountRechargeActivity.class);
                    intent.putExtra("Amount", rechargeAmount);
                    intent.putExtra("TotalAmount", withdrawBean.getIncomeFunds() + "");
                    startActivity(intent);
                } else {
                    //进行金额判断
                    if (isAmountValid()){
                        // Third-party payment starts only for a positive numeric amount; the
                        // presenter then calls back through showPayUrl.
                        getPresenter().onStart();
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a payment screen.
        getPresenter().logout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling both fields after unregistering keeps a second pass from unregistering again.
        if (localBroadcastManager2 != null && payResultReceiver != null) {
            localBroadcastManager2.unregisterReceiver(payResultReceiver);
            localBroadcastManager2 = null;
            payResultReceiver = null;
        }
    }
}
