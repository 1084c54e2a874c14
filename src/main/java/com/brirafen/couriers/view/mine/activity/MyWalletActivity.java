/*
 * Shows the courier's wallet: balance, per-message SMS price, and recharged and profit amounts,
 * fetched from the server on every onResume. loadWalletInfo disposes any earlier request and posts
 * the station parameters with the login token. It hands the result to showWalletInfo, which also
 * writes the formatted balance back into the cached user info. A failed call shows a code-message
 * toast. The price row and withdraw button are hidden, so back, transaction details and recharge
 * are the reachable buttons.
 */
package com.brirafen.couriers.view.mine.activity;

import android.content.Intent;
import android.view.View;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.binding.MyWalletBinding;
import com.brirafen.couriers.data.cache.UserCacheManager;
import com.brirafen.couriers.db.bean.WalletTradeInfoBean;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.MoneyUtil;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import okhttp3.RequestBody;

public class MyWalletActivity extends BaseVBActivity<MyWalletBinding,BaseView,BasePresenter<BaseView>> implements View.OnClickListener {


    private UserInfo userInfo;
    /**
     * Holds the current request's observer so that a new load or onDestroy can dispose it, keeping
     * at most one wallet request live.
     */
    private ErrorHandlingObserver<WalletTradeInfoBean> tradeCallback = null;


    @Override
    protected MyWalletBinding createContentBinding() {
        return MyWalletBinding.inflate(getLayoutInflater());
    }

    private void showWalletInfo(WalletTradeInfoBean walletTradeInfoBean) {
        // Skips rendering when the balance view is not available.
        if (binding.tvRemainSum == null) {
            return;
        }
        // A null result falls back to the funds and rate already cached on the application's user
        // info, and leaves the recharge and profit fields untouched.
        if (walletTradeInfoBean != null) {
            binding.tvRemainSum.setText(MoneyUtil.formatMoney(walletTradeInfoBean.getAccountMoney()));
            binding.tvRechargeTv.setText(MoneyUtil.formatAmount(walletTradeInfoBean.getShortMessagePrice()) + "元/条");
            binding.tvRemainRecharge.setText(MoneyUtil.formatAmount(walletTradeInfoBean.getRechargeMoney()));
            binding.tvRemainProfit.setText(MoneyUtil.formatAmount(walletTradeInfoBean.getProfitMoney()));
            // 更新缓存
            userInfo =  MyApplication.getInstance().userInfo;
            userInfo.setFunds(MoneyUtil.formatMoney(walletTradeInfoBean.getAccountMoney()));
            UserCacheManager.saveUserInfo(userInfo);
            MyApplication.getInstance().userInfo = userInfo;
        } else {
            if (MyApplication.getInstance().getUserInfo() != null) {
                binding.tvRemainSum.setText(MoneyUtil.formatMoney(MyApplication.getInstance().getUserInfo().getFunds()));
                binding.tvRechargeTv.setText(MoneyUtil.formatRate(MyApplication.getInstance().getUserInfo().getFundRate()) + "元/条");
            }
        }
    }


    private void loadWalletInfo() {
        if (tradeCallback != null) {
            // Cancels a still-running earlier request so that two quick resumes cannot both
            // render.
            tradeCallback.dispose();
        }
        RequestBody body = TgaLogger.buildBody(AccountHelper.buildStationParams(context),
                AccountHelper.getToken());
        HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getDataApi().getWalletTradeInfo(body)).subscribe(tradeCallback = new ErrorHandlingObserver<WalletTradeInfoBean>() {
            @Override
            public void onFailure(int code, String msg) {
                // Callbacks can arrive after the activity is gone; this check keeps them from
                // touching views or showing toasts then.
                if (isDestroyed()) {
                    return;
                }
                // Code and message are joined by a dash, so code 500 with message timeout shows
                // 500-timeout.
                ToastUtils.showToastIfNotNull(context, code + "-" + msg);
            }

            @Override
            public void onSuccess(WalletTradeInfoBean result) {
                if (isDestroyed()) {
                    return;
                }
                showWalletInfo(result);
            }
        });

    }
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        // Null title; the layout has its own back button, handled as tv_back in onClick.
        return null;
    }
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_detailed:
                intent = new Intent(context, TransactionActivity.class);
                this.startActivity(intent);
                break;
            case R.id.my_wallet_recharge:
                startActivity(new Intent(MyWalletActivity.this, ChargeActivity.class));

                break;
            case R.id.my_wallet_out_money:
                startActivity(new Intent(MyWalletActivity.this, WithDrawActivity.class));
                break;

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tradeCallback != null) {
            tradeCallback.dispose();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here rather than once in initData keeps the balance current after returning
        // from recharge.
        loadWalletInfo();
    }
    @Override
    protected void initData() {
        setStatusBarColor("#FF4E18");
        // The withdraw button still gets a listener below, but it cannot be tapped while it is
        // gone.
        binding.llMyWalletPrice.setVisibility(View.GONE);
        binding.myWalletOutMoney.setVisibility(View.GONE);
        binding.tvBack.setOnClickListener(this);
        binding.tvDetailed.setOnClickListener(this);
        binding.myWalletRecharge.setOnClickListener(this);
        binding.myWalletOutMoney.setOnClickListener(this);
    }
}
