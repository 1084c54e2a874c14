/*
 * Shows the parcels in one smart box that can be recycled or returned, and lets the courier take
 * them out through the box. initData starts MQTTBMGServerService with the box serial and the
 * presenter. A connection reply reaches showServerResult, which keeps the token and asks for the
 * list. Each page comes back through showGridData or showUnfinishedOrders into refreshList.
 * Tapping a row's button calls exitSmartBox for that row, and showServerDetail removes the row
 * once the box reports success. The page counter, the two order lists and the selected index are
 * shared by every callback, and the presenter reads the page through getStatus.
 */
package com.brirafen.couriers.view.deliver;

import android.content.Intent;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.adapter.OverdueAdapter;
import com.brirafen.couriers.bean.DispatchOrderBean;
import com.brirafen.couriers.bean.GridOutBean;
import com.brirafen.couriers.bean.NoFinsihOrderBean;
import com.brirafen.couriers.bean.mqttbean.ServerResultChild;
import com.brirafen.couriers.binding.CourierPackageOverdueBinding;
import com.brirafen.couriers.callback.IndexListener;
import com.brirafen.couriers.contract.CourierHomeView;
import com.brirafen.couriers.contract.HintView;
import com.brirafen.couriers.db.entity.ExpressCompany;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.net.crypto.DesCbcCrypto;
import com.brirafen.couriers.net.crypto.DesEcbCrypto;
import com.brirafen.couriers.presenter.UnfinishedOrderPresenter;
import com.brirafen.couriers.request.ServiceRequestParams;
import com.brirafen.couriers.service.impl.MQTTBMGServerService;
import com.brirafen.couriers.util.KeyboardUtil;
import com.brirafen.couriers.util.SpUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.view.base.BaseScanActivity;
import com.brirafen.couriers.weight.dialog.MessageDialog2;
import com.brirafen.couriers.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class CourierPackageBMGOverdueActivity extends BaseScanActivity<CourierPackageOverdueBinding,
        CourierHomeView, HintView<CourierHomeView>> implements CourierHomeView {
    /**
     * The adapter is built on this list in showCompanies, so it holds exactly the rows on screen,
     * and local filtering rewrites it in place.
     */
    private List<DispatchOrderBean> orderList = new ArrayList<>();
    /**
     * Keeps every loaded row so that a narrower filter can later be widened again without
     * reloading.
     */
    private List<DispatchOrderBean> orderShowList = new ArrayList<>();

    private LoadingDialog loadingDialog;
    private MessageDialog2 tipDialog;
    private OverdueAdapter orderAdapter;
    /**
     * Index into orderList of the row whose button was last tapped; exitSmartBox and
     * showServerDetail both read it.
     */
    private int selected = 0;
    /**
     * Next page to request: reset to 1 by refresh, search and messages, and advanced only when a
     * page actually returns rows.
     */
    private int page = 1;

    private String deviceSn;
    /**
     * Starts at 2 and is replaced by the "Page" extra in getTitleText; value 2 filters loaded rows
     * locally, other values query through the presenter.
     */
    private int type = 2;
    /**
     * Counts consecutive timeouts for onRefreshComplete and is cleared by any server reply.
     */
    private int num = 0;
    /**
     * Stays null until showServerResult stores it.
     */
    private String token;
    private UserInfo userInfo;
    private String mqttAccount;

    /**
     * Page 1 clears both lists first, so a refresh replaces rows and a load-more appends them. An
     * empty or null page leaves page unchanged, so the next load-more asks for the same page
     * again. Example: page 1 returns 10 rows, so both lists hold 10 and page becomes 2.
     */
    private void refreshList(List<DispatchOrderBean> data, int count) {
        if (page == 1) {
            orderList.clear();
            orderShowList.clear();
        }
        if (data != null && data.size() > 0) {
            page++;
            orderList.addAll(data);
            orderShowList.addAll(data);
            orderAdapter.setTotal(count);
        }
    }

    /**
     * Rebuilds orderList from orderShowList, keeping rows whose express number or receiver mobile
     * contains the text. An empty filter keeps every row, which restores the full list.
     */
    private void searchTwoList(String filterStr) {
        orderList.clear();
        for (DispatchOrderBean bean : orderShowList) {
            if (bean.getExpressNo().contains(filterStr) || bean.getReceiverMobile().contains(filterStr)) {
                orderList.add(bean);
            }
        }
        orderAdapter.setTotal(orderList.size());
    }

    private void loginServer() {
        // The MQTT account is created once and reused on every reconnect, unlike the product id in
        // exitSmartBox.
        if (StringUtils.isEmpty(mqttAccount)) {
            mqttAccount = ServiceRequestParams.appendTimestamp(userInfo.getAccountId());
        }
        // The stored password is decrypted with a key taken from the account and re-encrypted for the box login
        String userAccount = SpUtils.getString(getApplicationContext(), "USER_ACCOUNT", "");
        // The same eight characters are passed twice to the CBC decrypt and once to the ECB
        // encrypt.
        String secretKey = userAccount.substring(0, 8);
        String password = DesCbcCrypto.decrypt(secretKey, secretKey, userInfo.getPassword());
        String pwd = DesEcbCrypto.encryptToString(secretKey, password);
        getPresenter().showInputForm(deviceSn, userInfo.getAccountMobile(), pwd, mqttAccount);
    }

    /**
     * A fresh timestamped id is built on each call. The selected row's send-order id, the page
     * type and the token go to showUpdateForm, so selected must be a valid index into orderList.
     */
    private void exitSmartBox() {
        String productID = ServiceRequestParams.appendTimestamp(userInfo.getAccountId());
        getPresenter().showUpdateForm(deviceSn, userInfo.getAccountId(), String.valueOf(type), orderList.get(selected).getSendOrderId(), productID, token);
    }

    @Override
    public void onMessage(String msg) {
        // Any pushed text restarts paging; type 2 uses it as a local filter, others send it
        // through the presenter's showHint.
        page = 1;
        if (type == 2) {
            searchTwoList(msg);
        } else {
            getPresenter().showHint(msg);
        }
    }

    @Override
    public void showResult(int code, String msg) {
        // One dialog is created lazily and reused for every result.
        if (tipDialog == null) tipDialog = new MessageDialog2(context);

        tipDialog.show();
        tipDialog.setTitleText("温馨提示");
        // Code -2 gives a choice between exit and reconnect; every other code shows a single
        // confirm button.
        if (code == -2) {
            tipDialog.setCancelText("退出");
        } else {
            tipDialog.setCancelVisible(false);
        }
        tipDialog.setEnterText("确定");
        tipDialog.setContent(msg);
        tipDialog.setListener(new MessageDialog2.MessageDialogListener() {
            @Override
            public void onConfirm() {
                tipDialog.dismiss();
                // On confirm, -1 closes the screen, -2 logs in again, and any other code only
                // dismisses the dialog.
                if (code == -1) {
                    finish();
                } else if (code == -2) {
                    loginServer();
                }
            }

            @Override
            public void onCancel() {
                // Cancel always closes the screen after dismissing the dialog.
                tipDialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public HintView<CourierHomeView> createPresenter() {
        return new UnfinishedOrderPresenter(context);
    }

    @Override
    protected CourierPackageOverdueBinding createContentBinding() {
        return CourierPackageOverdueBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getTitleText() {
        // This is where type gets its value, so branches on type see the default 2 until the title
        // has been asked for.
        type = getIntent().getIntExtra("Page", 2);
        return (type == 2) ? "滞留回收" : "包裹退柜";
    }

    @Override
    public String getToken() {
        // Returns the box serial number, not the token field set by showServerResult.
        return deviceSn;
    }

    @Override
    public void showGridData(GridOutBean data) {
        // Both spinners are stopped before the null check, so a null reply still ends the pull
        // gesture.
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();

        if (data == null) return;
        refreshList(data.getOverdueList(), data.getCount());
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    @Override
    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public int getStatus() {
        // The presenter learns which page to fetch from here.
        return page;
    }

    @Override
    public void showUnfinishedOrders(NoFinsihOrderBean data) {
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();

        if (data == null) return;
        // Same handling as showGridData, but the rows come from the wait list.
        refreshList(data.getWaitList(), data.getCount());
    }

    @Override
    protected void onDestroy() {
        // Stops the service started in initData before the base class tears down.
        stopService(new Intent(context, MQTTBMGServerService.class));
        getPresenter().hideHint();
        super.onDestroy();
    }

    /**
     * Called on a timeout. Example: with a token set, calls 1 to 3 raise num to 3 and show the
     * code-0 retry message. Call 4 shows the -2 reconnect prompt. Without a token the reconnect
     * prompt appears at once.
     */
    @Override
    public void onRefreshComplete() {
        dismissDialog();
        // With a token, up to three timeouts only ask to retry before offering a reconnect
        if (!StringUtils.isEmpty(token) && num < 3) {
            num++;
            showResult(0, "连接超时，请重试");
        } else {
            showResult(-2, "连接服务器失败，是否重新连接?");
        }
    }

    @Override
    protected void initData() {
        deviceSn = getIntent().getStringExtra("DeviceSn");
        userInfo = MyApplication.getInstance().getUserInfo();
        // Listeners are wired next, and only after that are the loading dialog and the service
        // started, so replies always find them in place.
        getPresenter().showFormError();
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Load-more leaves page as is, so refreshList appends; onRefresh resets it first
                // so the lists are cleared.
                if (type == 2) {
                    getPresenter().resetForm2();
                } else {
                    getPresenter().showHint(binding.etContent.getText().toString());
                }
            }

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                page = 1;
                if (type == 2) {
                    getPresenter().resetForm2();
                } else {
                    getPresenter().showHint(binding.etContent.getText().toString());
                }
            }
        });
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Type 2 filters on every keystroke; other types wait for the search key.
                if (type == 2) searchTwoList(s.toString());
            }
        });
        binding.etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false leaves other editor actions
                // to default handling. This branch tests type 1, so any other value filters
                // locally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboard();
                    page = 1;
                    if (type == 1) {
                        getPresenter().showHint(binding.etContent.getText().toString());
                    } else {
                        searchTwoList(binding.etContent.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        showLoading();
        startService(new Intent(context, MQTTBMGServerService.class)
                .putExtra("boxSn", deviceSn));
        getPresenter().clearHint();
    }

    @Override
    public void showCompanies(List<ExpressCompany> companies) {
        // The adapter exists only after this runs, and refreshList and searchTwoList call it, so
        // companies must arrive before any list data or filter text.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        orderAdapter = new OverdueAdapter(context, orderList, type, companies);
        binding.recyclerView.setAdapter(orderAdapter);
        orderAdapter.setListener(new IndexListener() {
            @Override
            public void onIndexChanged(int i) {
                // The index is stored before exitSmartBox reads it.
                selected = i;
                exitSmartBox();
            }
        });
    }

    @Override
    public void showServerResult(ServerResultChild data) {
        // A successful connection clears the timeout count, keeps the token, and reloads the list
        // for the current type.
        num = 0;
        token = data.getToken();
        if (type == 2) getPresenter().resetForm2();
        else getPresenter().showHint(binding.etContent.getText().toString());
    }

    @Override
    public void showServerDetail(ServerResultChild data) {
        num = 0;
        // Success needs both statuses equal to 1; otherwise the order status is checked first, so
        // a reply with both wrong reports the order problem.
        if (data.getCellStatus() == 1 && data.getOrderStatus()==1) {
            // The matching row in orderShowList is found by express number and only its first
            // match is removed; this must happen before orderList.remove, because it still reads
            // the selected row.
            for (int i = 0; i < orderShowList.size(); i++) {
                if (StringUtils.isEquals(orderList.get(selected).getExpressNo(), orderShowList.get(i).getExpressNo())) {
                    orderShowList.remove(i);
                    break;
                }
            }
            orderList.remove(selected);
            orderAdapter.setTotal(orderAdapter.getTotal());
        } else if (data.getOrderStatus() != 1) {
            showResult(0, "订单异常");
        } else if (data.getCellStatus() != 1) {
            showResult(0, "设备异常");
        } else {
            showResult(0, "通讯数据异常");
        }
    }
}
