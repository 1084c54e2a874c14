/*
 * Drives a WalletView2 screen. It loads a total count and wallet trade info through the WalletApi
 * model from createModel, and it builds the screen's menu rows. reset and stopScan each send one
 * request using AccountHelper parameters and the stored token. Each shows the result on the view,
 * or toasts the error, only while a view is attached. startScan makes no request: it builds
 * IconItem rows locally and hands them to showIcons.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.bean.TotalCountBean;
import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.contract.ScanPresenter;
import com.brirafen.couriers.contract.WalletModel2;
import com.brirafen.couriers.contract.WalletView2;
import com.brirafen.couriers.db.bean.IconItem;
import com.brirafen.couriers.db.bean.WalletTradeInfoBean;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.model.WalletApi;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.MoneyUtil;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.util.VersionUtils;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MinePresenter extends BasePresenter<WalletView2, WalletModel2>
        implements ScanPresenter<WalletView2> {
    public MinePresenter(Context context) {
        super(context);
    }

    @Override
    public WalletModel2 createModel() {
        return new WalletApi(context);
    }

    @Override
    public void reset() {
        // Starts from auth parameters built from the view and adds Status "-1" before asking for
        // the total count.
        Map<String, String> map = AccountHelper.buildAuthRequestParams(getView());
        map.put("Status", "-1");
        getModel().requestTotalCount(map, AccountHelper.getToken(), new TypedCallback<TotalCountBean>() {
            @Override
            public void onFailure(int code, String msg) {
                // The callback can arrive after the view has detached, so every UI step in these
                // callbacks checks isViewAttached first.
                if (isViewAttached()) {
                    ToastUtils.showToastIfNotNull(context, msg);
                }
            }

            @Override
            public void onSuccess(TotalCountBean totalCountBean) {
                if (isViewAttached()) {
                    getView().showTotalCount(totalCountBean);
                }
            }
        });
    }

    @Override
    public void stopScan() {
        // Unlike reset, the parameters here come from station data read through the context, not
        // from the view.
        Map<String, String> map = AccountHelper.buildStationParams(context);
        getModel().requestTradeInfo(map, AccountHelper.getToken(), new TypedCallback<WalletTradeInfoBean>() {
            @Override
            public void onFailure(int code, String msg) {
                if (isViewAttached()) {
                    ToastUtils.showToastIfNotNull(context, msg);
                }
            }

            @Override
            public void onSuccess(WalletTradeInfoBean walletTradeInfoBean) {
                if (isViewAttached()) {
                    getView().showTradeInfo(walletTradeInfoBean);
                }
            }
        });
    }

    @Override
    public void startScan() {
        List<IconItem> list = new ArrayList<>();
        IconItem item;
        // The balance row is added only when user info is loaded, so the list holds either seven
        // or eight rows. Its value is userInfo.getFunds() formatted by MoneyUtil.formatMoney.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            item = new IconItem();
            item.setIcon(R.drawable.icon_me_money);
            item.setArrow(true);
            item.setKey("我的余额");
            String value = MoneyUtil.formatMoney(userInfo.getFunds());
            item.setValue(value);
            item.setValueColor(ContextCompat.getColor(context, R.color.color_blue_f7));
            list.add(item);
        }
        // The rows from here on are always added, in this fixed order, whatever the user state.
        item = new IconItem();
        item.setIcon(R.drawable.youhuiquan);
        item.setArrow(true);
        item.setKey("优惠券");
        list.add(item);

        item = new IconItem();
        item.setIcon(R.drawable.data_copy);
        item.setArrow(true);
        item.setKey("批量投柜");
        list.add(item);

        item = new IconItem();
        item.setIcon(R.drawable.data_copy);
        item.setArrow(true);
        item.setKey("数据统计");
        list.add(item);

        item = new IconItem();
        item.setIcon(R.drawable.yijianfankui);
        item.setArrow(true);
        item.setKey("意见反馈");
        list.add(item);

        item = new IconItem();
        item.setIcon(R.drawable.work_code);
        item.setArrow(true);
        item.setKey("工单报修");
        list.add(item);

        item = new IconItem();
        item.setIcon(R.drawable.icon_what);
        item.setArrow(true);
        item.setKey("帮助中心");
        list.add(item);

        item = new IconItem();
        item.setIcon(R.drawable.icon_me_about);
        item.setArrow(true);
        item.setKey("关于版本");
        // The last row shows the app's version name from VersionUtils as its value.
        item.setValue(VersionUtils.getVersionName(context));
        list.add(item);

        // This checks getView() against null rather than calling isViewAttached. The list is built
        // in either case, even when no view will receive it.
        if (getView() != null) {
            getView().showIcons(list);
        }
    }
}
