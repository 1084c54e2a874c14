/*
 * Drives the courier home screen: a banner of advertisement pictures, function shortcuts, three
 * counters and pop-up dialogs for announcements, coupons and low balance. HomePresenter is created
 * as the presenter, and the CourierReportView methods implemented here render what it delivers by
 * updating views or opening dialogs. initData wires the click handlers and fires three presenter
 * actions. onResume fires two more each time, but only while a user is logged in with account
 * status "1" and the fragment is not hidden. Shortcut taps first pass an account status check and
 * then start the matching activity.
 */
package com.brirafen.couriers.view.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.binding.FragmentExpressBinding;
import com.brirafen.couriers.bean.AnnouncementBean;
import com.brirafen.couriers.bean.CourierReportBean;
import com.brirafen.couriers.bean.MyCoupon;
import com.brirafen.couriers.contract.CourierReportView;
import com.brirafen.couriers.contract.PresenterBase;
import com.brirafen.couriers.db.bean.AdvertisementBean;
import com.brirafen.couriers.db.bean.VerificationBean;
import com.brirafen.couriers.data.cache.UserCacheManager;
import com.brirafen.couriers.presenter.HomePresenter;
import com.brirafen.couriers.util.ActivityCollector;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ScreenUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.utils.glide.GlideImageLoader;
import com.brirafen.couriers.view.CourierMainActivity;
import com.brirafen.couriers.view.base.BaseVBFragment;
import com.brirafen.couriers.view.deliver.BoxLoginActivity;
import com.brirafen.couriers.view.entrance.login.LoginActivity;
import com.brirafen.couriers.view.message.activity.MessageActivity;
import com.brirafen.couriers.view.message.activity.SystemMessageInfoActivity;
import com.brirafen.couriers.view.mine.activity.ChargeActivity;
import com.brirafen.couriers.view.mine.activity.WebViewActivity;
import com.brirafen.couriers.view.work.activity.CourierMessageActivity;
import com.brirafen.couriers.view.work.activity.CourierPackageComeActivity;
import com.brirafen.couriers.view.work.activity.DispatchPagerActivity;
import com.brirafen.couriers.view.work.activity.LeaseBoxSelectActivity;
import com.brirafen.couriers.view.work.activity.OrderSearchActivity3;
import com.brirafen.couriers.widget.dialog.BalanceDialog;
import com.brirafen.couriers.widget.dialog.CouponDialog;
import com.brirafen.couriers.widget.dialog.MessageDialog;
import com.brirafen.jd.courier.R;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseVBFragment<FragmentExpressBinding, CourierReportView, PresenterBase<CourierReportView>> implements CourierReportView, View.OnClickListener {

    public static String TAG = "CourierFragment";
    List<String> bannerImages = new ArrayList<>();
    /**
     * Set only by showCoupons; each call there replaces it with a new dialog.
     */
    private CouponDialog couponDialog;

    /**
     * Removes the push alias, opens the login screen, finishes every other tracked activity, then
     * clears the cached user data. The alias goes first because the last step nulls the user info
     * that the account id is read from. That id must parse as an int, or parseInt throws.
     */
    private void logout(){
        if(MyApplication.getInstance().getUserInfo() != null){
            JPushInterface.deleteAlias(context, Integer.parseInt(MyApplication.getInstance().getUserInfo().getAccountId()));
        }
        startActivity(new Intent(context, LoginActivity.class));
        ActivityCollector.getInstance().finishAllExcept(LoginActivity.class);
        UserCacheManager.clear();
        MyApplication.getInstance().userInfo = null;
    }

    /**
     * No-banner layout, used when there are no pictures or the report failed. The banner and the
     * mid function bar are hidden, the plain title shows, and the second message icon replaces the
     * first.
     */
    private void showEmptyState(){
        binding.banner.setVisibility(View.GONE);
        binding.tvTitle1.setVisibility(View.VISIBLE);
        binding.layoutFunctionMid.rlFuntionTran.setVisibility(View.GONE);
        binding.ivMessage1.setVisibility(View.GONE);
        binding.ivMessage2.setVisibility(View.VISIBLE);
    }

    private void initListeners() {
        binding.functionBannerItem.llChargeMoney.setOnClickListener(this);
        binding.layoutFunctionMid.tvSearch.setOnClickListener(this);
        binding.layoutFunctionMid.ivFunctionScan.setOnClickListener(this);
        binding.functionBannerItem.llDaiqu.setOnClickListener(this);
        binding.functionBannerItem.llDataCenter.setOnClickListener(this);
        binding.functionBannerItem.layoutFunctionWhite.rlSearch.setOnClickListener(this);
        binding.ivMessage2.setOnClickListener(this);
        binding.ivMessage1.setOnClickListener(this);

        binding.functionBannerItem.llTuigui.setOnClickListener(this);
        binding.functionBannerItem.llZhiliu.setOnClickListener(this);
        binding.functionBannerItem.llLeasehold.setOnClickListener(this);
        binding.functionBannerItem.llExpressEntry.setOnClickListener(this);
        binding.functionBannerItem.llRepeatSendMessage.setOnClickListener(this);
        binding.functionBannerItem.llParcelCabinets.setOnClickListener(this);
        binding.functionBannerItem.layoutFunctionWhite.ivScan1.setOnClickListener(this);

        // The banner gets the full screen width and a height of 60% of it; for example, 1080 px
        // wide gives 648 px high.
        ViewGroup.LayoutParams layoutParams = binding.banner.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidthPx(context);
        layoutParams.height = (int) (layoutParams.width * 0.6);
        binding.banner.setLayoutParams(layoutParams);
    }

    private void showAnnouncement(List<AnnouncementBean> list) {
        // Only the first announcement is shown; a null or empty list opens no dialog.
        if (list == null || list.size() == 0) return;
        MessageDialog dialog = new MessageDialog(context);
        dialog.show();
        dialog.setTitleText(list.get(0).getTitle());
        dialog.setContent(list.get(0).getContent());
        dialog.setConfirmText("点击查看公告详情");
        dialog.setOnConfirmListener(new MessageDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // With a link, the announcement id goes to the presenter and the link opens in the
                // web view with web_type -1. Without a link, the whole bean goes to the system
                // message screen, so it must be Serializable at runtime or the cast throws.
                if (StringUtils.isNotEmpty(list.get(0).getLink())) {
                    getPresenter().onInputChanged(list.get(0).getAnnouncementId());
                    startActivity(new Intent(context, WebViewActivity.class)
                            .putExtra("web_type", -1)
                            .putExtra("link", list.get(0).getLink()));
                } else {
                    startActivity(new Intent(context, SystemMessageInfoActivity.class)
                            .putExtra("AnnouncementBean", (Serializable) list.get(0))
                            .putExtra("come_page", 1));
                }
            }
        });
    }

    private void showBalanceDialog(VerificationBean bean) {
        if (bean == null) return;
        // Balance type 1 shows no dialog. Type 2 offers recharge as the main button and logout as
        // cancel; any other type makes the main button log out as well.
        if (bean.getBalanceType() == 1) return;
        BalanceDialog dialog = new BalanceDialog(context);
        dialog.show();
        dialog.setTitle("余额不足");
        if (bean.getBalanceType() == 2) {
            dialog.setEnterText("立即充值");
            dialog.setCancelText("退出登录");
        } else {
            dialog.setEnterText("退出登录");
        }
        dialog.setContent(bean.getMessageTip());
        dialog.setButtonListener(new BalanceDialog.ButtonListener() {
            @Override
            public void onCancel() {
                // Cancel logs out for every balance type that reaches the dialog.
                logout();
            }

            @Override
            public void onEnter() {
                if (bean.getBalanceType() != 2) {
                    logout();
                } else {
                    dialog.dismiss();
                    startActivity(new Intent(context, ChargeActivity.class));
                }
            }
        });
    }

    @Override
    public void showCourierReport(CourierReportBean bean) {
        // A null report leaves the three counters at their previous values.
        if (bean == null) return;
        binding.functionBannerItem.tvDaiqujian.setText(bean.getSendPieceWait());
        binding.functionBannerItem.tvZhiliujian.setText(bean.getSendPieceOverdue());
        binding.functionBannerItem.tvTuiguijian.setText(bean.getTodayInput());
    }

    @Override
    public PresenterBase<CourierReportView> createPresenter() {
        return new HomePresenter(context);
    }

    @Override
    public FragmentExpressBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentExpressBinding.inflate(inflater, container, false);
    }

    @Override
    public void showAdvertisements(List<AdvertisementBean> list) {
        bannerImages.clear();
        if (list.size() > 0) {
            // Only the first advertisement's pictures feed the banner; later advertisements are
            // ignored.
            List<AdvertisementBean.PicBean> picList = list.get(0).getPicList();
            // The banner is configured and started only when there are pictures. It autoplays
            // every 5000 ms, and a tap opens that picture's link, if non-empty, in the web view
            // with web_type 4.
            if (picList.size() > 0) {
                for (int i = 0; i < picList.size(); i++) {
                    bannerImages.add(picList.get(i).getPicUrl());
                }
                //设置图片加载器
                binding.banner.setImageLoader(new GlideImageLoader());
                //设置图片集合
                binding.banner.setImages(bannerImages);
                //设置banner样式
                binding.banner.setBannerStyle(0);
                //设置轮播时间
                binding.banner.isAutoPlay(true);
                binding.banner.setDelayTime(5000);
                binding.banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (StringUtils.isNotEmpty(picList.get(position).getLink())) {
                            startActivity(new Intent(context, WebViewActivity.class)
                                    .putExtra("web_type", 4)
                                    .putExtra("link", picList.get(position).getLink()));
                        }
                    }
                });
                binding.banner.start();
            }
        }
        // Visibility follows whether any picture URL was collected: pictures show the banner
        // layout, and none falls back to showEmptyState.
        if (bannerImages.size() > 0) {
            binding.banner.setVisibility(View.VISIBLE);
            binding.tvTitle1.setVisibility(View.GONE);
            binding.layoutFunctionMid.rlFuntionTran.setVisibility(View.VISIBLE);
            binding.ivMessage1.setVisibility(View.VISIBLE);
            binding.ivMessage2.setVisibility(View.GONE);
        } else {
            showEmptyState();
        }
    }

    @Override
    public void showVerificationResult(VerificationBean bean) {
        showBalanceDialog(bean);
    }

    @Override
    public void showReportError(String msg) {
        ToastUtils.showToastIfNotNull(context, msg);
        // An error also switches the screen to the no-banner layout.
        showEmptyState();
    }

    @Override
    public void showCoupons(List<MyCoupon> list) {
        // A null or empty list builds no dialog.
        if (list == null || list.size() <= 0) return;
        couponDialog = new CouponDialog(context);
        // Looks up the platform title divider by its full resource name and sets its background
        // colour to 0, which is transparent. Any exception here is only printed, so the dialog
        // still opens.
        try {
            Resources res = couponDialog.getContext().getResources();
            int dividerID = res.getIdentifier("android:id/titleDivider", null, null);
            View divider = couponDialog.findViewById(dividerID);
            divider.setBackgroundColor(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        couponDialog.show();
        couponDialog.addCoupons(list);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Listeners are wired before the presenter actions fire. These three actions run from
        // initData, unlike the two in onResume, which run on every resume that passes its checks.
        initListeners();
        getPresenter().onStartAction();
        getPresenter().onSubmitAction();
        getPresenter().onCancelAction();
    }

    @Override
    public void onClick(View v) {
        // Every shortcut is gated on this check; a failed check ignores the tap.
        if (!AccountHelper.checkAccountStatus(context)) return;
        switch (v.getId()) {
            // Three shortcuts open the same pager activity at positions 1, 0 and 2; the data
            // centre shortcut opens it with no position extra.
            case R.id.ll_daiqu:
                startActivity(new Intent(context, DispatchPagerActivity.class)
                        .putExtra("position", 1));
                break;
            case R.id.ll_data_center:
                startActivity(new Intent(context, DispatchPagerActivity.class));
                break;
            case R.id.ll_tuigui:
                startActivity(new Intent(context, DispatchPagerActivity.class)
                        .putExtra("position", 0));
                break;
            case R.id.ll_zhiliu:
                startActivity(new Intent(context, DispatchPagerActivity.class)
                        .putExtra("position", 2));
                break;
            case R.id.ll_repeat_send_message:
                startActivity(new Intent(getActivity(), CourierMessageActivity.class));
                break;
            case R.id.ll_charge_money:
                startActivity(new Intent(context, ChargeActivity.class));
                break;
            case R.id.iv_scan_1:
            case R.id.iv_function_scan:
                // Scanning is delegated to the host only when it is a CourierMainActivity; any
                // other host ignores the tap.
                FragmentActivity activity = getActivity();
                if (activity instanceof CourierMainActivity) {
                    ((CourierMainActivity) activity).startScan();
                }
                break;
            case R.id.rl_search:
            case R.id.tv_search:
                startActivity(new Intent(getActivity(), OrderSearchActivity3.class));
                break;
            case R.id.ll_express_entry:
                startActivity(new Intent(getActivity(), CourierPackageComeActivity.class));
                break;
            case R.id.iv_message_1:
            case R.id.iv_message_2:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.ll_leasehold:
                startActivity(new Intent(getActivity(), LeaseBoxSelectActivity.class));
                break;
            case R.id.ll_parcel_cabinets:
                // Checks the status again, against the activity this time, before opening the
                // cabinet login screen with page_type 1.
                if(AccountHelper.checkAccountStatus(getActivity())){
                    startActivity(new Intent(getActivity(), BoxLoginActivity.class).putExtra("page_type",1));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 检查用户信息是否存在，若不存在则直接返回
        if (MyApplication.getInstance().getUserInfo() == null) return;
        // 账户状态是否正常且当前 Fragment 未被隐藏
        String accountStatus = MyApplication.getInstance().getUserInfo().getAccountStatus();
        // Only status "1" on a visible fragment triggers the two reloads. Any other status, a
        // hidden fragment or a missing user leaves the screen as it was.
        boolean isNormalStatus = accountStatus.equals("1");
        boolean isFragmentVisible = !isHidden();
        if (isNormalStatus && isFragmentVisible) {
            getPresenter().onLoadAction();
            getPresenter().onRefreshAction();

        }
    }

    /**
     * Opens the order search screen prefilled, with channelId sent as type and key as result. It
     * uses getActivity(), so it must be called while the fragment is attached.
     */
    public void openSearch(String key, int channelId) {
        Intent intent = new Intent(getActivity(), OrderSearchActivity3.class);
        intent.putExtra("type", channelId);
        intent.putExtra("result", key);
        getActivity().startActivity(intent);
    }

    @Override
    public void showAnnouncements(List<AnnouncementBean> list) {
        // showAnnouncement itself handles null and empty lists.
        showAnnouncement(list);
    }

}
