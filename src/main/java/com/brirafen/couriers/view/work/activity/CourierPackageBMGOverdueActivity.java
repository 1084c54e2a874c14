/*
 * Screen for a courier at one locker device that lists parcels to take out (overdue parcels when
 * the "Page" extra is 2, otherwise waiting parcels) and opens a cell for the tapped one. initData
 * starts the MQTT service for the device and asks the presenter for a server token, and
 * onTokenReceived then loads the first page. Pages arrive in showOverdueList or showWaitList and
 * are merged by appendOrders into two shared lists: allOrders holds everything loaded and
 * displayOrders holds what the adapter shows. A tap submits the order, and handleServerResult
 * removes it from both lists once the cell reports success.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.bean.DispatchOrderBean;
import com.brirafen.couriers.bean.GridOutBean;
import com.brirafen.couriers.bean.NoFinsihOrderBean;
import com.brirafen.couriers.bean.mqttbean.ServerResultChild;
import com.brirafen.couriers.c.PackageListAdapter;
import com.brirafen.couriers.d.a.BasePresenter;
import com.brirafen.couriers.d.a.PackageView;
import com.brirafen.couriers.d.c.PackagePresenter;
import com.brirafen.couriers.db.entity.ExpressCompany;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.e.ActivityPackageBinding;
import com.brirafen.couriers.h.OnItemClickListener;
import com.brirafen.couriers.j.AccountKeyUtils;
import com.brirafen.couriers.k.KeyboardUtils;
import com.brirafen.couriers.k.SpUtils;
import com.brirafen.couriers.k.StringUtils;
import com.brirafen.couriers.net.f.CipherUtils;
import com.brirafen.couriers.net.f.EncodeUtils;
import com.brirafen.couriers.service.impl.MQTTBMGServerService;
import com.brirafen.couriers.view.base.BaseScanActivity;
import com.brirafen.couriers.weight.dialog.TipDialog;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.scwang.smartrefresh.layout.b.h;
import com.scwang.smartrefresh.layout.e.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:滞留回收/包裹退柜
 */
public class CourierPackageBMGOverdueActivity extends BaseScanActivity<ActivityPackageBinding, PackageView, BasePresenter<PackageView>> implements PackageView {

    private LoadingDialog loadingDialog;
    private TipDialog tipDialog;
    private PackageListAdapter listAdapter;

    private int pageType = 2;// 类型
    private int pageNo = 1;// 页数

    private UserInfo userInfo;
    private String deviceSn;
    private String accountSign;
    private String token;
    /**
     * Reset to 0 on every token or server result; onConnectFailed counts failures against it.
     */
    private int retryCount = 0;// 记录重连次数
    private List<DispatchOrderBean> displayOrders = new ArrayList<>(); //用于显示的数据,已根据过滤条件过滤
    private List<DispatchOrderBean> allOrders = new ArrayList<>();//最原始的数据
    /**
     * Index into displayOrders, not allOrders, so it is only meaningful against the current
     * filtered view.
     */
    private int selectedIndex = 0;//记录选中的快递

    /**
     * 重新登录柜子
     */
    private void reloginDevice() {
        // The account sign is computed once and cached, so later relogins reuse it.
        if (StringUtils.isEmpty(accountSign)) {
            accountSign = AccountKeyUtils.getSign(userInfo.getAccountId());
        }
        String userAccount = SpUtils.getString(getApplicationContext(), "USER_ACCOUNT", "");
        // The stored account is cut to its first 8 characters, which then serve as both key inputs
        // and encoding prefix for the password.
        userAccount = userAccount.substring(0, 8);
        String password = EncodeUtils.encode(userAccount, CipherUtils.encrypt(userAccount, userAccount, userInfo.getPassword()));
        getPresenter().loginDevice(deviceSn, userInfo.getAccountMobile(), password, accountSign);
    }

    //提交取件信息
    private void submitSendOrder() {
        String token = AccountKeyUtils.getSign(userInfo.getAccountId());
        // Passes two different values: a freshly derived account sign and the token field received
        // from the server in onTokenReceived.
        getPresenter().submitOrder(deviceSn, userInfo.getAccountId(), String.valueOf(pageType), displayOrders.get(selectedIndex).getSendOrderId(), token, this.token);
    }

    //根据运单号或手机号过滤数据
    private void filterOrders(String filter) {
        // The list is cleared and refilled in place, and the adapter is told the new size. An
        // empty filter matches every order, because contains("") is always true.
        displayOrders.clear();
        for (DispatchOrderBean order : allOrders) {
            if (order.getExpressNo().contains(filter) || order.getReceiverMobile().contains(filter)) {
                displayOrders.add(order);
            }
        }
        listAdapter.setTotal(displayOrders.size());
    }

    @Override
    public String getDeviceSn() {
        return deviceSn;
    }

    @Override
    protected String getPageTitle() {
        // Also fixes pageType for the whole screen: 2 means overdue recycling, and any other value
        // takes the waiting-list path.
        pageType = getIntent().getIntExtra("Page", 2);
        return pageType == 2 ? "滞留回收" : "包裹退柜";
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra("DeviceSn");
        userInfo = MyApplication.getInstance().getUserInfo();
        getPresenter().loadExpressCompanies();
        // The first callback resets pageNo to 1 and reloads from scratch, while the second keeps
        // pageNo so the next page is requested.
        binding.refreshLayout.a(new d_2() {
            @Override
            public void a(h refreshLayout) {
                pageNo = 1;
                if (pageType == 2) {
                    getPresenter().loadOverdueList();
                } else {
                    getPresenter().loadWaitList(binding.etSearch.getText().toString());
                }
            }

            @Override
            public void b(h refreshLayout) {
                if (pageType == 2) {
                    getPresenter().loadOverdueList();
                } else {
                    getPresenter().loadWaitList(binding.etSearch.getText().toString());
                }
            }
        });

        //更新过滤条件
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the overdue list filters live while typing; the waiting list waits for the
                // search action, because it is queried on the server.
                if (pageType == 2) {
                    filterOrders(s.toString());
                }
            }
        });

        //搜索
        binding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏软键盘
                KeyboardUtils.hideKeyboard();
                pageNo = 1;
                // pageType 1 re-queries the server with the typed text, while every other type
                // filters the already loaded orders locally.
                if (pageType == 1) {
                    getPresenter().loadWaitList(binding.etSearch.getText().toString());
                } else {
                    filterOrders(binding.etSearch.getText().toString());
                }
                return true;
            }
            return false;
        });
        //显示加载框
        showLoading();
        //创建mqtt服务
        startService(new Intent(mContext, MQTTBMGServerService.class).putExtra("boxSn", deviceSn));
        // No list is requested here; the first load waits until onTokenReceived stores the token
        // that submitSendOrder later needs.
        getPresenter().requestToken();
    }

    @Override
    public void showExpressCompanies(List<ExpressCompany> companyList) {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is built only once express companies are known, so list results reaching
        // appendOrders before this leave listAdapter null.
        listAdapter = new PackageListAdapter(mContext, displayOrders, pageType, companyList);
        binding.recyclerView.setAdapter(listAdapter);
        //操作取件
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is stored before submitting, because handleServerResult later uses
                // the same index to remove the opened order.
                selectedIndex = position;
                submitSendOrder();
            }
        });
    }

    @Override
    public void searchOrders(String filter) {
        pageNo = 1;
        if (pageType == 2) {
            filterOrders(filter);
        } else {
            getPresenter().loadWaitList(filter);
        }
    }

    @Override
    public void onConnectFailed() {
        dismissLoading();
        // With a token, retryCount goes 0→1→2→3 over three failures that each show a plain retry
        // tip. The fourth failure, or any failure before a token exists, offers relogin or exit.
        if (StringUtils.isEmpty(token) || retryCount >= 3) {
            showTipDialog(-2, "连接服务器失败，是否重新连接?");
        } else {
            retryCount++;
            showTipDialog(0, "连接超时，请重试");
        }
    }

    @Override
    protected void onDestroy() {
        //关闭MQTT服务
        stopService(new Intent(mContext, MQTTBMGServerService.class));
        getPresenter().release();
        super.onDestroy();
    }

    @Override
    public void showWaitList(NoFinsihOrderBean finsihOrderBean) {
        binding.refreshLayout.c_5();
        binding.refreshLayout.k();
        // Even for a null result the refresh and load-more indicators are finished first, so the
        // layout never stays spinning.
        if (finsihOrderBean == null) {
            return;
        }
        appendOrders(finsihOrderBean.getWaitList(), finsihOrderBean.getCount());
    }

    @Override
    public BasePresenter<PackageView> createPresenter() {
        return new PackagePresenter(mContext);
    }

    @Override
    public void onTokenReceived(ServerResultChild result) {
        retryCount = 0;
        token = result.getToken();
        if (pageType == 2) {
            getPresenter().loadOverdueList();
        } else {
            getPresenter().loadWaitList(binding.etSearch.getText().toString());
        }
    }

    @Override
    protected ActivityPackageBinding inflateBinding() {
        return ActivityPackageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public int getPageNo() {
        return pageNo;
    }

    @Override
    public void handleServerResult(ServerResultChild result) {
        retryCount = 0;
        if (result.getCellStatus() == 1 && result.getOrderStatus() == 1) { //弹出成功
            for (int i = 0; i < allOrders.size(); i++) {
                // The express number is read from displayOrders before removal, and only the first
                // matching entry in allOrders is dropped.
                if (StringUtils.isSame(displayOrders.get(selectedIndex).getExpressNo(), allOrders.get(i).getExpressNo())) {
                    allOrders.remove(i);
                    break;
                }
            }
            //更新列表信息
            displayOrders.remove(selectedIndex);
            listAdapter.setTotal(listAdapter.getTotal());
        } else if (result.getOrderStatus() != 1) {
            showTipDialog(0, "订单异常");
        } else if (result.getCellStatus() != 1) {
            showTipDialog(0, "设备异常");
        } else {
            showTipDialog(0, "通讯数据异常");
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.show();
        // Not cancelable, so the user cannot dismiss it while the token request or login is
        // pending.
        loadingDialog.setCancelable(false);
    }

    @Override
    public void showOverdueList(GridOutBean gridOutBean) {
        binding.refreshLayout.c_5();
        binding.refreshLayout.k();
        if (gridOutBean == null) {
            return;
        }
        appendOrders(gridOutBean.getOverdueList(), gridOutBean.getCount());
    }

    @Override
    public void showTipDialog(int type, String tip) {
        // One dialog is reused. Each call resets its texts and replaces the click listener, so
        // only the latest type decides what confirm does.
        if (tipDialog == null) {
            tipDialog = new TipDialog(mContext);
        }
        tipDialog.show();
        tipDialog.setTitle("温馨提示");
        // Type -2 keeps the cancel button, labelled as exit, and confirm triggers relogin. Type -1
        // closes the screen on confirm, and other types hide cancel and only dismiss.
        if (type != -2) {
            tipDialog.showCancel(false);
        } else {
            tipDialog.setCancelText("退出");
        }
        tipDialog.setConfirmText("确定");
        tipDialog.setMessage(tip);
        tipDialog.setOnTipClickListener(new TipDialog.OnTipClickListener() {
            @Override
            public void onConfirm() {
                tipDialog.dismiss();
                if (type == -1) {
                    finish();
                } else if (type == -2) {
                    //重新登录柜子
                    reloginDevice();
                }
            }

            @Override
            public void onExit() {
                tipDialog.dismiss();
                finish();
            }
        });
    }

    private void appendOrders(List<DispatchOrderBean> orders, int total) {
        // Page 1 replaces everything, so a refresh or a new search drops earlier pages from both
        // lists.
        if (pageNo == 1) {
            displayOrders.clear();
            allOrders.clear();
            if (listAdapter != null) {
                listAdapter.setTotal(0);
            }
        }
        // pageNo advances only when a non-empty page arrives. For example, a first page of 10
        // orders moves pageNo from 1 to 2, and an empty later page leaves it unchanged so the same
        // page is asked for again.
        if (orders != null && orders.size() > 0) {
            pageNo++;
            displayOrders.addAll(orders);
            allOrders.addAll(orders);
            listAdapter.setTotal(total);
        }
    }
}
