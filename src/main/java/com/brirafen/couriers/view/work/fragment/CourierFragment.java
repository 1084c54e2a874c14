/*
 * Drives the courier home screen: a banner header, three counters filled from a courier report, a
 * set of shortcut buttons, and dialogs for coupons, announcements and low balance. A
 * CourierPresenter does the loading. initData asks it for banners, announcements and coupons, and
 * onResume asks for the report and the balance check when the signed-in user's AccountStatus is
 * "1". The CourierView methods here receive those results and either fill views or open dialogs.
 * Every click goes through RequestParams.isClickAllowed, and logout clears the stored user data
 * before returning to the login screen.
 */
package com.brirafen.couriers.view.work.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.dao.UserInfoDao;
import com.brirafen.courier.db.bean.AdvertisementBean;
import com.brirafen.courier.db.bean.VerificationBean;
import com.brirafen.couriers.mvp.contract.CourierContract;
import com.brirafen.couriers.mvp.presenter.CourierPresenter;
import com.brirafen.couriers.bean.AnnouncementBean;
import com.brirafen.couriers.bean.CourierReportBean;
import com.brirafen.couriers.bean.MyCoupon;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.SpUtils;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.utils.manager.AppManager;
import com.brirafen.couriers.utils.glide.GlideImageLoader;
import com.brirafen.couriers.view.CourierMainActivity;
import com.brirafen.couriers.view.base.BaseFragment;
import com.brirafen.couriers.view.message.activity.MessageActivity;
import com.brirafen.couriers.view.message.activity.SystemMessageInfoActivity;
import com.brirafen.couriers.view.mine.activity.ChargeActivity;
import com.brirafen.couriers.view.user.BoxLoginActivity;
import com.brirafen.couriers.view.user.WebViewActivity;
import com.brirafen.couriers.view.work.activity.CourierMessageActivity;
import com.brirafen.couriers.view.work.activity.CourierPackageComeActivity;
import com.brirafen.couriers.view.work.activity.DispatchPagerActivity;
import com.brirafen.couriers.view.work.activity.LeaseBoxSelectActivity;
import com.brirafen.couriers.view.work.activity.OrderSearchActivity3;
import com.brirafen.couriers.widget.dialog.TipDialog;
import com.brirafen.couriers.widget.dialog.CouponDialog;
import com.brirafen.couriers.widget.dialog.RetryDialog;
import com.brirafen.entrance.login.LoginActivity;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.util.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourierFragment extends BaseFragment implements View.OnClickListener
        , CourierContract.CourierView {

    public static String TAG = CourierFragment.class.getSimpleName();
    @BindView(R.id.iv_scan_1)
    ImageView iv_scan_1;
    @BindView(R.id.iv_function_scan)
    ImageView iv_function_scan;
    @BindView(R.id.tv_search)
    RelativeLayout tv_search;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.rl_funtion_tran)
    LinearLayout rl_funtion_tran;
    @BindView(R.id.rl_funtion_wihte)
    LinearLayout rl_funtion_wihte;
    @BindView(R.id.iv_message_1)
    ImageView ivMessage1;
    @BindView(R.id.iv_message_2)
    ImageView ivMessage;
    @BindView(R.id.tv_title1)
    TextView tv_title;
    @BindView(R.id.ll_repeat_send_message)
    LinearLayout llRepeatSendMessage;
    @BindView(R.id.ll_charge_money)
    LinearLayout llChargeMoney;
    @BindView(R.id.ll_express_entry)
    LinearLayout llExpressEntry;
    @BindView(R.id.ll_parcel_cabinets)
    LinearLayout llParcelCabinets;
    @BindView(R.id.ll_data_center)
    LinearLayout ll_data_center;
    @BindView(R.id.ll_leasehold)
    LinearLayout ll_collect;
    @BindView(R.id.tv_tuiguijian)
    TextView tvTuiGui;
    @BindView(R.id.tv_daiqujian)
    TextView tvDaiQuJian;
    @BindView(R.id.tv_zhiliujian)
    TextView tvZhiLiuJian;
    @BindView(R.id.ll_tuigui)
    LinearLayout ll_tuigui;
    @BindView(R.id.ll_daiqu)
    LinearLayout ll_daiqu;
    @BindView(R.id.ll_zhiliu)
    LinearLayout ll_zhiliu;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * A new dialog is created on each non-empty showCoupons call, and this field holds only the
     * latest one.
     */
    private CouponDialog couponDialog;


    @Override
    public BasePresenter createPresenter() {
        // initData, onResume and the announcement dialog cast getPresenter() back to
        // CourierContract.Presenter, so this must keep returning that type.
        return buildPresenter();
    }

    public CourierContract.Presenter<CourierContract.CourierView> buildPresenter() {
        return new CourierPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_express;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((CourierContract.Presenter) getPresenter()).loadBanners();
        ((CourierContract.Presenter) getPresenter()).loadAnnouncements();
        ((CourierContract.Presenter) getPresenter()).loadCoupons();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null user skips both requests. The status is compared with the string "1", so a status
        // of "0", for example, loads neither the report nor the balance check.
        if (MyApplication.getInstance().getUserInfo() != null && MyApplication.getInstance().getUserInfo().getAccountStatus().equals("1")) {
            ((CourierContract.Presenter<CourierContract.CourierView>) getPresenter()).loadCourierReport();
            ((CourierContract.Presenter<CourierContract.CourierView>) getPresenter()).checkBalance();
        }
    }

    /**
     * Each id listed here needs a matching case below; otherwise its click reaches the empty
     * default and does nothing.
     */
    @OnClick({R.id.tv_search, R.id.ll_daiqu, R.id.rl_search, R.id.ll_repeat_send_message, R.id.ll_tuigui, R.id.ll_zhiliu
            , R.id.ll_leasehold, R.id.iv_message_1, R.id.iv_function_scan, R.id.iv_message_2, R.id.iv_scan_1
            , R.id.ll_charge_money, R.id.ll_express_entry, R.id.ll_parcel_cabinets, R.id.ll_data_center})
    @Override
    public void onClick(View v) {
        // When isClickAllowed returns false, the tap is ignored for every listed view.
        if (RequestParams.isClickAllowed(mContext)) {
            switch (v.getId()) {
                case R.id.rl_search:
                case R.id.tv_search://点击搜索
                    startActivity(new Intent(getActivity(), OrderSearchActivity3.class));
                    break;
                case R.id.iv_message_2:
                case R.id.iv_message_1://消息
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                    break;
                // The position extra chooses the DispatchPagerActivity tab: 0 for ll_tuigui, 1 for
                // ll_daiqu and 2 for ll_zhiliu. ll_data_center opens the same screen without the
                // extra.
                case R.id.ll_tuigui:
                    startActivity(new Intent(mContext, DispatchPagerActivity.class).putExtra("position", 0));
                    break;
                case R.id.ll_daiqu://待取件
                    startActivity(new Intent(mContext, DispatchPagerActivity.class).putExtra("position", 1));
                    break;
                case R.id.ll_zhiliu://滞留件
                    startActivity(new Intent(mContext, DispatchPagerActivity.class).putExtra("position", 2));
                    break;
                case R.id.ll_leasehold://租借柜子
                    startActivity(new Intent(getActivity(), LeaseBoxSelectActivity.class));
                    break;
                case R.id.ll_express_entry:
                    startActivity(new Intent(getActivity(), CourierPackageComeActivity.class));
                    break;
                case R.id.ll_parcel_cabinets:
                    startActivity(new Intent(getActivity(), BoxLoginActivity.class).putExtra("page_type", 1));
                    break;
                case R.id.ll_repeat_send_message://重发短信
                    startActivity(new Intent(getActivity(), CourierMessageActivity.class));
                    break;
                case R.id.ll_data_center://数据中心
                    startActivity(new Intent(mContext, DispatchPagerActivity.class));
                    break;
                case R.id.ll_charge_money://充值
                    startActivity(new Intent(mContext, ChargeActivity.class));
                    break;

                case R.id.iv_function_scan:
                case R.id.iv_scan_1:
                    // The scanner is opened by the host activity, so when the fragment sits in any
                    // other activity the tap has no effect.
                    FragmentActivity activity = getActivity();
                    if (activity instanceof CourierMainActivity) {
                        ((CourierMainActivity) activity).openScanner();
                    }
                    break;
                default:
            }
        }
    }


    @Override
    public void showCourierReport(CourierReportBean courierReport) {
        // A null report leaves the three counters showing their previous text.
        if (courierReport != null) {
            tvDaiQuJian.setText(courierReport.getSendPieceWait());//待取件
            tvZhiLiuJian.setText(courierReport.getSendPieceOverdue());//滞留件
            tvTuiGui.setText(courierReport.getTodayInput());
        }
    }


    @Override
    public void showVerification(VerificationBean verificationBean) {
        showBalanceDialog(verificationBean);
    }

    @Override
    public void showCoupons(List<MyCoupon> couponList) {
        // A null or empty list shows nothing. Otherwise a new dialog is built, shown, and then
        // given the coupons.
        if (couponList != null && couponList.size() > 0) {
            couponDialog = new CouponDialog(mContext);
            // Looks up the platform's android:id/titleDivider to make it transparent.
            // getIdentifier returns 0 when the id is unknown, and a divider that is not found
            // makes findViewById return null, so the catch lets the dialog still open.
            try {
                int identifier = couponDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
                couponDialog.findViewById(identifier).setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            couponDialog.show();
            couponDialog.setCoupons(couponList);
        }
    }

    @Override
    public void showAnnouncements(List<AnnouncementBean> announcementBeen) {
        showAnnouncementDialog(announcementBeen);
    }

    /**
     * Image URLs for the current banner, rebuilt on each showBanners call; its size also decides
     * which header variant is shown.
     */
    List<String> bannerImages = new ArrayList<>();

    @Override
    public void showBanners(List<AdvertisementBean> list) {
        // Cleared first so that a reload replaces the previous URLs instead of appending to them.
        bannerImages.clear();
        if (list.size() > 0) {
            // Only the first advertisement's pictures are used; for example, two ads with 3 and 4
            // pictures give a 3-image banner.
            final List<AdvertisementBean.PicBean> pics = list.get(0).getPicList();
            if (pics.size() > 0) {
                for (int j = 0; j < pics.size(); j++) {
                    bannerImages.add(pics.get(j).getPicUrl());
                }
                banner.setImageLoader(new GlideImageLoader());
                banner.setImages(bannerImages);
                //设置banner样式
                banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
                //设置是否自动轮播
                banner.isAutoPlay(true);
                //设置轮播时间
                banner.setDelayTime(5000);
                // 点击Banner事件
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // position indexes pics, which matches bannerImages one to one. A picture
                        // with an empty link does nothing when tapped.
                        if (StringUtils.isNotEmpty(pics.get(position).getLink())) {
                            startActivity(new Intent(mContext, WebViewActivity.class)
                                    .putExtra("web_type", 4)
                                    .putExtra("link", pics.get(position).getLink()));
                        }
                    }
                });
                banner.start();
            }
        }
        // With images, the transparent function bar and the first message icon sit over the
        // banner. With none, showDefaultHeader hides the banner and shows the title, the white bar
        // and the second icon instead.
        if (bannerImages.size() > 0) {//有数据
            banner.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
            rl_funtion_tran.setVisibility(View.VISIBLE);
            rl_funtion_wihte.setVisibility(View.GONE);
            ivMessage1.setVisibility(View.VISIBLE);
            ivMessage.setVisibility(View.GONE);
        } else {
            showDefaultHeader();
        }
    }

    /**
     * This is the exact inverse of the with-images branch in showBanners, so keep the two in step
     * when adding header views.
     */
    private void showDefaultHeader() {
        banner.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        rl_funtion_tran.setVisibility(View.GONE);
        rl_funtion_wihte.setVisibility(View.VISIBLE);
        ivMessage1.setVisibility(View.GONE);
        ivMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(mContext, message);
        // Any message from the presenter also switches back to the plain header.
        showDefaultHeader();
    }

    /**
     * Starts the search screen through the host activity, passing result and type as extras.
     */
    public void openSearch(String result, int type) {
        Intent intent = new Intent(getActivity(), OrderSearchActivity3.class);
        intent.putExtra("type", type);
        intent.putExtra("result", result);
        getActivity().startActivity(intent);
    }

    private void showBalanceDialog(final VerificationBean verification) {
        // A null verification or balanceType 1 returns without a dialog. Type 2 gets a recharge
        // button with logout as cancel, and any other value gets a single logout button.
        if (verification == null || verification.getBalanceType() == 1) {
            return;
        }


        final TipDialog dialog = new TipDialog(mContext);
        dialog.show();
        dialog.setTitleText("余额不足");
        switch (verification.getBalanceType()) {
            case 2:
                dialog.setConfirmText("立即充值");
                dialog.setCancelText("退出登录");
                break;
            case 1:
            default:
                dialog.setConfirmText("退出登录");
                break;
        }
        dialog.setContentText(verification.getMessageTip());
        dialog.setOnDialogClickListener(new TipDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                // Reads the balance type again so that the action matches the button text chosen
                // above: 2 dismisses the dialog and opens ChargeActivity, and any other value logs
                // out.
                switch (verification.getBalanceType()) {
                    case 2:
                        dialog.dismiss();
                        startActivity(new Intent(mContext, ChargeActivity.class));
                        break;
                    case 1:
                    default:
                        logout();
                        break;
                }
            }

            @Override
            public void onCancel() {
                // Cancel always logs out, including for type 2, where it is labelled as logout.
                logout();
            }
        });
    }

    private void logout() {

        // This must run before currentUser is set to null below, because it reads the account id
        // from currentUser. It then finishes all tracked activities, starts the login screen, and
        // wipes the stored user rows and preferences.
        JPushInterface.deleteAlias(mContext, Integer.parseInt(MyApplication.currentUser.getAccountId()));
        AppManager.getInstance().finishAllActivity();
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivity(intent);
        UserInfoDao.deleteAll();
        SpUtils.clear(mContext);
        // Set to null only after the alias call above has read the account id.
        MyApplication.currentUser = null;
        ((Activity) (mContext)).finish();

    }

    private void showAnnouncementDialog(final List<AnnouncementBean> announcements) {
        // A null or empty list shows nothing, and only the first announcement is shown even when
        // several arrive.
        if (announcements == null || announcements.size() == 0) {
            return;
        }
        final RetryDialog retryDialog = new RetryDialog(mContext);
        retryDialog.show();
        retryDialog.setTitleText(announcements.get(0).getTitle());
        retryDialog.setContentText(announcements.get(0).getContent());
        retryDialog.setButtonText("点击查看公告详情");
        retryDialog.setOnButtonClickListener(new RetryDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick() {
                retryDialog.dismiss();
                // An announcement with a link is marked read through the presenter and opened in
                // the web view. One without a link is passed as a Serializable bean to
                // SystemMessageInfoActivity and is not marked read here.
                if (StringUtils.isNotEmpty(announcements.get(0).getLink())) {
                    ((CourierContract.Presenter<CourierContract.CourierView>) getPresenter()).readAnnouncement(announcements.get(0).getAnnouncementId());
                    startActivity(new Intent(mContext, WebViewActivity.class)
                            .putExtra("web_type", -1)
                            .putExtra("link", announcements.get(0).getLink()));
                } else {
                    startActivity(new Intent(mContext, SystemMessageInfoActivity.class)
                            .putExtra("AnnouncementBean", (Serializable) announcements.get(0))
                            .putExtra("come_page", 1));
                }
            }
        });
    }


}
