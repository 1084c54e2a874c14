/*
 * Lets the courier change the express company bound to their account. The current company from the
 * in-memory user info is shown at start. Tapping the company row opens RegisterCompanyActivity,
 * whose chosen id and name come back through onActivityResult. Submit is delegated to the
 * presenter; as the SubmitView this activity supplies getRequestParams and receives
 * onSubmitResult, where a successful result updates and saves the user info before closing.
 */
package com.brirafen.couriers.view.mine.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.binding.EditCompanyBinding;
import com.brirafen.couriers.data.cache.UserCacheManager;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.contract.SubmitPresenter;
import com.brirafen.couriers.contract.SubmitView;
import com.brirafen.couriers.presenter.SubmitPresenterImpl;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.MoneyUtil;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.jd.courier.R;

import java.util.Map;

public class EditCompanyActivity extends BaseVBActivity<EditCompanyBinding, SubmitView, SubmitPresenter>
        implements SubmitView {

    /**
     * Id of the selected company, kept as a string; an empty value blocks submit.
     */
    private String expressId;
    private String expressName;
    private LoadingDialog loadingDialog;

    @Override
    public SubmitPresenter createPresenter() {
        return new SubmitPresenterImpl(context);
    }

    @Override
    protected EditCompanyBinding createContentBinding() {
        return EditCompanyBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    protected String getTitleText() {
        return "修改快递公司";
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> map = AccountHelper.buildStationParams(context);
        // The id is the one picked on this screen, or the current company's if nothing new was
        // chosen.
        map.put("ExpressCompanyId", expressId);
        return map;
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the picker started in onClick; a pick that returns no data
        // keeps the earlier choice.
        if (requestCode == 100 && data != null) {
            expressId = data.getStringExtra("express_id");
            expressName = data.getStringExtra("express_name");
            binding.company.setText(expressName);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_company:
                startActivityForResult(
                        new Intent(context, RegisterCompanyActivity.class).putExtra("chooseCompanyCount", 0), 100);
                break;
            case R.id.btn_submit:
                // Submit is only allowed once some company id is known, either the preloaded one
                // or a picked one.
                if (StringUtils.isNotEmpty(expressId)) {
                    getPresenter().submit();

                } else {
                    ToastUtils.showToastIfNotNull(context, "请选择您需要修改的快递公司");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        binding.companyLayout.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);

        // The current company is shown only when the user has a non-empty express name.
        UserInfo userInfo = MyApplication.getInstance().userInfo;
        if (userInfo != null && StringUtils.isNotEmpty(userInfo.getExpressName())) {
            binding.company.setText(MyApplication.getInstance().userInfo.getExpressName());
            expressName = userInfo.getExpressName();
            // The numeric id is held as a string here and parsed back with
            // MoneyUtil.parseExpressId when saved.
            expressId = String.valueOf(userInfo.getExpressId());
        }
    }

    @Override
    public void onSubmitResult(ResponseBooleanBean responseDataBean) {
        ToastUtils.showToastIfNotNull(context, responseDataBean.getExcuteMsg());
        // The server message is always shown, but the user info changes only when the execution
        // flag is true.
        if (responseDataBean.isExcuteResult()) {
            UserInfo userInfo = MyApplication.getInstance().userInfo;
            userInfo.setExpressId(MoneyUtil.parseExpressId(expressId));
            userInfo.setExpressName(expressName);
            // The change goes both into the in-memory user and into the saved cache, so it
            // outlives this screen.
            MyApplication.getInstance().userInfo = userInfo;
            // 更新用户信息
            UserCacheManager.saveUserInfo(userInfo);
            finish();
        }
    }

}
