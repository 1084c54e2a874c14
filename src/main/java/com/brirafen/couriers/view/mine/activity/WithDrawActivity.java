/*
 * Shows the balance a courier can withdraw and the fee rate, takes an amount, and submits a
 * withdrawal request. It also opens a binding screen when no account number is on file. Every
 * resume re-fetches the info through loadWithdrawInfo, and its success path fills the views
 * through showWithdrawInfo. submitWithdraw posts the typed amount and closes the screen when the
 * server answers with result 1. Both requests build their body from the station params plus the
 * account token, and both share one loading dialog.
 */
package com.brirafen.couriers.view.mine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.brirafen.couriers.bean.ResponseBean;
import com.brirafen.couriers.bean.WithdrawBean;
import com.brirafen.couriers.binding.ActivityWithDrawBinding;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.Map;

import okhttp3.RequestBody;

public class WithDrawActivity extends BaseVBActivity<ActivityWithDrawBinding, BaseView, BasePresenter<BaseView>> implements View.OnClickListener {
    /**
     * Created on the first showLoading call and reused by both requests; hideLoading accepts it
     * being null or already hidden.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void initData() {
        // Both listeners are set again in showWithdrawInfo after every successful fetch, so they
        // stay attached whatever the response holds.
        binding.withDrawZfbNumber.setOnClickListener(this);
        binding.btnOutMoney.setOnClickListener(this);
    }

    @Override
    protected ActivityWithDrawBinding createContentBinding() {
        return ActivityWithDrawBinding.inflate(getLayoutInflater());
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_out_money) {
            submitWithdraw();
        } else if (id == R.id.with_draw_zfb_number) {
            goBindZfbActivity();
        }
    }

    private void goBindZfbActivity() {
        startActivity(new Intent(this, BindZFBActivity.class));
    }

    @Override
    protected String getTitleText() {
        return "提现";
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back from BindZFBActivity re-reads
        // the account number and balance.
        loadWithdrawInfo();
    }

    private void loadWithdrawInfo() {
        showLoading();
        RequestBody requestBody = TgaLogger.buildBody(AccountHelper.buildStationParams(context), AccountHelper.getToken());

        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.unwrapResponse(companion.getInstance().getDataApi().getCourierGetMoney(requestBody))
                .subscribe(new ErrorHandlingObserver<WithdrawBean>() {
                    @Override
                    public void onSuccess(WithdrawBean data) {
                        // Returns before touching any view when the activity is no longer usable,
                        // so neither the info nor hideLoading is applied then.
                        if (isActivityInvalid()) {
                            return;
                        }
                        showWithdrawInfo(data);
                        hideLoading();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        hideLoading();
                        // A failed fetch only hides the dialog and logs; the user sees no message
                        // and the fields keep their earlier values.
                        Log.e("TGA", errorCode + "-getCourierGetMoney-" + errorMessage);
                    }
                });

    }

    private void showWithdrawInfo(WithdrawBean bean) {
        if (binding.withDrawZfbNumber == null || bean == null) {
            return;
        }
        binding.btnOutMoney.setOnClickListener(this);
        // Without an account number the field reads as unbound in blue. The listener from initData
        // stays in both branches, so a tap opens the binding screen either way.
        if (StringUtils.isEmpty(bean.getAlipayNumber())) {
            binding.withDrawZfbNumber.setOnClickListener(this);
            binding.withDrawZfbNumber.setText("暂未绑定");
            binding.withDrawZfbNumber.setTextColor(getResources().getColor(R.color.tab_bar_blue));
        } else {
            binding.withDrawZfbNumber.setText(bean.getAlipayNumber());
            binding.withDrawZfbNumber.setTextColor(getResources().getColor(R.color.primarytext));
        }
        binding.tvMoney.setText("当前可提金额：" + bean.getIncomeFunds() + "元");
        // The service charge is kept as a fraction and is multiplied by 100 so that it shows as a
        // percentage.
        binding.tvPoundage.setText("手续费" + bean.getServiceCharge() * 100 + "%");
        // A new watcher is added on every successful fetch, so after several resumes several
        // watchers run on each edit, each writing the same fee and button state.
        binding.etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    try {
                        // The fee is the typed amount times the charge fraction, for example "200"
                        // with a charge of 0.01 gives 2.0. Text such as "." fails to parse and is
                        // swallowed, which leaves the fee and the button as they were.
                        binding.tvPmoney.setText(String.valueOf(Float.valueOf(s.toString()) * bean.getServiceCharge()));
                        binding.btnOutMoney.setEnabled(true);
                    } catch (NumberFormatException e) {

                    }
                } else {
                    // Clearing the field disables the submit button; it is enabled again only once
                    // parseable text is entered.
                    binding.btnOutMoney.setEnabled(false);
                }

            }
        });
    }

    private void showLoading() {
        // Built lazily on first use so that later calls reuse one dialog instead of stacking new
        // ones.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void submitWithdraw() {
        showLoading();
        Map<String, String> params = AccountHelper.buildStationParams(context);
        // The amount is sent exactly as typed, with no range or format check here.
        params.put("Amount", binding.etMoney.getText().toString());
        // The same fixed value is sent with every withdrawal request.
        params.put("Way", "1");
        RequestBody requestBody = TgaLogger.buildBody(params, AccountHelper.getToken());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.unwrapResponse(companion.getInstance().getDataApi().applyWithdraw(requestBody)).subscribe(new ErrorHandlingObserver<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean data) {
                if (isActivityInvalid()) {
                    return;
                }
                hideLoading();
                // Any server message is toasted whether the request succeeded or not.
                if (StringUtils.isNotEmpty(data.getMessage())) {
                    ToastUtils.showToastIfNotNull(context, data.getMessage());
                }
                // Only result 1 closes the screen; any other result leaves the user here with the
                // amount still entered.
                if (data.getResult() == 1) {
                    finish();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                hideLoading();
                ToastUtils.showToastIfNotNull(context, errorMessage);
            }
        });
    }
}
