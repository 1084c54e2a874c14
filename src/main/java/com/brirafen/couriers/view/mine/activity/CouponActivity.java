/*
 * Shows the courier's coupons in three tabs, available, used and expired, each a CouponFragment in
 * a ViewPager. The first request, made from initData, fetches type 1 coupons, builds all three
 * fragments, fills the available one and titles the tabs with the counts from that response. Each
 * later page change maps the page index to a coupon type, stores it in couponType and refetches.
 * The response then goes only to the fragment of the type that was requested. A right-hand title
 * action opens WebViewActivity for the usage rules.
 */
package com.brirafen.couriers.view.mine.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.bean.MyCoupon1;
import com.brirafen.couriers.binding.CouponBinding;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.JsonUtils;
import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.view.mine.fragment.CouponFragment;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

public class CouponActivity extends BaseVBActivity<CouponBinding, BaseView, BasePresenter<BaseView>> {

    /**
     * The three fragments are created only by the first successful load; until then later
     * responses have no target and are dropped.
     */
    CouponFragment availableFragment;
    CouponFragment usedFragment;
    CouponFragment expiredFragment;
    private LoadingDialog loadingDialog;
    /**
     * Pages handed to the sliding tab layout, in tab order: available, used, expired.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    //默认可用,2-已使用,0-过期
    int couponType = 1;

    @Override
    protected CouponBinding createContentBinding() {
        return CouponBinding.inflate(getLayoutInflater());
    }

    public void showLoading() {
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


    @Override
    protected String getTitleText() {
        return "优惠券";
    }

    @Override
    protected void initData() {
        // This first load builds the tabs, so page changes have fragments to update only after it
        // succeeds.
        loadCoupons(true);

        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Example: selecting page 1 sets type 2, so the request asks for used coupons and
                // the result goes to usedFragment.
                if (i == 0) {
                    couponType = 1;
                } else if (i == 1) {
                    couponType = 2;
                } else if (i == 2) {
                    couponType = 0;
                }
                loadCoupons(false);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        setRightText(true, "使用规则");
        setRightTextColor(getResources().getColor(R.color.phone_color));
    }

    @Override
    protected void onRightTextClick() {
        super.onRightTextClick();
        startActivity(new Intent(context, WebViewActivity.class).putExtra("web_type", 1));
    }

    private void loadCoupons(boolean isInitTab) {
        showLoading();
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // Without user info there is no token, so no request is sent.
        if (userInfo == null) {
            return;
        }
        Map<String, String> params = AccountHelper.buildStationParams(context);
        // Copied now because couponType can change before the response arrives.
        final int requestType = couponType;
        params.put("Type", requestType + "");
        ParamEncryptor.encrypt(params, userInfo.getToken());
        RequestBody body = JsonUtils.toRequestBody(JsonUtils.toJson(params));
        HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getDataApi().getMyCoupons(body))
                .subscribe(new ErrorHandlingObserver<MyCoupon1>() {
                    @Override
                    public void onSuccess(MyCoupon1 myCouponBean) {
                        if (isActivityDestroyed()) {
                            return;
                        }
                        hideLoading();
                        // isInitTab is true only for the call made from initData.
                        if (isInitTab) {
                            availableFragment = CouponFragment.newInstance("可用");
                            // Only the available tab gets data now; the used and expired fragments
                            // start empty until their pages are selected.
                            availableFragment.updateCoupons(myCouponBean.getMyCouponList(), 1);
                            fragmentList.add(availableFragment);

                            usedFragment = CouponFragment.newInstance("已使用");
                            fragmentList.add(usedFragment);

                            expiredFragment = CouponFragment.newInstance("已过期");
                            fragmentList.add(expiredFragment);
                            // The titles embed the three counts from this one response; for
                            // example, 3 usable coupons gives "可用(3)", and later loads do not
                            // change them.
                            binding.slidingTabLayout.setViewPager(binding.viewPager, new String[]{"可用(" + myCouponBean.getUseCount() + ")",
                                    "已使用(" + myCouponBean.getUseRunoutCount() + ")",
                                    "已过期(" + myCouponBean.getOverdueCount() + ")"}, (FragmentActivity) context, fragmentList);
                        } else {
                            // The result is routed by the Type this request was sent with, so it
                            // lands in the matching tab even if the user switches pages mid-request.
                            if (requestType == 1 && availableFragment != null) {
                                availableFragment.updateCoupons(myCouponBean.getMyCouponList(), 1);
                            } else if (requestType == 0 && expiredFragment != null) {
                                expiredFragment.updateCoupons(myCouponBean.getMyCouponList(), 0);
                            } else if (requestType == 2 && usedFragment != null) {
                                usedFragment.updateCoupons(myCouponBean.getMyCouponList(), 2);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The destroyed check comes before any UI work, so a late failure does not
                        // touch a closed screen.
                        if (isActivityDestroyed()) {
                            return;
                        }
                        hideLoading();
                        ToastUtils.showSingleToast(context, msg);

                    }
                });

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
