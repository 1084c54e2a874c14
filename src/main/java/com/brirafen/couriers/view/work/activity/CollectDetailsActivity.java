/*
 * Shows one collect order fetched by the PostOrderId that initData reads from the intent.
 * loadOrder runs on every onResume, so coming back from the refuse screen shows the new state. It
 * posts the station parameters plus the id, built into a body with the token by
 * TgaLogger.buildBody. On success, showOrder fills the views and keeps the order for the call
 * icon. onClick opens the refuse screen or the dialer.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brirafen.couriers.bean.JiJianOrder;
import com.brirafen.couriers.binding.CollectDetailsBinding;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.lwb.framelibrary.avtivity.contract.BasePresenter;
import com.lwb.framelibrary.avtivity.contract.BaseView;

import java.util.Map;

/**
 * One collected parcel ("PostOrderId"): sender, receiver, the station and cell it waits in and
 * its price. A parcel still to collect can be refused.
 */
public class CollectDetailsActivity extends BaseVBActivity<CollectDetailsBinding, BaseView, BasePresenter<BaseView>> {
    private String postOrderId;
    /**
     * Null until the first load succeeds, so the call icon does nothing before then.
     */
    private JiJianOrder order;

    @Override
    protected CollectDetailsBinding createContentBinding() {
        return CollectDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getTitleText() {
        return "寄件详情";
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        // No presenter: the screen calls the API itself in loadOrder.
        return null;
    }

    @Override
    protected void initData() {
        postOrderId = getIntent().getStringExtra("PostOrderId");
        binding.btnRefuse.setOnClickListener(this);
        binding.ivMailCall.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadOrder();
    }

    private void loadOrder() {
        Map<String, String> params = AccountHelper.buildStationParams(this);
        params.put("PostOrderId", postOrderId);
        HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getDataApi()
                .getCourierOrderInfo(TgaLogger.buildBody(params, AccountHelper.getToken())))
                .subscribe(new ErrorHandlingObserver<JiJianOrder>() {
                    @Override
                    public void onSuccess(JiJianOrder data) {
                        // A reply that arrives after the screen is gone is dropped rather than
                        // written to its views.
                        if (!isActivityDestroyed()) {
                            showOrder(data);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtils.showToastIfNotNull(mContext, message);
                    }
                });
    }

    private void showOrder(JiJianOrder data) {
        order = data;
        binding.tvTitleName.setText(data.getExpressCompanyName());
        binding.tvTitleDetails.setText(data.getExpressNo());
        binding.tvOrderCode.setText(data.getPostOrderCode());
        binding.tvPackageState.setText(stateOf(data.getPostOrderStatus()));
        binding.tvPackageType.setText(data.getProductName());
        binding.tvPrice.setText(data.getTotalAmount());
        binding.tvMailContacts.setText(data.getSenderName() + "  " + data.getSenderMobile());
        binding.tvMailAddress.setText(data.getSenderFullAddress());
        binding.tvMailTime.setText(data.getCreateTime());
        binding.tvMailPrice.setText(data.getPostFee());
        binding.tvCollectContacts.setText(data.getReceiverName() + "  " + data.getReceiverMobile());
        binding.tvCollectAddress.setText(data.getReceiverFullAddress());
        binding.tvCollectTime.setText(data.getPutInTime());
        binding.tvSiteName.setText(data.getStationName());
        binding.tvSiteAddress.setText(data.getStationAddress());
        // The cell type is shown as its number.
        binding.tvLatticeType.setText(String.valueOf(data.getCellType()));
        binding.tvLatticePrice.setText(data.getCellAmount());
        // Refusing is offered only while the parcel waits to be collected (status 2, see stateOf).
        binding.btnRefuse.setVisibility(data.getPostOrderStatus() == 2 ? View.VISIBLE : View.GONE);
    }

    private static String stateOf(int status) {
        // These status numbers match the tab types of CollectPagerActivity; an unknown status
        // shows empty text.
        switch (status) {
            case 2:
                return "待揽件";
            case 3:
                return "已揽件";
            case 4:
                return "快递员拒收";
            case 9:
                return "用户取消";
            default:
                return "";
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == binding.btnRefuse) {
            // Passes the same PostOrderId on, so the refuse screen acts on this order.
            startActivity(new Intent(this, CollectRefusedActivity.class).putExtra("PostOrderId", postOrderId));
        } else if (view == binding.ivMailCall && order != null) {
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.getSenderMobile())));
        }
    }
}
