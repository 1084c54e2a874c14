/*
 * Lets a courier search SMS message records by a typed or scanned keyword of at most 30
 * characters, page through the results with pull-to-refresh and load-more, select eligible
 * messages and, after a confirm dialog, ask the presenter to resend them. Results arrive through
 * setMessages, which either replaces or appends to the list shared with SmsMessageAdapter,
 * depending on isLoadingMore. Selection lives on each MessageBean and is mirrored in selectedCount
 * and allSelected. After a resend, refreshMessages stores the sent batch and a timestamp in
 * preferences, so isResendInProgress can block overlapping resends for one minute. Search history
 * is saved on pause and reloaded at startup.
 */
package com.brirafen.couriers.view.work.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.couriers.adapter.FunctionMenuAdapter;
import com.brirafen.couriers.adapter.SmsMessageAdapter;
import com.brirafen.couriers.binding.MessageSearchBinding;
import com.brirafen.couriers.contract.MessageWarningView;
import com.brirafen.couriers.contract.MessageView2;
import com.brirafen.couriers.db.bean.MessageBean;
import com.brirafen.couriers.presenter.SmsMessagePresenter;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageSearchActivity3 extends BaseScanActivity<MessageSearchBinding, MessageView2, MessageWarningView<MessageView2>> implements MessageView2 {
    private SearchDeliverDialog confirmDialog;
    /**
     * The same list instance is handed to SmsMessageAdapter in initData, so every change here must
     * be followed by notifyDataSetChanged for the rows to redraw.
     */
    private List<MessageBean> messages = new ArrayList<>();
    /**
     * Rebuilt from items with isSelect == 1 when the resend button is pressed; getMessages returns
     * this list, resendMessages sends it and refreshMessages stores it.
     */
    List<MessageBean> selectedMessages = new ArrayList<>();

    /**
     * Shared with historyAdapter; entries are de-duplicated with indexOf before adding, saved to
     * preferences in onPause and reloaded in initExtraViews.
     */
    private List<String> searchHistory = new ArrayList<>();
    private String searchKeyword = "";
    /**
     * Reset to 1 on every new search or refresh and incremented on load-more; setMessages checks
     * it to tell a first page from a later one.
     */
    int pageNum = 1;
    /**
     * Set by onLoadMore so that setMessages appends instead of clearing, then set back to false at
     * the end of setMessages.
     */
    private boolean isLoadingMore = false;
    private Boolean allSelected = false;
    private int selectedCount = 0;  // 统计被选中的消息数量
    /**
     * Read from the first item of page 1 and used to number the rows from the top down.
     */
    private int totalCount = 0;  // 总条数

    private SmsMessageAdapter messageAdapter;
    FunctionMenuAdapter historyAdapter;
    private LoadingDialog loadingDialog;

    private void setListeners() {
        binding.orderSearchSearch.setOnClickListener(this);
        binding.llAllCheck.setOnClickListener(this);
        binding.orderSearchCancel.setOnClickListener(this);
        binding.btnSendAgain.setOnClickListener(this);
        binding.orderSearchClear.setOnClickListener(this);
    }
    /**
     * 切换全选状态，并限制全选时条件检查
     */
    private void toggleSelectAll() {
        // With an empty list nothing changes, including the icon and both labels.
        if (messages.size() == 0) {
            ToastUtils.showSingleToast(context, "没有可以选择的条目");
            return;
        }

        // Selecting marks only messages that have a receiver mobile and status 1, 3 or 4, and it
        // counts only those. allSelected becomes true only when every message qualifies: with 5
        // messages of which 3 qualify, selectedCount is 3, the icon stays unchecked, and the next
        // tap selects again rather than clearing.
        if (!allSelected) {
            // 全选时只选中满足条件的消息
            selectedCount = 0;
            for (int i = 0; i < messages.size(); i++) {
                MessageBean message = messages.get(i);
                if (StringUtils.isNotEmpty(message.getReceiverMobile()) &&
                        (message.getMsgStatus() == 1 || message.getMsgStatus() == 3 || message.getMsgStatus() ==4)) {
                    // 如果满足条件才允许选中
                    message.setSelect(1);
                    selectedCount++;
                }
            }

            // 如果全部条目都被选中，则切换为全选状态
            if (selectedCount == messages.size()) {
                allSelected = true;
                binding.ivSelectState.setImageResource(R.drawable.checked);  // 更新图标为选中状态
            }
        } else {
            // 取消全选
            for (int i = 0; i < messages.size(); i++) {
                MessageBean message = messages.get(i);
                message.setSelect(0);
            }
            binding.ivSelectState.setImageResource(R.drawable.oval_5);  // 更新图标为未选中状态
            allSelected = false;
            selectedCount = 0;
        }
        // 更新列表和"全选"文本
        messageAdapter.notifyDataSetChanged();
        binding.tvSelectCount.setText("全选(" + selectedCount + ")");
        binding.btnSendAgain.setText("重发消息" + "(" + selectedCount + ")");
    }

    /**
     * 检查是否在1分钟内重发了相同的消息
     * @return 如果有相同消息返回true，否则返回false
     */
    private boolean isResendInProgress() {
        // The key holds the time of the last resend request, written by refreshMessages; 0 means
        // none has been recorded.
        long oneMinuteAgo = SpUtils.getLong(context, "Minute", 0L);
        // Only a stored time less than 60000 ms old is checked: one stored 40 s ago is compared,
        // one stored 61 s ago is ignored.
        if (oneMinuteAgo != 0 && (System.currentTimeMillis() - oneMinuteAgo) < 60000) {
            List<MessageBean> newList = new ArrayList<>();
            String json = SpUtils.getString(context, "one_minute_message", "");
            // If parsing fails, or an empty stored string yields no list, the exception is caught
            // here and newList stays empty, so nothing is blocked.
            try {
                newList.addAll(new Gson().fromJson(json, new TypeToken<List<MessageBean>>() {
                }.getType()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (newList.size() > 0) {
                for (int i = 0; i < newList.size(); i++) {
                    for (int j = 0; j < selectedMessages.size(); j++) {
                        // Messages are compared by express number only, so a single match between
                        // the stored batch and the current selection blocks the whole resend.
                        if (newList.get(i).getExpressNo().equals(selectedMessages.get(j).getExpressNo())) {
                            return true; // 如果有相同消息，返回true
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 更新消息列表中的选择状态
     */
    private void updateSelectAllState() {
        // Redraws the icon and both count labels from allSelected and selectedCount, which the
        // caller must set first.
        if (!allSelected) {
            binding.ivSelectState.setImageResource(R.drawable.oval_5);
        } else {
            binding.ivSelectState.setImageResource(R.drawable.checked);
        }

        messageAdapter.notifyDataSetChanged();
        binding.tvSelectCount.setText("全选(" + selectedCount + ")");
        binding.btnSendAgain.setText("重发消息" + "(" + selectedCount + ")");
    }

    /**
     * 扫描到的内容
     */
    @Override
    public void onMessage(String message) {
        // The text is shown in the field before validation, so an over-long scan stays visible but
        // is neither searched nor added to history.
        binding.orderSearchEt.setText(message);
        binding.orderSearchEt.setSelection(message.length());
        if (message.length() > 30) {
            showToast(0, "搜索内容不符合规则");
            return;
        }
        searchKeyword = message;
        if (searchHistory.indexOf(searchKeyword) == -1) {
            searchHistory.add(searchKeyword);
        }
        // A new scan always starts from page 1.
        pageNum = 1;
        getPresenter().searchMessages(message, pageNum);
    }

    @Override
    public MessageWarningView<MessageView2> createPresenter() {
        return new SmsMessagePresenter(context);
    }


    @Override
    protected MessageSearchBinding createContentBinding() {
        return MessageSearchBinding.inflate(getLayoutInflater());
    }


    @Override
    public void showLoading() {
        // The dialog is created on first use and reused afterwards; hideLoading dismisses it only
        // when it exists and is showing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        //搜索历史
        List<String> historyList = new Gson().fromJson(SpUtils.getString(context, "sender_message_history_search", "")
                , new TypeToken<List<String>>() {
                }.getType());
        if (historyList != null) {
            for (int i = 0; i < historyList.size(); i++) {
                if (StringUtils.isNotEmpty(historyList.get(i)))
                    searchHistory.add(historyList.get(i));
            }
        }
    }


    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        // historyAdapter is created in initData, which must have run before this point or this
        // call fails.
        historyAdapter.setItemListener(new FunctionMenuAdapter.OnMenuActionListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping a history entry reruns it exactly as a scan would, including the length
                // check and the reset to page 1.
                onMessage(searchHistory.get(position));
            }

            @Override
            public void onArrowClick(int position) {
                // Removes the entry only from the in-memory list; the removal is persisted when
                // onPause saves the list.
                searchHistory.remove(position);
                historyAdapter.notifyDataSetChanged();
            }


        });
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_all_check:  // 全选
                toggleSelectAll();  // 切换全选状态
                break;
            case R.id.order_search_cancel:
                startCameraScan();
                break;
            case R.id.order_search_clear:
                // Empties the list shared with the adapter; the saved copy is overwritten with the
                // empty list on the next onPause.
                searchHistory.clear();
                historyAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_send_again:
                // Rebuilt from scratch on each press, so it reflects the current isSelect flags.
                selectedMessages.clear();
                for (int i = 0; i < messages.size(); i++) {
                    if ( messages.get(i).isSelect == 1){ // 被选中的消息
                        selectedMessages.add(messages.get(i));
                    }
                }
                if ( selectedMessages.size() == 0 ){
                    ToastUtils.showSingleToast(context, "未选中任何消息");
                    return;
                }
                // 判断消息是否在1分钟内发送过
                if (isResendInProgress()) {
                    ToastUtils.showSingleToast(context, "消息重发中，请稍等");
                    return;
                }
                hideSoftKeyboard();
                // The dialog is created once in initData, and its listener is replaced on each
                // press. The count shown comes from selectedCount.
                if (confirmDialog != null) {
                    confirmDialog.show();
                    confirmDialog.setSearchFieldText("消息重发确认");
                    confirmDialog.setContent("你有" + selectedCount + "件包裹需要重发消息");
                    confirmDialog.setCancelSearchText("取消");
                    confirmDialog.setSearchAgainText("确认重发");
                    confirmDialog.setOnSearchActionListener(new SearchDeliverDialog.OnSearchActionListener() {
                        @Override
                        public void onAction(View v) {
                            switch (v.getId()) {
                                case R.id.btn_cancel_search:
                                    confirmDialog.dismiss();
                                    break;
                                case R.id.btn_search_again:
                                    // The dialog stays open here; refreshMessages dismisses it.
                                    getPresenter().resendMessages(selectedMessages);
                                    break;
                            }
                        }
                    });
                }
                break;
            case R.id.order_search_search:
                // The trimmed text is both checked and searched, so surrounding spaces never reach
                // history or the presenter.
                if (StringUtils.isEmpty(binding.orderSearchEt.getText().toString().trim())) {
                    showToast(0, "无搜索内容");
                } else {
                    String regex = binding.orderSearchEt.getText().toString().trim();
                    // break leaves the switch without searching, and the field keeps its text.
                    if (regex.length() > 30) {
                        showToast(0, "搜索内容不符合规则");
                        break;
                    }
                    searchKeyword = regex;
                    hideSoftKeyboard();
                    if (searchHistory.indexOf(searchKeyword) == -1) {
                        searchHistory.add(searchKeyword);
                    }
                    pageNum = 1;
                    getPresenter().searchMessages(regex, pageNum);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved on every pause, so removals and clears made on this screen persist.
        SpUtils.putString(context, "sender_message_history_search", new Gson().toJson(searchHistory));
    }


    @Override
    public Map<String, String> getRequestParams() {
        Map<String, String> params = new HashMap<>();
        // Carries only the station parameters that AccountHelper builds from the context.
        params.putAll(AccountHelper.buildStationParams(context));
        return params;
    }

    @Override
    protected void initData() {
        // 绑定事件
        setListeners();

        binding.orderSearchHis.setLayoutManager(new LinearLayoutManager(context));
        historyAdapter = new FunctionMenuAdapter(context, searchHistory);
        binding.orderSearchHis.setAdapter(historyAdapter);

        // 初始化对话框
        confirmDialog = new SearchDeliverDialog(context);

        messageAdapter = new SmsMessageAdapter(context, messages);
        binding.orderSearchRecy.setLayoutManager(new LinearLayoutManager(this));

        binding.orderSearchRecy.setAdapter(messageAdapter);

        // Refresh restarts at page 1 so that the list is replaced; load-more asks for the next
        // page and sets isLoadingMore so that rows are appended. Neither one searches until a
        // keyword has been accepted.
        binding.rlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                isLoadingMore = false;
                if (StringUtils.isNotEmpty(searchKeyword)) {
                        getPresenter().searchMessages(searchKeyword, pageNum);
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                isLoadingMore = true;
                if (StringUtils.isNotEmpty(searchKeyword)) {
                        getPresenter().searchMessages(searchKeyword, pageNum);
                }
            }
        });

        messageAdapter.setOnChildClickListener(R.id.card_view, new recycler.adapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int pos) {
                // A row can be toggled unless it has no receiver mobile or its status is 2, 5, 6
                // or 7.
                MessageBean bean = messages.get(pos);
                if (StringUtils.isEmpty(bean.getReceiverMobile())) {
                    ToastUtils.showSingleToast(context,"该运单状态无法重新发送消息!");
                    return;
                }

                if (bean.getMsgStatus() == 2 || bean.getMsgStatus() == 5 || bean.getMsgStatus() == 6 || bean.getMsgStatus() == 7) {
                    ToastUtils.showSingleToast(context,"该运单状态无法重新发送消息!");
                    return;
                } else {

                    if ( bean.isSelect == 0 ){
                        bean.setSelect(1);
                    }else {
                        bean.setSelect(0);
                    }
                    // Recounts from scratch rather than adding or subtracting one, so the count is
                    // right whatever the earlier state; for example, 4 of 4 rows selected sets
                    // allSelected and shows the checked icon.
                    selectedCount = 0;
                    for (int i = 0; i < messages.size(); i++) { // 统计选中数量
                        if (messages.get(i).isSelect == 1) {
                            selectedCount++;
                        }
                    }
                    allSelected = (selectedCount == messages.size()); // 如果选中数量等于总数，则全选状态为true
                    updateSelectAllState();
                }
            }
        });
    }

    @Override
    public void refreshMessages() {
        // Records the batch just sent and the current time; isResendInProgress reads both to block
        // overlapping resends for one minute.
        SpUtils.putString(context, "one_minute_message", new Gson().toJson(selectedMessages));
        SpUtils.putLong(context, "Minute", System.currentTimeMillis());
        selectedCount = 0;
        allSelected = false;
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        ToastUtils.showSingleToast(context, "已请求发送");
        // Re-runs the search from the text field, which reloads page 1 of the current text.
        binding.orderSearchSearch.performClick();
        // Redraws the icon and labels with the counters reset above.
        updateSelectAllState();
    }

    @Override
    public List<MessageBean> getMessages() {
        // Returns the selection built when the resend button was pressed, not the full result
        // list.
        return selectedMessages;
    }

    @Override
    public void setMessages(List<MessageBean> messages) {
        // A fresh search or refresh replaces the list and zeroes selectedCount; load-more keeps
        // the existing rows and appends.
        if (isLoadingMore == false) {
            this.messages.clear();
            this.selectedCount = 0;
        }
        binding.rlRefresh.finishRefresh();
        binding.rlRefresh.finishLoadMore();
        if (messages != null && messages.size() > 0) {
            // All rows are renumbered from the top each time: with totalCount 25 and 20 rows on
            // page 1, the first row shows 25 and the first row of page 2 shows 5.
            if (pageNum == 1) {
                totalCount =messages.get(0).getTotalCount();
            }
            binding.orderSearchFoot.setVisibility(View.GONE);
            this.messages.addAll(messages);
            for (int i = 0; i < this.messages.size(); i++) {
                this.messages.get(i).setTotalCount((totalCount - i)); // 设置展示序号
            }
            messageAdapter.notifyDataSetChanged();
        } else {
            // An empty result still finishes both refresh indicators, and on a later page the rows
            // already shown are kept.
            if (pageNum == 1) {
                ToastUtils.showSingleToast(context, "未查询到消息");
            } else {
                ToastUtils.showSingleToast(context, "无更多消息");
            }
            binding.orderSearchFoot.setVisibility(View.GONE);
            if (messages != null) {
                this.messages.addAll(messages);
            }
            messageAdapter.notifyDataSetChanged();
        }
        // Cleared after every response, so the next refresh or search replaces the list.
        isLoadingMore = false;
    }

    @Override
    protected String getTitleText() {
        return "消息重发";
    }
}
