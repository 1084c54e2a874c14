/*
 * Collects free-text feedback and submits it to the server. The submit button is wired to onClick
 * in initData. A tap first checks that the text is not empty, then sends it under the Suggest key
 * together with the station parameters. On success the server's message is shown and the screen
 * closes.
 */
package com.brirafen.couriers.view.mine.activity;

import android.util.Log;
import android.view.View;

import com.brirafen.couriers.binding.ComplaintBinding;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.Map;

import okhttp3.RequestBody;

public class ComplaintActivity extends BaseVBActivity<ComplaintBinding, BaseView, BasePresenter<BaseView>> {

    @Override
    protected ComplaintBinding createContentBinding() {
        return ComplaintBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getTitleText() {
        return "投诉建议";
    }

    /**
     * 功能説明:点击事件.
     */
    @Override
    public void onClick(View v) {
        // Only the submit button is handled; any other view falls through to default.
        switch (v.getId()) {
            case R.id.activity_complaint_submit: // 提交
                if (validateSuggestInput()) {
                    submitSuggestion();
                }
                break;
            default:
                break;
        }
    }

    //校验
    private boolean validateSuggestInput() {
        // Empty input shows a toast and returns false, so no request is sent.
        if (StringUtils.isEmpty(binding.activityComplaintContent.getText().toString())) {
            ToastUtils.showToastIfNotNull(context, "提交内容不能为空");
            return false;
        }
        return true;
    }

    // 提交意见反馈
    private void submitSuggestion() {
        Map<String, String> paramsMap = AccountHelper.buildStationParams(context);
        paramsMap.put("Suggest", binding.activityComplaintContent.getText().toString());
        // TgaLogger.buildBody combines the params with the account token into the request body.
        RequestBody requestBody = TgaLogger.buildBody(paramsMap, AccountHelper.getToken());
        HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getCommonApi().uploadSuggest(requestBody))
                .subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
                    @Override
                    public void onFailure(int code, String error) {
                        // Failures are only logged; the screen stays open and no message is shown
                        // to the user.
                        Log.e("TGA", code + "-uploadSuggest-" + error);
                    }

                    @Override
                    public void onSuccess(ResponseBooleanBean responseDataBean) {
                        // Any success response closes the screen, without checking its execution
                        // flag.
                        ToastUtils.showToastIfNotNull(context, responseDataBean.getExcuteMsg());
                        finish();
                    }
                });
    }

    @Override
    protected void initData() {
        // Registers this activity as the click handler, so taps on submit reach onClick.
        binding.activityComplaintSubmit.setOnClickListener(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; the request is made directly in submitSuggestion.
        return null;
    }
}
