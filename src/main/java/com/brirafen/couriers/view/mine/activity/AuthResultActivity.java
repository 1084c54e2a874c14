/*
 * Shows the outcome of identity verification as one of three panels: 1 is success with name and ID
 * number, 3 is pending, and 4 is failed with the reason. initExtraViews seeds the status, tenant,
 * name, ID and reason from the launching intent, and takes the account id from the intent or else
 * the logged-in user. initData then shows that initial panel and, when an account id is known,
 * asks the server for the current status. A successful reply also writes the real name and status
 * into the cached user record before redrawing.
 */
package com.brirafen.couriers.view.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.binding.ActivityAuthResultBinding;
import com.brirafen.couriers.data.cache.UserCacheManager;
import com.brirafen.couriers.db.bean.UserIsAuthenticationBean;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.CourierMainActivity;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.Map;

import okhttp3.RequestBody;

public class AuthResultActivity extends BaseVBActivity<ActivityAuthResultBinding, BaseView, BasePresenter<BaseView>>
{
    /**
     * Status code that decides the panel. It starts at 3, so a launch without a page extra shows
     * the pending panel.
     */
    private int resultType = 3;
    private String realName, idCard, failContent;
    private String accountId = "";
    /**
     * -9999 marks that no tenant was given, and fetchAuthStatus sends TenantID only when the value
     * differs from it.
     */
    private int tenantId = -9999;

    private LoadingDialog loadingDialog;

    private void fetchAuthStatus()
    {
        // The loading dialog opened here is closed in both the failure and success callbacks.
        showLoading();
        Map<String, String> params = AccountHelper.buildDefaultParams(context);
        params.put("AccountID", accountId);
        // A tenant of 5, for example, is sent as the text "5". With the default value, the key is
        // left out.
        if (tenantId != -9999) params.put("TenantID", tenantId + "");

        RequestBody req = TgaLogger.buildBody(params, AccountHelper.getToken());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.unwrapResponse(companion.getInstance().getCommonApi().getUserIsAuthentication(req))
                .subscribe(new ErrorHandlingObserver<UserIsAuthenticationBean>() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        ToastUtils.showToastIfNotNull(context, errorMsg);
                        Log.e("TGA", code+"-getUserIsAuthentication-"+errorMsg);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(UserIsAuthenticationBean data) {
                        hideLoading();
                        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                        // Without a logged-in user, only this page's fields are updated.
                        if (userInfo != null)
                        {
                            userInfo.setIDCardRealName(data.getRealName());
                            userInfo.setAccountStatus(data.getAccountStatus() + "");
                            // The status is stored as text, and the record is saved through
                            // UserCacheManager and put back on the application object, so later
                            // reads of the user see the new status.
                            UserCacheManager.saveUserInfo(userInfo);
                            userInfo.setAccountStatus(data.getAccountStatus() + "");
                            MyApplication.getInstance().userInfo = userInfo;
                        }
                        realName = data.getRealName();
                        idCard = data.getIdCard();
                        failContent = data.getRemark();
                        resultType = data.getAccountStatus();
                        refreshResultView();
                    }
                });
    }

    private void bindClickListeners()
    {
        binding.authResultEnter.setOnClickListener(this);
        binding.authResultAgain.setOnClickListener(this);
        binding.authResultGotoHome.setOnClickListener(this);
    }

    /**
     * Hides all three panels first so that only the matching one shows. Any code other than 1, 3
     * or 4 leaves all of them hidden; a status of 2, for example, gives an empty result area.
     */
    private void showResultView(int resultType)
    {
        binding.authResultPageSuccess.setVisibility(View.GONE);
        binding.authResultPageFail.setVisibility(View.GONE);
        binding.authResultPageLoading.setVisibility(View.GONE);
        switch (resultType)
        {
            case 1:
                binding.authResultPageSuccess.setVisibility(View.VISIBLE);
                binding.tvName.setText(realName);
                binding.tvIdNo.setText(idCard);
                break;
            case 3:
                binding.authResultPageLoading.setVisibility(View.VISIBLE);
                break;
            case 4:
                binding.authResultPageFail.setVisibility(View.VISIBLE);
                binding.authResultFailContent.setText(failContent);
                break;
        }
    }

    /**
     * Redraws after a server reply, using the fields that onSuccess has just set.
     */
    private void refreshResultView()
    {
        showResultView(resultType);
        switch (resultType)
        {
            case 1:
                binding.tvName.setText(realName);
                binding.tvIdNo.setText(idCard);
                break;
            case 4:
                binding.authResultFailContent.setText(failContent);
                break;
        }
    }

    private void showLoading()
    {
        if (loadingDialog == null) loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
    }
    public void hideLoading()
    {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    protected ActivityAuthResultBinding createContentBinding()
    {
        return ActivityAuthResultBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initExtraViews()
    {
        super.initExtraViews();
        // Only 1, 3 and 4 are taken from the page extra. Any other value keeps the default of 3.
        if (getIntent().hasExtra("page"))
        {
            int pageType = getIntent().getIntExtra("page", 3);
            switch (pageType)
            {
                case 1:
                    resultType = 1;
                    break;
                case 3:
                    resultType = 3;
                    break;
                case 4:
                    resultType = 4;
                    break;
            }
        }
        if (getIntent().hasExtra("TenantID")) tenantId = getIntent().getIntExtra("TenantID", -9999);
        // The ID number is read only when a name extra is present.
        if (getIntent().hasExtra("name"))
        {
            realName = getIntent().getStringExtra("name");
            idCard = getIntent().getStringExtra("idCard");
        }
        if (getIntent().hasExtra("failContent"))
        {
            failContent = getIntent().getStringExtra("failContent");
        }

        // An explicit AccountId extra wins over the logged-in user's id. With neither, accountId
        // stays empty and initData skips the server check.
        if (getIntent().hasExtra("AccountId"))
        {
            accountId = getIntent().getStringExtra("AccountId");
        } else if (MyApplication.getInstance().getUserInfo() != null)
        {
            accountId = MyApplication.getInstance().getUserInfo().getAccountId();
        }
    }

    @Override
    public String getTitleText()
    {
        return "身份信息";
    }

    @Override
    public void initData()
    {
        bindClickListeners();

        showResultView(resultType);

        if (StringUtils.isNotEmpty(accountId))
        {
            fetchAuthStatus();
        }

        // The button reads as return-to-home for a logged-in user and as log-in-now otherwise.
        if (MyApplication.getInstance().getUserInfo() != null)
        {
            binding.authResultGotoHome.setText("返回主页");
        } else binding.authResultGotoHome.setText("立即登录");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.auth_result_enter:
                finish();
                break;
            case R.id.auth_result_again:
                // Retry opens the verification form only for a logged-in user, and the page closes
                // in both cases.
                if (MyApplication.getInstance().getUserInfo() != null) {
                    startActivity(new Intent(context, AuthenticationActivity.class));
                }
                finish();
                break;
            case R.id.auth_result_goto_home:
                // A logged-in user of account type 30 goes to the main screen with the single-top
                // flag while this page stays open. Other logged-in types get no action, and a
                // logged-out user just closes the page.
                if (MyApplication.getInstance().getUserInfo() != null) {
                    if (MyApplication.getInstance().getUserInfo().getAccountType() == 30) {
                        startActivity(new Intent(context, CourierMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    }
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
