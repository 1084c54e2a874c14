/*
 * Shows the user's feedback in three tabs, unprocessed, processing and processed, each a
 * SuggestFragment, and puts a count badge on each tab. Every onResume starts a chain of count
 * requests at tab 0. Each successful response sets that tab's badge and requests the next tab,
 * until the last tab is reached. A failure ends the chain, so the remaining tabs keep their
 * earlier badges.
 */
package com.brirafen.couriers.view.mine.activity;

import androidx.fragment.app.Fragment;

import com.brirafen.couriers.adapter.TabFragmentAdapter;
import com.brirafen.couriers.bean.TotalCountBean;
import com.brirafen.couriers.binding.ActivityFeedbackList2Binding;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.view.mine.fragment.SuggestFragment;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

public class FeedbackListActivity extends BaseVBActivity<ActivityFeedbackList2Binding, BaseView, BasePresenter<BaseView>> {

    private String[] tabTitles = new String[]{"未处理", "处理中", "已处理"};
    private ArrayList<Fragment> tabFragments = new ArrayList<>();


    @Override
    protected ActivityFeedbackList2Binding createContentBinding() {
        return ActivityFeedbackList2Binding.inflate(getLayoutInflater());
    }

    @Override
    protected String getTitleText() {
        return "反馈列表";
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadTotalCount(0);
    }

    @Override
    protected void initData() {

        // The second argument is each tab's status code, 0, 2 and 1, the same mapping
        // loadTotalCount uses for Status.
        tabFragments.add(SuggestFragment.newInstance(tabTitles[0], 0));
        tabFragments.add(SuggestFragment.newInstance(tabTitles[1], 2));
        tabFragments.add(SuggestFragment.newInstance(tabTitles[2], 1));
        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), tabTitles, tabFragments);
        binding.viewpager.setAdapter(tabFragmentAdapter);
        binding.tab.setViewPager(binding.viewpager, tabTitles, this, tabFragments);
        // With three pages the limit is 4, so no fragment is dropped when switching tabs.
        binding.viewpager.setOffscreenPageLimit(tabFragments.size() + 1);

    }

    /**
     * The index is the tab position and maps to Status 0, 2 and 1; for example, index 1 asks for
     * status 2, the processing tab.
     */
    private void loadTotalCount(int index) {
        Map<String, String> parameter = AccountHelper.buildStationParams(context);
        switch (index) {
            case 0:
                parameter.put("Status", "0");
                break;
            case 1:
                parameter.put("Status", "2");
                break;
            case 2:
                parameter.put("Status", "1");
                break;
            // Any other index sends no Status at all.
            default:
                break;
        }
        RequestBody body = TgaLogger.buildBody(parameter, AccountHelper.getToken());
        HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getCommonApi().getSuggestTotalCount(body))
                .subscribe(new ErrorHandlingObserver<TotalCountBean>() {
                    // Failures are ignored, which also ends the chain at this tab.
                    @Override
                    public void onFailure(int code, String error) {

                    }

                    @Override
                    public void onSuccess(TotalCountBean totalCountBean) {
                        // A missing tab view or a null body stops the chain without updating the
                        // badge.
                        if (binding.tab != null && totalCountBean != null) {
                            binding.tab.showMsg(index, totalCountBean.getTotalCount());
                            // 依次加载下一个标签的数量
                            if (index < tabFragments.size() - 1) {
                                loadTotalCount(index + 1);
                            }
                        }
                    }
                });


    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
