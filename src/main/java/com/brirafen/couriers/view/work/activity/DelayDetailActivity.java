/*
 * Lists the delivery records of one dispatched parcel. initData reads the express number, dispatch
 * order id and company id from the intent, then binds delayList to a DelayAdapter in the recycler.
 * It calls loadDelayList once, and the reply is appended to that same list before the adapter is
 * notified.
 */
package com.brirafen.couriers.view.work.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.adapter.DelayAdapter;
import com.brirafen.couriers.bean.DelayBean;
import com.brirafen.couriers.binding.ActivityDelayDetailBinding;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.JsonUtils;
import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.widget.SwipeItemLayout;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 投递记录列表
 */
public class DelayDetailActivity extends BaseVBActivity<ActivityDelayDetailBinding, BaseView, BasePresenter<BaseView>> {
    private String expressNo;//快递单号
    private String sendOrderId; //派件单号
    private int expressCompanyId; //快递公司id
    private DelayAdapter delayAdapter;
    /**
     * Shared by reference with delayAdapter, so it must be changed in place and the adapter
     * notified for rows to appear.
     */
    List<DelayBean> delayList = new ArrayList<>();
    private LoadingDialog loadingDialog;

    /**
     * The params are signed with the user's token by ParamEncryptor and sent as a JSON body.
     */
    private void loadDelayList() {
        showLoadingDialog();
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // Without user info no request is sent.
        if (userInfo == null) return;
        Map<String, String> params = AccountHelper.buildStationParams(context);
        params.put("ExpressNo", expressNo);
        params.put("SendOrderId", sendOrderId);
        // The id is sent as text; an intent without the extra sends 0.
        params.put("ExpressCompanyId", expressCompanyId + "");
        ParamEncryptor.signParams(params, userInfo.getToken());
        RequestBody body = JsonUtils.toRequestBody(JsonUtils.toJson(params));
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.unwrapResponse(companion.getInstance().getDataApi().getDelayList(body))
                .subscribe(new ErrorHandlingObserver<List<DelayBean>>() {

                    @Override
                    public void onSuccess(List<DelayBean> results) {
                        // Returns when context is null, before the loading dialog is closed.
                        if (context == null) {
                            return;
                        }
                        hideLoadingDialog();

                        // A null result leaves the list untouched; otherwise rows are appended
                        // after any already present rather than replacing them.
                        if (results != null) {
                            delayList.addAll(results);
                            delayAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Closes the dialog, then shows the server's message as a toast.
                        hideLoadingDialog();
                        ToastUtils.showSingleToast(context, msg);
                    }
                });

    }

    @Override
    protected ActivityDelayDetailBinding createContentBinding() {
        return ActivityDelayDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * Creates the dialog on first use and reuses it afterwards.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void initData() {
        // The OrderId extra carries the express number sent as ExpressNo.
        expressNo = getIntent().getStringExtra("OrderId");
        sendOrderId = getIntent().getStringExtra("SendOrderId");
        expressCompanyId = getIntent().getIntExtra("ExpressCompanyId", 0);
        binding.delayRecycler.setLayoutManager(new LinearLayoutManager(this));
        delayAdapter = new DelayAdapter(context, delayList);
        binding.delayRecycler.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(this));
        binding.delayRecycler.setAdapter(delayAdapter);
        loadDelayList();
    }

    @Override
    protected String getTitleText() {
        return "投递记录";
    }

    @Override
    public BasePresenter<BaseView> createPresenter() {
        return null;
    }

}
