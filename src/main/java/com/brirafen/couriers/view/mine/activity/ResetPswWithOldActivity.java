/*
 * Password-change screen where the user enters the current password and the new one twice. It
 * implements AddressView for the AccountPresenter it creates: getPostCode gives the old password,
 * getCityName and getRemarkText give the two new entries, and the submit click calls the
 * presenter's onRefreshDone. An RxJava stream enables the submit button once all three fields hold
 * at least four characters. The eye icon at the right of the title bar reveals or masks all three
 * fields together. showAddressPicker logs the user out and opens login, and several other
 * AddressView methods do nothing or return null here.
 */
package com.brirafen.couriers.view.mine.activity;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.binding.ResetPswWithOldBinding;
import com.brirafen.couriers.data.cache.UserCacheManager;
import com.brirafen.couriers.contract.AddressView;
import com.brirafen.couriers.contract.RefreshView;
import com.brirafen.couriers.presenter.AccountPresenter;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ActivityCollector;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.view.entrance.login.LoginActivity;
import com.brirafen.jd.courier.R;

import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;

import java.util.Map;

public class ResetPswWithOldActivity extends BaseVBActivity<ResetPswWithOldBinding, AddressView, RefreshView<AddressView>> implements AddressView, View.OnClickListener {
    /**
     * One flag for all three fields, flipped by onRightImageClick. It starts masked, matching the
     * closed-eye icon set in initData.
     */
    private boolean passwordVisible = false;

    @Override
    public void showRemark(String remark) {

    }

    @Override
    public void setRefreshing(boolean isShowRefreshing) {

    }

    @Override
    public String getRemarkText() {
        // Second new-password entry.
        return binding.newPasswordTwo.getText().toString();
    }

    @Override
    public RefreshView<AddressView> createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    protected ResetPswWithOldBinding createContentBinding() {
        return ResetPswWithOldBinding.inflate(getLayoutInflater());
    }

    @Override
    public String getPostCode() {
        // Old password, untrimmed.
        return binding.oldPassword.getText().toString();
    }

    public void watchInputsForSubmit() {
        // skip(1) drops each field's initial emission, so the check first runs only after all
        // three fields have been edited once. Until then the submit button keeps its layout state.
        Observable.combineLatest(
                        RxTextView.textChanges(binding.oldPassword).skip(1L),
                        RxTextView.textChanges(binding.newPasswordOne).skip(1L),
                        RxTextView.textChanges(binding.newPasswordTwo).skip(1L),
                        new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
                            @Override
                            public Boolean apply(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3) throws Exception {
                                // The lambda arguments are ignored and the current text is read.
                                // Each field needs 4 or more characters, so old "abcd" with new
                                // entries "1234" and "123" keeps the button disabled.
                                boolean isPasswordOneValid = StringUtils.isNotEmpty(binding.oldPassword.getText().toString()) && binding.oldPassword.getText().toString().length() >= 4;
                                boolean isPasswordTwoValid = StringUtils.isNotEmpty(binding.newPasswordOne.getText().toString()) && binding.newPasswordOne.getText().toString().length() >= 4;
                                boolean isCodeValid = StringUtils.isNotEmpty(binding.newPasswordTwo.getText().toString()) && binding.newPasswordTwo.getText().toString().length() >= 4;
                                return isPasswordOneValid && isPasswordTwoValid && isCodeValid;
                            }
                        }).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            binding.enterButton.setEnabled(true);
                            binding.enterButton.setTextColor(ContextCompat.getColor(context, R.color.white));
                            binding.enterButton.setBackground(getResources().getDrawable(R.drawable.btn_bg_pressed));
                        } else {
                            binding.enterButton.setEnabled(false);
                            binding.enterButton.setTextColor(ContextCompat.getColor(context, R.color.primarytext));
                            binding.enterButton.setBackground(getResources().getDrawable(R.drawable.btn_bg_normal));
                        }
                    }
                });
    }

    @Override
    public void clearAddress() {

    }

    @Override
    public String getCityName() {
        // First new-password entry.
        return binding.newPasswordOne.getText().toString();
    }

    @Override
    public String getAddress() {
        return null;
    }

    @Override
    public void showAddressPicker() {
        // Logout sequence: open login, finish the activities ActivityCollector holds other than
        // LoginActivity, clear cached user data and userInfo, then close this screen.
        startActivity(new Intent(context, LoginActivity.class));
        ActivityCollector.getInstance().finishAllExcept(LoginActivity.class);
        UserCacheManager.clear();
        MyApplication.getInstance().userInfo = null;
        finish();
    }

    @Override
    public Map<String, String> getRequestParams() {
        return null;
    }

    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        passwordVisible = false;
    }

    @Override
    protected String getTitleText() {
        return "修改密码";
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.password_enter:
                // Submission goes to the presenter's onRefreshDone, and getRequestParams returns
                // null on this screen.
                getPresenter().onRefreshDone();
                break;
        }
    }

    @Override
    protected void initData() {
        // Closed-eye icon on the title bar, matching the initial masked state.
        setRightImage(true, R.drawable.eye);
        binding.enterButton.setOnClickListener(this);
        watchInputsForSubmit();
    }

    @Override
    protected void onRightImageClick() {
        super.onRightImageClick();
        // A single flag drives the icon and all three fields, so they switch together.
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            setRightImage(true, R.drawable.eye_open);
            binding.oldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.newPasswordOne.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.newPasswordTwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            setRightImage(true, R.drawable.eye);
            binding.oldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.newPasswordOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.newPasswordTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves each cursor back to the end of its text after the transformation change.
        binding.oldPassword.setSelection(binding.oldPassword.getText().length());
        binding.newPasswordOne.setSelection(binding.newPasswordOne.getText().length());
        binding.newPasswordTwo.setSelection(binding.newPasswordTwo.getText().length());
    }
}
