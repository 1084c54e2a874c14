/*
 * Sends a refusal for the PostOrderId in the intent, with a reason built by reason(): typed text
 * first, then whichever button is checked. onClick keeps the two buttons exclusive. Confirm
 * rejects an empty reason before calling the server. The screen closes only when the server
 * reports the refusal done.
 */
package com.brirafen.couriers.view.work.activity;

import android.view.View;

import com.brirafen.couriers.binding.CollectRefuseBinding;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.lwb.framelibrary.avtivity.contract.BasePresenter;
import com.lwb.framelibrary.avtivity.contract.BaseView;

import java.util.Map;

/**
 * Refuses to collect a parcel ("PostOrderId"), with one of the two reasons or one the courier
 * types.
 */
public class CollectRefusedActivity extends BaseVBActivity<CollectRefuseBinding, BaseView, BasePresenter<BaseView>> {

    @Override
    protected CollectRefuseBinding createContentBinding() {
        return CollectRefuseBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getTitleText() {
        return "拒收原因";
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        binding.rbOne.setOnClickListener(this);
        binding.rbTwo.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
    }

    private String reason() {
        // Typed text wins even when a button is checked, so "  box wet  " is sent as "box wet".
        String typed = binding.etContent.getText().toString().trim();
        if (StringUtils.isNotEmpty(typed)) {
            return typed;
        }
        if (binding.rbOne.isChecked()) {
            return binding.rbOne.getText().toString();
        }
        // Empty when nothing is typed or checked, which the confirm button rejects.
        return binding.rbTwo.isChecked() ? binding.rbTwo.getText().toString() : "";
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == binding.rbOne) {
            // Clearing the other button keeps at most one reason checked.
            binding.rbTwo.setChecked(false);
        } else if (view == binding.rbTwo) {
            binding.rbOne.setChecked(false);
        } else if (view == binding.btnConfirm) {
            String reason = reason();
            if (StringUtils.isEmpty(reason)) {
                ToastUtils.showToastIfNotNull(mContext, "请选择或填写拒收原因");
                return;
            }
            Map<String, String> params = AccountHelper.buildStationParams(this);
            params.put("PostOrderId", getIntent().getStringExtra("PostOrderId"));
            params.put("Reason", reason);
            HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getDataApi()
                    .refuseCourierOrder(TgaLogger.buildBody(params, AccountHelper.getToken())))
                    .subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
                        @Override
                        public void onSuccess(ResponseBooleanBean result) {
                            // The server message is shown either way. Only a true result closes
                            // the screen, so otherwise the courier can try again.
                            ToastUtils.showToastIfNotNull(mContext, result.getExcuteMsg());
                            if (result.isExcuteResult()) {
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            // A failed call only shows its message, and the screen stays open.
                            ToastUtils.showToastIfNotNull(mContext, message);
                        }
                    });
        }
    }
}
