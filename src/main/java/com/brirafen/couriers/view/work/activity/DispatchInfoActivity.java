/*
 * Shows the details of one dispatched parcel and links to its delivery records. initExtraViews
 * reads the SendOrderId extra. initData registers the detail-row click and calls
 * loadDispatchOrder, which posts that id and, on success, stores the reply in dispatchOrder and
 * fills the views through bindOrderInfo. The photo click and onClick then read dispatchOrder, and
 * onClick passes its express number, order id and company id to DelayDetailActivity.
 */
package com.brirafen.couriers.view.work.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.bean.DispatchOrderBean;
import com.brirafen.couriers.binding.DispatchInfoBinding;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.BlurUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.utils.glide.GlideUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.PhotoPopup;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class DispatchInfoActivity extends BaseVBActivity<DispatchInfoBinding, BaseView, BasePresenter<BaseView>> implements View.OnClickListener {
    private String sendOrderId; //派件单号
    /**
     * Null until the request succeeds; bindOrderInfo and onClick both check for null.
     */
    private DispatchOrderBean dispatchOrder;
    private LoadingDialog loadingDialog;

    /**
     * Sends sendOrderId, which stays null when the intent lacks the extra.
     */
    private void loadDispatchOrder() {
        showLoadingDialog();
        Map<String, String> params = AccountHelper.buildStationParams(context);
        params.put("SendOrderId", sendOrderId);
        RequestBody body = TgaLogger.buildBody(params, AccountHelper.getToken());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.unwrapResponse(companion.getInstance().getDataApi().getDispatchOrderInfo(body))
                .subscribe(new ErrorHandlingObserver<DispatchOrderBean>() {
                    @Override
                    public void onSuccess(DispatchOrderBean item) {
                        // Returns before hiding the dialog; in that case onDestroy is what
                        // dismisses it.
                        if (isFinishingOrDestroyed()) {
                            return;
                        }
                        hideLoadingDialog();
                        dispatchOrder = item;
                        bindOrderInfo();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (isFinishingOrDestroyed()) {
                            return;
                        }
                        hideLoadingDialog();
                    }
                });
    }

    private void bindClickListeners() {
        binding.rlDetailInfo.setOnClickListener(this);
    }

    private void bindOrderInfo() {
        // Both the header layout and the loaded order must be present before any view is filled.
        if (binding.llMain == null || dispatchOrder == null) return;
        GlideUtils.loadWithLogo(context, dispatchOrder.getExpressCompanyLogo(), binding.logo);
        // The logo is requested a second time as a bitmap, falling back to the bundled common logo
        // when the URL is empty. The result is darkened and blurred and then set as the header
        // background.
        RequestBuilder<Bitmap> bitmapRequest = Glide.with(context).asBitmap();
        bitmapRequest = bitmapRequest.load(StringUtils.isNotEmpty(dispatchOrder.getExpressCompanyLogo()) ? dispatchOrder.getExpressCompanyLogo() : R.drawable.commonlogo);
        bitmapRequest.apply(GlideUtils.logoOptions).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // 模糊处理后设为头部背景
                Bitmap bmp = BlurUtils.blurThumbnail(BlurUtils.addDarkOverlay(resource, 10), 3, 10);

                binding.llMain.setBackground(new BitmapDrawable(bmp));
            }
        });
        // Labels are built with String.format, so a null field shows as the text null.
        binding.no.setText(String.format("快递单号：%s", dispatchOrder.getExpressNo()));
        binding.phone.setText(String.format("联系方式：%s", dispatchOrder.getReceiverMobile()));
        binding.name.setText(dispatchOrder.getExpressCompanyName());
        binding.stationName.setText(String.format("站点名称：%s", dispatchOrder.getStationName()));
        binding.huohao.setText(String.format("取件码：%s", dispatchOrder.getPassword()));

        // Cabinet position as device-subsidiary-cell. An empty subsidiary code leaves two dashes,
        // so device A1 with cell 12 gives A1--12.
        binding.packageIn.setText(String.format("%s-%s-%s", dispatchOrder.getDeviceCode(),
                StringUtils.isEmpty(dispatchOrder.getSubsidiaryCode()) ? "" : dispatchOrder.getSubsidiaryCode(),
                dispatchOrder.getCellSn()));
        binding.message.setText(dispatchOrder.getMsgStatusCn());
        binding.state.setText(dispatchOrder.getExpressOutTypeCn());
        binding.collect.setText(String.format("取件人：%s", dispatchOrder.getExpressOutOperator()));
        // 是否已取件
        if (dispatchOrder.isExpressOut()) {
            // The time row changes only for picked-up parcels: it is visible when a pickup time
            // exists and hidden otherwise. For parcels not yet picked up it keeps its layout
            // visibility.
            binding.outTime.setText(StringUtils.isNotEmpty(dispatchOrder.getExpressOutTime()) ? dispatchOrder.getExpressOutTime() : "");
            binding.rlTime.setVisibility(StringUtils.isNotEmpty(dispatchOrder.getExpressOutTime()) ? View.VISIBLE : View.GONE);
        }
        binding.inTime.setText(dispatchOrder.getExpressInTime());
        // The sender label shows the logged-in account's mobile, not a field of the order.
        binding.sender.setText(String.format("投件人：%s", MyApplication.getInstance().getUserInfo().getAccountMobile()));
        binding.address.setText(String.format("快递柜地址：%s", dispatchOrder.getDeviceGroupAddress()));

        // 有照片时可点击查看
        if (StringUtils.isEmpty(dispatchOrder.getPhoto())) {
            binding.picture.setVisibility(View.GONE);
        } else {
            binding.picture.setVisibility(View.VISIBLE);
            binding.picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> list = new ArrayList<>();
                    // The photo field holds comma-separated entries. For example, two entries give
                    // a two-item list, and the popup opens at the first.
                    String[] arr = dispatchOrder.getPhoto().split(",");
                    for (int i = 0; i < arr.length; i++) {
                        list.add(arr[i]);
                    }
                    // 显示照片
                    new PhotoPopup((Activity)context, list, binding.picture, 0);
                }
            });

        }
    }

    /**
     * Creates the dialog once and reuses it on later loads.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    private void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected DispatchInfoBinding createContentBinding() {
        return DispatchInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        // Set only when the extra exists; otherwise sendOrderId stays null.
        if (getIntent().hasExtra("SendOrderId")) {
            sendOrderId = getIntent().getStringExtra("SendOrderId");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_detail_info: {
                // Tapping before the order has loaded does nothing.
                if (dispatchOrder != null) {
                    //滞留
                    context.startActivity(new Intent(context, DelayDetailActivity.class)
                            .putExtra("OrderId", dispatchOrder.getExpressNo())
                            .putExtra("SendOrderId", dispatchOrder.getSendOrderId())
                            .putExtra("ExpressCompanyId", dispatchOrder.getExpressCompanyId()));
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog still showing, e.g. when the activity closes before the reply
        // arrives.
        super.onDestroy();
        hideLoadingDialog();
    }

    @Override
    protected void initData() {
        bindClickListeners();
        loadDispatchOrder();
    }

    @Override
    protected String getTitleText() {
        return "订单详情";
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

}
