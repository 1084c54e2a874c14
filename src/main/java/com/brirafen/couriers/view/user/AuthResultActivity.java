/*
 * Shows the result of a user's identity check in one of three panels: the name and ID number on
 * success, a reason on failure, or a loading panel, chosen by an integer page state. initData
 * reads starting values from the launching Intent and falls back to the logged-in user for the
 * account id. initViews then asks the server for the current status. The callback updates the
 * cached user and sets the shown name, ID number, reason and state before redrawing. The destroyed
 * flag, set in onDestroy, keeps callbacks that arrive after teardown from touching views.
 */
package com.brirafen.couriers.view.user;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.dao.UserInfoDao;
import com.brirafen.courier.db.bean.UserIsAuthenticationBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.courier.net.ApiClient;
import com.brirafen.courier.net.request.RequestBodyFactory;
import com.brirafen.courier.net.callback.HttpCallback;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.view.CourierMainActivity;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog2;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.utils.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.Map;

import okhttp3.RequestBody;

public class AuthResultActivity
        extends BaseManyActivity {
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id_no)
    TextView tvIdNo;
    @BindView(R.id.auth_result_enter)
    Button authResultEnter;
    @BindView(R.id.auth_result_page_success)
    LinearLayout authResultPageSuccess;
    @BindView(R.id.auth_result_fail_content)
    TextView authResultFailContent;
    @BindView(R.id.auth_result_again)
    Button authResultAgain;
    @BindView(R.id.auth_result_page_fail)
    LinearLayout authResultPageFail;
    @BindView(R.id.auth_result_goto_home)
    Button authResultGotoHome;
    @BindView(R.id.auth_result_page_loading)
    LinearLayout authResultPageLoading;

    /**
     * Page state codes are 1 for the success panel, 3 for the loading panel and 4 for the failure
     * panel; showPageState hides all three for any other value.
     */
    private int pageState = 3;
    private String userName;
    private String idCard;
    private String failContent;

    /**
     * An empty accountId means initViews makes no status request.
     */
    private String accountId = "";
    /**
     * -9999 marks that no tenant id came in the Intent, so requestAuthStatus leaves TenantID out
     * of the request.
     */
    private int tenantId = -9999;

    private LoadingDialog2 loadingDialog;

    /**
     * Set in onDestroy so the network callbacks skip view work once the activity is gone.
     */
    private boolean destroyed;

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Dismissing here stops a dialog from outliving the activity while a request is still in
        // flight.
        hideLoading();
        super.onDestroy();
    }

    @Override
    public String getTitleText() {
        return "身份信息";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authresult;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        super.initData();
        // Only 1, 3 and 4 are taken from the "page" extra; for example page=2 matches no case, so
        // pageState keeps its earlier value (3 unless changed).
        if (getIntent().hasExtra("page")) {
            int page = getIntent().getIntExtra("page", 3);
            switch (page){
                case 1:
                    pageState = 1;
                    break;
                case 3:
                    pageState = 3;
                    break;
                case 4:
                    pageState = 4;
                    break;
            }
        }
        if (getIntent().hasExtra("TenantID")) {
            tenantId = getIntent().getIntExtra("TenantID", -9999);
        }
        // idCard is read only when "name" is present; without it both fields stay null.
        if (getIntent().hasExtra("name")) {
            userName = getIntent().getStringExtra("name");
            idCard = getIntent().getStringExtra("idCard");
        }
        if (getIntent().hasExtra("failContent")) {
            failContent = getIntent().getStringExtra("failContent");

        }
        // An explicit AccountId extra wins over the logged-in user's id; with neither, accountId
        // stays "" and initViews skips the request.
        if (getIntent().hasExtra("AccountId")) {
            accountId = getIntent().getStringExtra("AccountId");
        } else {
            if (MyApplication.getInstance().getUserInfo() != null)
                accountId = MyApplication.getInstance().getUserInfo().getAccountId();
        }
        // The label follows login state ("return to home page" for a cached user, "log in now"
        // otherwise), the same check OnClick uses for this button.
        if (MyApplication.getInstance().getUserInfo() != null) {
            authResultGotoHome.setText("返回主页");
        } else {
            authResultGotoHome.setText("立即登录");
        }
    }

    @Override
    public void initViews() {
        // Depends on initData having filled accountId; when it is empty, no server result arrives
        // and refreshPage is never reached from here.
        if (StringUtils.isNotEmpty(accountId)) {
            requestAuthStatus();
        }
    }

    /**
     * Applies pageState through showPageState; the texts set afterwards repeat what showPageState
     * already writes for states 1 and 4.
     */
    private void refreshPage() {
        showPageState(pageState);
        if (pageState == 1) {
            tvName.setText(userName);
            tvIdNo.setText(idCard);
        } else if (pageState == 4) {
            authResultFailContent.setText(failContent);
        }
    }

    @OnClick({R.id.auth_result_enter, R.id.auth_result_again, R.id.auth_result_goto_home})
    protected void OnClick(View v) {
        switch (v.getId()) {
            case R.id.auth_result_enter: {
                finish();
            }
            break;
            case R.id.auth_result_again: {
                // The identity entry screen opens only for a logged-in user, but finish() runs in
                // both cases.
                if (MyApplication.getInstance().getUserInfo() != null)
                    startActivity(new Intent(mContext, AuthenticationActivity.class));
                finish();
            }
            break;
            case R.id.auth_result_goto_home: {
                if (MyApplication.getInstance().getUserInfo() != null) {
                    // Only account type 30 has a destination; other types make the tap do nothing,
                    // and this screen stays open after the main screen starts.
                    switch (MyApplication.getInstance().getUserInfo().getAccountType()) {
                        case 30:
                            startActivity(new Intent(mContext, CourierMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            break;
                    }
                } else {
                    finish();
                }
            }
            break;
        }
    }

    /**
     * Hides all three panels first, so at most one ends up visible, and none for an unknown state.
     */
    private void showPageState(int pageState) {
        authResultPageSuccess.setVisibility(View.GONE);
        authResultPageFail.setVisibility(View.GONE);
        authResultPageLoading.setVisibility(View.GONE);
        switch (pageState) {
            case 1:
                authResultPageSuccess.setVisibility(View.VISIBLE);
                tvName.setText(userName);
                tvIdNo.setText(idCard);
                break;
            case 3:
                authResultPageLoading.setVisibility(View.VISIBLE);
                break;
            case 4:
                authResultPageFail.setVisibility(View.VISIBLE);
                authResultFailContent.setText(failContent);
                break;
        }
    }

    private void requestAuthStatus() {
        showLoading();
        // Base params come from RequestParams; AccountID is always added, and TenantID only when a
        // tenant id came in the Intent, sent as a decimal string.
        Map map = RequestParams.getBaseParams(mContext);
        map.put("AccountID", accountId);
        if (tenantId != -9999) {
            map.put("TenantID", tenantId + "");
        }
        // The body is built from the parameter map together with RequestParams' sign key.
        RequestBody body = RequestBodyFactory.create(map, RequestParams.getSignKey());
        ApiClient.getApi(mContext)
                .getUserIsAuthentication(body)
                .a(ApiClient.applySchedulers())
                .a(ApiClient.handleResult())
                .c(new HttpCallback<UserIsAuthenticationBean>() {
                    @Override
                    public void onSuccess(UserIsAuthenticationBean auth) {
                        hideLoading();
                        // The cached user is updated before the destroyed check, so its real name
                        // and status are stored and persisted through UserInfoDao even after the
                        // screen has closed.
                        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                        if (userInfo != null) {
                            userInfo.setIDCardRealName(auth.getRealName());
                            // The account status is kept as a string, so for example 4 becomes
                            // "4".
                            userInfo.setAccountStatus(auth.getAccountStatus() + "");
                            UserInfoDao.update(userInfo);
                            userInfo.setAccountStatus(auth.getAccountStatus() + "");
                            MyApplication.getInstance().currentUser = userInfo;
                        }
                        userName = auth.getRealName();
                        idCard = auth.getIdCard();
                        failContent = auth.getRemark();
                        // The server's account status becomes the page state directly, so a value
                        // such as 2 leaves all panels hidden.
                        pageState = auth.getAccountStatus();
                        if (destroyed) return;
                        refreshPage();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Returns before hideLoading; in that case onDestroy has already dismissed
                        // the dialog.
                        if (destroyed) return;
                        ToastUtils.showToast(mContext, msg);
                        Log.e("TGA", code + "-getUserIsAuthentication-" + msg);
                        hideLoading();
                    }
                });
    }

    private void showLoading() {
        // Created lazily once and reused for later requests.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(mContext);
        }
        loadingDialog.show();
    }

    private void hideLoading() {
        // Checking isShowing lets this be called from onSuccess, onError and onDestroy in any
        // order without dismissing a dialog that is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
