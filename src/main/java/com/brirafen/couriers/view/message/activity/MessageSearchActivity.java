/*
 * Searches sent-message records by keyword or scanned code, shows paged results and lets the user
 * select rows for a bulk SMS resend. A search stores the keyword, adds it to a history list
 * without duplicates and calls showMessageError on the MessagePresenter with the keyword and page
 * number. showMessageItems either replaces or appends the results, depending on isLoadingMore.
 * Selection state lives in each bean's isSelect flag, with the counts kept in selectedCount and
 * allSelected. The send button copies the selected beans into selectedMessages, which
 * getMessageItems returns. The search history is loaded from shared preferences as JSON in
 * initExtraViews and saved again in onPause.
 */
package com.brirafen.couriers.view.message.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.couriers.adapter.FunctionMenuAdapter;
import com.brirafen.couriers.adapter.SmsMessageAdapter;
import com.brirafen.couriers.binding.MessageSearchBinding;
import com.brirafen.couriers.contract.MessageListView;
import com.brirafen.couriers.contract.MessageListView2;
import com.brirafen.couriers.db.bean.MessageBean;
import com.brirafen.couriers.presenter.MessagePresenter;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.SpUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseScanActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.SearchDeliverDialog;
import com.brirafen.jd.courier.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import recycler.adapter.OnChildClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索寄件重发短信的代码
 */
public class MessageSearchActivity extends BaseScanActivity<MessageSearchBinding, MessageListView2, MessageListView<MessageListView2>> implements MessageListView2 {

    /**
     * Backing list shared with resultAdapter, so any change must be followed by
     * notifyDataSetChanged.
     */
    private List<MessageBean> searchResults = new ArrayList<>();
    private SmsMessageAdapter resultAdapter;
    FunctionMenuAdapter historyAdapter;
    /**
     * Filled when the resend button is pressed; the same list object is passed to showMessages and
     * returned by getMessageItems.
     */
    List<MessageBean> selectedMessages = new ArrayList<>();
    private SearchDeliverDialog confirmDialog;
    private LoadingDialog loadingDialog;

    /**
     * Backing list of historyAdapter; it is saved as JSON under sender_message_history_search in
     * onPause.
     */
    private List<String> searchHistory = new ArrayList<>();
    private String currentKeyword = "";
    /**
     * Starts at 1; it is reset to 1 by a new search and increased by one for each further page.
     */
    int pageIndex = 1;
    /**
     * When true, showMessageItems appends the next page instead of clearing the results; it is set
     * back to false after every response.
     */
    private boolean isLoadingMore = false;

    private Boolean allSelected = false;


    private int selectedCount = 0;
    private int totalCount = 0;


    /*全选或取消全选*/
    private void toggleSelectAll(){
        // An empty result list stops the toggle early, so the flags and labels stay as they are.
        if (searchResults.size()==0){
            ToastUtils.showSingleToast(mContext, "没有可以选择的条目");
            return;
        }
        if (!allSelected){
            this.selectedCount = 0;
            for (int i = 0; i < searchResults.size(); i++) {
                MessageBean bean = searchResults.get(i);

                // Only rows with a receiver mobile and send status 1, 3 or 4 are marked; other
                // rows stay unselected. For example, 6 rows with 4 eligible give a count of 4.
                if (StringUtils.isNotEmpty(bean.getReceiverMobile()) && (bean.getSmsSendStatus()==1 || bean.getSmsSendStatus()==3 || bean.getSmsSendStatus()==4)){
                    bean.setSelect(1);
                    selectedCount++;
                }

            }

            // Once any eligible row is marked the checkbox icon shows checked, so the next tap
            // clears the selection.
            if (this.selectedCount > 0){
                allSelected = true;
                binding.ivSelectState.setImageResource(R.drawable.checked);
            }
        }else {
            // Clearing resets every row, including rows that were selected one by one.
            for (int i = 0; i < searchResults.size(); i++) {
                searchResults.get(i).setSelect(0);
            }

            binding.ivSelectState.setImageResource(R.drawable.oval_5);
            this.allSelected = false;
            this.selectedCount = 0;
        }
        // The adapter is refreshed and both labels are rewritten on both branches, so the counts
        // shown always match selectedCount.
        resultAdapter.notifyDataSetChanged();

        binding.tvSelectCount.setText("全选(" + this.selectedCount + ")");
        binding.btnSendAgain.setText("重发短信(" + this.selectedCount + ")");
    }



    private void bindClickListeners() {
        binding.orderSearchSearch.setOnClickListener(this);
        binding.llAllCheck.setOnClickListener(this);
        binding.orderSearchCancel.setOnClickListener(this);
        binding.btnSendAgain.setOnClickListener(this);
        binding.orderSearchClear.setOnClickListener(this);
    }

    /**
     * Redraws the select-all icon from allSelected and the two count labels from selectedCount;
     * the caller must update those fields before calling it.
     */
    private void refreshSelectState() {
        if (!this.allSelected) {
            binding.ivSelectState.setImageResource(R.drawable.oval_5);
        } else {
            binding.ivSelectState.setImageResource(R.drawable.checked);
        }
        resultAdapter.notifyDataSetChanged();

        binding.tvSelectCount.setText("全选(" + this.selectedCount + ")");
        binding.btnSendAgain.setText("重发短信(" + this.selectedCount + ")");
    }

    @Override
    public void onMessage(String code) {
        // The code goes into the search box with the cursor at its end.
        binding.orderSearchEt.setText(code);
        binding.orderSearchEt.setSelection(code.length());
        if (code.length() > 30) {
            showTip(0, "搜索内容不符合规则");
        }
        currentKeyword = code;
        // indexOf stops duplicate keywords from being added to the history.
        if (searchHistory.indexOf(code) == -1) {
            searchHistory.add(currentKeyword);
        }
        // Uses the current pageIndex as it stands, so a scan made after paging asks for that page.
        getPresenter().showMessageError(code, pageIndex);
    }

    @Override
    public MessageListView<MessageListView2> createPresenter() {
        return new MessagePresenter(mContext);
    }

    @Override
    protected MessageSearchBinding createContentBinding() {
        return MessageSearchBinding.inflate(getLayoutInflater());
    }


    @Override
    public void showEmptyList() {
        // The loading dialog is created on first use and reused after that.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.show();
    }


    @Override
    public void hideEmptyList() {
        // Dismissing only when the dialog exists and is showing makes extra calls harmless.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        // Reads the stored JSON history; a null result from Gson, for example when nothing is
        // stored, leaves the list empty.
        List<String> listFromStringCache = new Gson().fromJson(SpUtils.getString(mContext, "sender_message_history_search", ""), new TypeToken<List<String>>() {}.getType());
        if (listFromStringCache != null) {
            searchHistory.addAll(listFromStringCache);
        }
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        // The icon toggle applies the same status check as the card click.
        resultAdapter.setOnChildClickListener(R.id.iv_express_icon_sms, new OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                MessageBean messageItem = searchResults.get(position);
                int smsSendStatus = messageItem.getSmsSendStatus();
                // Rows with an empty mobile or status 2, 5, 6 or 7 cannot be toggled and only show
                // a toast.
                if (StringUtils.isEmpty(messageItem.getReceiverMobile()) || smsSendStatus == 2 || smsSendStatus == 5 || smsSendStatus == 6 || smsSendStatus == 7) {
                    ToastUtils.showSingleToast(mContext, "该运单状态无法重新发送短信!");
                    return;
                }
                if (messageItem.isSelect == 0) {
                    messageItem.setSelect(1);
                } else {
                    messageItem.setSelect(0);
                }
                // The count is rebuilt from every row rather than adjusted by one. allSelected is
                // true only when every row is selected: 5 rows with 3 selected give false.
                selectedCount = 0;
                for (int i = 0; i < searchResults.size(); i++) {
                    if (searchResults.get(i).isSelect == 1) {
                        selectedCount++;
                    }
                }
                allSelected = selectedCount == searchResults.size();
                refreshSelectState();
            }
        });

        historyAdapter.setItemListener(new FunctionMenuAdapter.OnMenuActionListener() {
            @Override
            public void onArrowClick(int position) {
                // Removes the history entry at that position; the change is saved in onPause.
                searchHistory.remove(position);
                historyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemClick(int position) {
                // Picking a history entry runs the same search path as a scanned code.
                onMessage(searchHistory.get(position));
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.order_search_search:
                // 订单搜索
                if (StringUtils.isEmpty(binding.orderSearchEt.getText().toString().trim())) {
                    showTip(0, "无搜索内容");
                    return;
                }
                String keyWorkStr = binding.orderSearchEt.getText().toString().trim();
                if (keyWorkStr.length() > 30) {
                    showTip(0, "搜索内容不符合规则");
                }
                currentKeyword = keyWorkStr;
                // A new search starts again at page 1 and replaces the current results.
                pageIndex = 1;
                isLoadingMore = false;
                hideSoftInput();
                if (searchHistory.indexOf(currentKeyword) == -1) {
                    searchHistory.add(currentKeyword);
                }
                getPresenter().showMessageError(keyWorkStr, pageIndex);
                break;
            //点击此处全选
            case R.id.ll_all_check:
                toggleSelectAll();
                break;

            case R.id.order_search_cancel:
                //扫描条码进行搜索
                startCameraScan();

                break;

            case R.id.order_search_clear:
                //清空历史记录
                searchHistory.clear();
                historyAdapter.notifyDataSetChanged();
                break;

            //点击重发
            case R.id.btn_send_again:
                //收集选中的短信
                selectedMessages.clear();
                for (int i = 0; i < searchResults.size(); i++) {
                    if (searchResults.get(i).isSelect == 1) {
                        selectedMessages.add(searchResults.get(i));
                    }
                }
                if (selectedMessages.size() == 0) {
                    ToastUtils.showSingleToast(mContext, "未选中任何短信");
                    return;
                }
                hideSoftInput();
                if (confirmDialog != null) {
                    confirmDialog.show();
                    confirmDialog.setSearchFieldText("短信重发确认");
                    // The dialog text uses selectedCount, which normally equals the size of
                    // selectedMessages.
                    confirmDialog.setContent("你有" + selectedCount + "件包裹需要重发短信");
                    confirmDialog.setCancelSearchText("取消");
                    confirmDialog.setSearchAgainText("确认重发");
                    // The listener is attached again each time the dialog opens. Confirming hands
                    // the collected selectedMessages to the presenter, and cancelling only
                    // dismisses the dialog.
                    confirmDialog.setOnSearchActionListener(new SearchDeliverDialog.OnSearchActionListener() {
                        @Override
                        public void onAction(View view) {
                            switch (view.getId()) {
                                case R.id.btn_cancel_search:
                                    confirmDialog.dismiss();
                                    break;
                                case R.id.btn_search_again:
                                    getPresenter().showMessages(selectedMessages);

                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
                break;

            default:
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The history is written to preferences each time the activity pauses, so removals and
        // clears survive a restart.
        SpUtils.putString(mContext, "sender_message_history_search", new Gson().toJson(searchHistory));
    }

    @Override
    public Map<String, String> getMessageQuery() {
        // Sends only the station parameters; the keyword and page go to the presenter as
        // arguments.
        Map<String, String> params = new HashMap<>();
        Map<String, String> buildStationParams = AccountHelper.buildStationParams(mContext);
        params.putAll(buildStationParams);
        return params;
    }

    @Override
    protected void initData() {
        bindClickListeners();
        binding.orderSearchHis.setLayoutManager(new LinearLayoutManager(mContext));
        // Both adapters wrap the field lists directly, so later changes to those lists appear
        // after notifyDataSetChanged.
        historyAdapter = new FunctionMenuAdapter(mContext, searchHistory);
        binding.orderSearchHis.setAdapter(historyAdapter);

        confirmDialog = new SearchDeliverDialog(mContext);
        resultAdapter = new SmsMessageAdapter(mContext, searchResults);
        binding.orderSearchRecy.setLayoutManager(new LinearLayoutManager(this));
        binding.orderSearchRecy.setAdapter(resultAdapter);
        binding.rlRefresh.R(new OnRefreshLoadMoreListener() {
            @Override
            public void b(RefreshLayout refreshLayout) {
                // This callback moves to the next page with isLoadingMore set, so the response is
                // appended; without a keyword it only calls C and z on the layout.
                if (StringUtils.isNotEmpty(currentKeyword)) {
                    pageIndex++;
                    isLoadingMore = true;
                    getPresenter().showMessageError(currentKeyword, pageIndex);
                } else {
                    binding.rlRefresh.C();
                    binding.rlRefresh.z();
                }
            }

            @Override
            public void b0(RefreshLayout refreshLayout) {
                // This callback resets to page 1 so the response replaces the results; without a
                // keyword it makes no request.
                pageIndex = 1;
                isLoadingMore = false;
                if (StringUtils.isNotEmpty(currentKeyword)) {
                    getPresenter().showMessageError(currentKeyword, pageIndex);
                }
            }
        });
        //card_view
        resultAdapter.setOnChildClickListener(R.id.card_view, new OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                MessageBean messageItem = searchResults.get(position);
                // The checks match the icon click: an empty mobile or status 2, 5, 6 or 7 blocks
                // the toggle.
                if (StringUtils.isEmpty(messageItem.getReceiverMobile())) {
                    ToastUtils.showSingleToast(mContext, "该运单状态无法重新发送短信!");
                    return;
                }
                int smsSendStatus = messageItem.getSmsSendStatus();
                if (smsSendStatus == 2) {
                    ToastUtils.showSingleToast(mContext, "该运单状态无法重新发送短信!");
                    return;
                }
                if (smsSendStatus == 5 || smsSendStatus == 6 || smsSendStatus == 7) {
                    ToastUtils.showSingleToast(mContext, "该运单状态无法重新发送短信!");
                    return;
                }
                //单机item的时候，筛选item中的是否可用选中的状态，受到符合条件的进行选中
                if (messageItem.isSelect == 0) {
                    messageItem.setSelect(1);
                } else {
                    messageItem.setSelect(0);
                }
                selectedCount = 0;
                for (int i = 0; i < searchResults.size(); i++) {
                    if (searchResults.get(i).isSelect == 1) {
                        selectedCount++;
                    }
                }
                allSelected = selectedCount == searchResults.size();
                refreshSelectState();

            }
        });

    }

    @Override
    public void refreshMessages() {
        // Resets the selection state, shows a toast, then clicks the search button to run the
        // current box text again from page 1.
        this.selectedCount = 0;
        this.allSelected = false;
        ToastUtils.showSingleToast(mContext, "已请求发送");
        binding.orderSearchSearch.performClick();
        refreshSelectState();
    }

    @Override
    public List<MessageBean> getMessageItems() {
        return selectedMessages;
    }

    @Override
    public void showMessageItems(List<MessageBean> messageList) {

        // A fresh search clears the rows and the count; appending keeps both.
        if (!isLoadingMore) {
            searchResults.clear();
            selectedCount = 0;
        }
        // C and z are called on the refresh layout for every response, whether it has rows or not.
        binding.rlRefresh.C();
        binding.rlRefresh.z();
        if (messageList != null && messageList.size() > 0) {
            if (pageIndex == 1) {
                // The total comes from the first row of page 1 only and is kept for the following
                // pages.
                totalCount = messageList.get(0).getTotalCount();
            }
            binding.orderSearchFoot.setVisibility(View.GONE);
            searchResults.addAll(messageList);

            // Each row is renumbered as totalCount minus its index in the whole list. With a total
            // of 25, page one's 10 rows get 25 to 16 and page two's rows get 15 to 6.
            for (int i = 0; i < searchResults.size(); i++) {
                MessageBean messageItem = searchResults.get(i);
                messageItem.setTotalCount(totalCount - i);
            }
            resultAdapter.notifyDataSetChanged();
        } else {
            // The "no such message" toast appears only for a first page with no rows, not when a
            // further page comes back empty.
            if (!isLoadingMore) {
                ToastUtils.showSingleToast(mContext, "无此短信信息");
            }
            binding.orderSearchFoot.setVisibility(View.GONE);
            if (messageList != null) {
                searchResults.addAll(messageList);
            }
            resultAdapter.notifyDataSetChanged();
        }
        isLoadingMore = false;
    }

    @Override
    protected String getTitleText() {
        return "短信重发";
    }
}
