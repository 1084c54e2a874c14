/*
 * Shows the app's update history as a vertical list. setupTitleBar attaches a RecyclerView with a
 * VersionLogAdapter over versionList and immediately requests the logs. A successful reply is
 * appended to that same list and the adapter is told to redraw, while a failure shows the server
 * message as a toast.
 */
package com.brirafen.couriers.view.mine.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.adapter.VersionLogAdapter;
import com.brirafen.couriers.db.bean.VersionBean;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AppUpdateLogsActivity extends BaseManyActivity
{
    /**
     * Shared with the adapter by reference, so a refresh only needs items added here followed by a
     * notify on the adapter.
     */
    private List<VersionBean> versionList = new ArrayList<>();
    private VersionLogAdapter adapter;

    RecyclerView recyclerView;

    @Override
    public String getTitleText()
    {
        return "更新日志";
    }

    @Override
    public void setupTitleBar()
    {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VersionLogAdapter(this, versionList);
        recyclerView.setAdapter(adapter);

        loadUpdateLogs();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_app_update_logs;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Without a logged-in user it returns before any request, leaving the list empty. Otherwise it
     * adds the account id to the base parameters and builds the body with the user's token.
     */
    private void loadUpdateLogs()
    {
        Map<String, String> params = AccountHelper.buildBaseParams(context);
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo == null) return;
        if (userInfo != null)
        {
            params.put("AccountID", userInfo.getAccountId());
        }
        RequestBody requestBody = TgaLogger.buildBody(params, userInfo.getToken());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        companion.unwrapResponse(companion.getInstance().getCommonApi().getUpdateLogs(requestBody))
                .subscribe(new ErrorHandlingObserver<List<VersionBean>>() {
                    @Override
                    public void onSuccess(List<VersionBean> versionBeans) {
                        // A null or empty reply keeps the current rows. Results are appended
                        // without clearing the list, so a second load would repeat the entries.
                        if (versionBeans == null || versionBeans.size() <= 0) return;
                        versionList.addAll(versionBeans);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtils.showToastIfNotNull(context, message);
                    }
                });
    }
}
