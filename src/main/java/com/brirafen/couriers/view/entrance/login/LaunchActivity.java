/*
 * Runs the startup splash: on first launch it shows an agreement dialog; on later launches it
 * restores the saved session token, schedules a fallback jump to login and fetches an
 * advertisement. A single Handler drives the timing: message 1 opens login at once, and message 2
 * ticks a once-per-second countdown on the skip label. When an ad image finishes loading, the
 * pending message 1 is dropped and the countdown takes over. Skipping, tapping the ad or the
 * countdown reaching zero all end in goToLogin, which finishes this activity.
 */
package com.brirafen.couriers.view.entrance.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.db.bean.AdvertisementBean;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.listener.SessionListener;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.SpUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.mine.activity.WebViewActivity;
import com.brirafen.couriers.weight.dialog.AgreementDialog;
import com.brirafen.dynetlib.http.DyRequestApi;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.List;
import java.util.Map;

public class LaunchActivity extends BaseManyActivity implements View.OnClickListener {

    ImageView iconImage;
    TextView appNameText;
    TextView skipText;
    ImageView advertImage;
    TextView titleText2;
    LinearLayout mainLayout;

    /**
     * Seconds left on the ad countdown, changed only by message 2. Starting at 3, the label reads
     * 2, 1, 0 on successive ticks and the tick after 0 opens login.
     */
    private int countdown = 3;
    /**
     * Taken from the first picture of the first ad; while empty, taps on the ad image do nothing.
     */
    private String advertLink;

    private Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1：直接进入登录页；2：广告倒计时
            switch (msg.what) {
                case 1:
                    goToLogin();
                    break;
                case 2:
                    // Each tick reschedules itself until countdown reaches zero; the label is also
                    // updated on the final tick, just before the activity finishes.
                    if (countdown <= 0) {
                        goToLogin();
                    } else {
                        countdown = countdown - 1;
                        delayHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                    skipText.setText(String.format("%d  跳过", countdown));
                    break;
            }

        }
    };

    private void loadAdvert() {
        Map<String, String> params = AccountHelper.buildTerminalParams(context);
        params.put("AdverSite", "102");
        HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getCommonApi().getAdvertisements(TgaLogger.buildBody(params, "")))
                .subscribe(new ErrorHandlingObserver<List<AdvertisementBean>>() {
                    @Override
                    public void onSuccess(List<AdvertisementBean> responseBean) {
                        if (!isFinishing() && responseBean != null) {
                            showAdvert(responseBean);
                        }
                    }

                    // A failed request changes nothing: the message 1 queued in setupTitleBar
                    // still opens login after 5 seconds.
                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    private void initViews() {

        advertImage = (ImageView) findViewById(R.id.iv_advert);
        iconImage = (ImageView) findViewById(R.id.iv_icon);
        appNameText = (TextView) findViewById(R.id.tv_app_name);
        skipText = (TextView) findViewById(R.id.tv_time);
        titleText2 = (TextView) findViewById(R.id.tv_tit);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);

    }

    private void showAdvert(List<AdvertisementBean> advertList) {
        // mainLayout is null when initViews has not run, and then no ad is drawn; only the first
        // ad and its first picture are ever used.
        if (mainLayout == null || advertList.size() == 0) {
            return;
        }
        final List<AdvertisementBean.PicBean> picList = advertList.get(0).getPicList();
        if (picList == null || picList.size() == 0) {
            return;
        }
        RequestBuilder<Bitmap> load = Glide.with(context).asBitmap();

        load.load(picList.get(0).getPicUrl());

        // The screen switches only once the bitmap is ready: logo hidden, ad shown, the 5-second
        // jump removed and the countdown started. A slow or failed image load keeps the plain
        // splash and its fallback.
        load.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (bitmap != null) {
                    mainLayout.setVisibility(View.GONE);
                    advertImage.setVisibility(View.VISIBLE);
                    titleText2.setVisibility(View.VISIBLE);
                    skipText.setVisibility(View.VISIBLE);
                    delayHandler.removeMessages(1);
                    delayHandler.sendEmptyMessage(2);
                    advertLink = picList.get(0).getLink();
                    advertImage.setOnClickListener(LaunchActivity.this);
                    advertImage.setImageBitmap(bitmap);
                }
            }
        });


    }


    private void showTipDialog() {
        final AgreementDialog dialog = new AgreementDialog(context);
        dialog.show();
        // onLoginExpired acts as acceptance and stores IS_SHOW_TIP so later launches skip the
        // dialog; onRefresh acts as refusal and exits the process.
        dialog.setCallback(new SessionListener() {
            @Override
            public void onLoginExpired() {
                SpUtils.putBoolean(context, "IS_SHOW_TIP", true);
                goToLogin();
                dialog.dismiss();
            }

            @Override
            public void onRefresh() {
                finish();
                System.exit(0);
                dialog.dismiss();
            }
        });
    }


    private void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // The zoom transition is applied to the start just made; finishing removes the splash from
        // the back stack.
        overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        finish();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Queued messages are cleared so the countdown cannot open login a second time. Login is
        // started first and the web view on top of it, so closing the web view returns to login.
        if (view.getId() == R.id.iv_advert && StringUtils.isNotEmpty(advertLink)) {
            delayHandler.removeCallbacksAndMessages(null);
            goToLogin();
            startActivity(new Intent(context, WebViewActivity.class)
                    .putExtra("web_type", 4)
                    .putExtra("link", advertLink));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Messages are removed before the handler is dropped, so no queued tick or fallback runs
        // after destruction.
        delayHandler.removeCallbacksAndMessages(null);
        delayHandler = null;
    }

    @Override
    protected void setupTitleBar() {
        // Until the flag is stored, only the dialog is shown and the views are never looked up.
        if (!SpUtils.getBoolean(context, "IS_SHOW_TIP", false)) {

            showTipDialog();
        } else {
            UserInfo userInfo = MyApplication.getInstance().getUserInfo();
            // The cached token is installed on the shared request client before the ad request
            // below.
            if (userInfo != null && StringUtils.isNotEmpty(userInfo.getAccountId())) {
                DyRequestApi.Companion.getINSTANCE().setJwtToken(userInfo.getToken());
            }

            initViews();
            delayHandler.sendEmptyMessageDelayed(1, 5000);
            skipText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing everything before sending 1 keeps an active countdown from also
                    // calling goToLogin.
                    delayHandler.removeCallbacksAndMessages(null);
                    delayHandler.sendEmptyMessage(1);
                }
            });

            loadAdvert();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_launch;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

}
