/*
 * Shows courier SMS message records fetched page by page from the server, lets the user filter
 * them by send status, select eligible rows and ask the server to resend them. loadMessages fills
 * the shared messageList in place; the adapter renders that same list, and each MessageBean
 * carries its own isSelect flag, which selectedCount and isAllSelected summarize for the header
 * and resend button. A resend goes through the confirm dialog into resendSelected. resendSelected
 * first refuses a batch that shares an express number with the batch stored in SpUtils less than
 * sixty seconds earlier. A successful resend marks the rows with status 5 and clears the
 * selection.
 */
package com.brirafen.couriers.view.work.activity;

import com.bigkoo.pickerview.OptionsPickerView;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.adapter.SmsMessageAdapter;
import com.brirafen.couriers.binding.CourierMessageBinding;
import com.brirafen.couriers.db.bean.MessageBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.SmsSendAgainUpBean;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.JsonUtils;
import com.brirafen.couriers.net.crypto.ParamEncryptor;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.DateUtils;
import com.brirafen.couriers.util.KeyboardUtil;
import com.brirafen.couriers.util.SpUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.view.message.activity.EditMessageActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.SearchDeliverDialog;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.brirafen.jd.courier.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

//快递消息界面
public class CourierMessageActivity extends BaseVBActivity<CourierMessageBinding, BaseView, BasePresenter<BaseView>> {
    /**
     * Created lazily by showLoading and reused for every request; hideLoading and onDestroy check
     * it for null.
     */
    private LoadingDialog loadingDialog;
    private SmsMessageAdapter messageAdapter;
    /**
     * Built once in initStatusPicker; onClick checks for null before showing it.
     */
    private OptionsPickerView statusPicker;
    /**
     * One dialog reused for every resend tap; onClick resets its texts and replaces its listener
     * each time.
     */
    private SearchDeliverDialog confirmDialog;

    /**
     * Starts false and is rewritten by toggleSelectAll, updateSelectAllState and card clicks;
     * refreshSelectUi only reads it to pick the icon.
     */
    private Boolean isAllSelected = false;
    /**
     * The same instance is handed to SmsMessageAdapter, so it is only cleared and appended, never
     * reassigned, or the adapter would keep rendering the old list.
     */
    private List<MessageBean> messageList = new ArrayList<>();
    private List<String> statusNames = new ArrayList<String>();
    /**
     * Rebuilt from the isSelect flags at each resend; isRecentlyRequested and the success callback
     * both read it after that.
     */
    List<MessageBean> selectedMessages = new ArrayList<>();//选中的消息


    /**
     * Sent as MsgSendStatus; "-1" pairs with the initial "全部" label, and the picker sets the other
     * codes.
     */
    private String msgSendStatus = "-1";
    /**
     * One-based page requested next; load more increments it first, and an empty or failed page
     * steps it back.
     */
    private int pageNo = 1;
    /**
     * True only from onLoadMore until its response arrives, and decides whether results replace or
     * extend messageList.
     */
    private boolean isLoadingMore = false;
    /**
     * Taken from the first row of page 1 and used to number rows in descending order.
     */
    private int totalCount = 0;


    /**
     * Count of rows with isSelect == 1, kept in step by hand; refreshSelectUi prints it without
     * recounting.
     */
    private int selectedCount = 0;

    private String smartStatusName = "智能柜";

    /**
     * When not all selected, marks only rows with a receiver mobile and status 1, 3 or 4 and
     * counts them; otherwise clears every row. Example: 5 rows, 2 of them with status 2, gives a
     * count of 3, and isAllSelected is still set true.
     */
    private void toggleSelectAll() {
        if (messageList.size() == 0) {
            ToastUtils.showSingleToast(mContext, "没有可以选择的消息");
        } else {
            if (!isAllSelected) {
                selectedCount=0;
                for (int i = 0; i < messageList.size(); i++) {
                   MessageBean e=messageList.get(i);
                    if (StringUtils.isNotEmpty(e.getReceiverMobile()) && ((e.getMsgStatus() == 1 || e.getMsgStatus() == 3 || e.getMsgStatus() == 4))) {
                        e.setSelect(1);
                        selectedCount++;
                    }
                }
                isAllSelected = true;
                binding.ivSelectState.setImageResource(R.drawable.checked);
            } else {
                for (int i = 0; i < messageList.size(); i++) {
                    messageList.get(i).setSelect(0);
                }
                binding.ivSelectState.setImageResource(R.drawable.oval_5);
                selectedCount = 0;
                isAllSelected = false;
            }


            // The flags were changed directly on the shared beans, so the adapter must be told
            // before the counts are shown.
            messageAdapter.notifyDataChanged();
            binding.tvSelectCount.setText("全选(" + selectedCount + ")");
            binding.btnSendAgain.setText("重发消息" + "(" + selectedCount + ")");
        }
    }

    /**
     * 刷新选择数量UI
     */
    private void refreshSelectUi() {
        // Uses isAllSelected and selectedCount as given, so callers must set both before calling.
        if (!isAllSelected) {
            binding.ivSelectState.setImageResource(R.drawable.oval_5);
        } else {
            binding.ivSelectState.setImageResource(R.drawable.checked);
        }
        messageAdapter.notifyDataChanged();
        binding.tvSelectCount.setText("全选(" + selectedCount + ")");
        binding.btnSendAgain.setText("重发消息" + "(" + selectedCount + ")");

    }

    /**
     * True only when the last successful resend was under 60,000 ms ago and any express number in
     * that stored batch matches one in selectedMessages. Example: stored at t, checked at t+45 s
     * with a shared number gives true; at t+61 s it gives false without reading the list.
     */
    private boolean isRecentlyRequested() {

        long time = SpUtils.getLong(mContext, "Minute", 0);
        // A stored time of 0, the default, means no resend has been saved yet.
        if (time != 0) {
            if (System.currentTimeMillis() - time < 60 * 1000) {
                List<MessageBean> list = new ArrayList<>();
                String jsonData = SpUtils.getString(mContext, "one_minute_message", "");
                try {
                    // Any exception while parsing or adding is caught and leaves the list empty,
                    // so the check then returns false.
                    list.addAll(new Gson().fromJson(jsonData, new TypeToken<List<MessageBean>>() {
                    }.getType()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < selectedMessages.size(); j++) {
                            if (list.get(i).getExpressNo().equals(selectedMessages.get(j).getExpressNo())) {
                                return true;
                            }
                        }
                    }
                }


            }
        }
        return false;
    }


    /**
     * Every listener is this activity, so each tap is routed to onClick; ids without a case there
     * reach only super.onClick.
     */
    private void bindClickListeners() {
        binding.btnSearch.setOnClickListener(this);
        binding.tvStartTime.setOnClickListener(this);
        binding.tvEndTime.setOnClickListener(this);
        binding.llAllCheck.setOnClickListener(this);
        binding.btnSendAgain.setOnClickListener(this);
        binding.llSelectState.setOnClickListener(this);
    }


    private void resendSelected() {
        // Selection is read from the row flags, not from selectedCount, so the batch matches what
        // the adapter shows.
        selectedMessages.clear();
        for (int i = 0; i < messageList.size(); i++) {
            if (messageList.get(i).isSelect == 1) {
                selectedMessages.add(messageList.get(i));
            }
        }
        if (selectedMessages.size() == 0) {
            ToastUtils.showSingleToast(mContext, "未选中任何消息");
        } else {
            //判断一分钟内是否有相同的消息在发送 有的话提示
            if (isRecentlyRequested()) {
                ToastUtils.showSingleToast(mContext, "消息重发中，请稍等");
            } else {
                showLoading();
                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                // The serialized batch is put under "Data" before signing, so the signature covers
                // the message list as well as the station parameters.
                Map<String, String> json = AccountHelper.buildStationParams(mContext);
                SmsSendAgainUpBean smsSendAgainUpBean = new SmsSendAgainUpBean(json);
                smsSendAgainUpBean.setDataToString(selectedMessages);
                json.put("Data", smsSendAgainUpBean.getDataToString());
                String sign = ParamEncryptor.sign(json, userInfo.getToken());
                smsSendAgainUpBean.setSignature(sign);
                // The request body is the bean, carrying the signature, not the signed map.
                String strEntity = new Gson().toJson(smsSendAgainUpBean);
                RequestBody requestBody = JsonUtils.toRequestBody(strEntity);
                HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getDataApi().resendSms(requestBody)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
                    @Override
                    public void onFailure(int code, String errMsg) {
                        // Skips all view and dialog work once the activity is finishing or
                        // destroyed.
                        if (isFinishingOrDestroyed()) {
                            return;
                        }

                        hideLoading();
                        ToastUtils.showSingleToast(mContext, errMsg);
                    }

                    @Override
                    public void onSuccess(ResponseBooleanBean bean) {
                        if (isFinishingOrDestroyed()) {
                            return;
                        }
                        hideLoading();
                        if (bean.isExcuteResult()) {
                            ToastUtils.showSingleToast(mContext, "已请求发送");
                            // Saves the batch and its time only on success; isRecentlyRequested
                            // reads these two keys to block repeats for sixty seconds.
                            SpUtils.putString(mContext, "one_minute_message", new Gson().toJson(selectedMessages));
                            SpUtils.putLong(mContext, "Minute", System.currentTimeMillis());
                            // Status 5 lies outside 1, 3 and 4, so select all skips these rows,
                            // and card clicks reject them.
                            markAsRequested(selectedMessages);
                            selectedCount = 0;
                            isAllSelected = false;
                            refreshSelectUi();
                        } else {
                            ToastUtils.showSingleToast(mContext,  "请求发送失败");
                        }
                    }
                });
            }
        }

    }

    /**
     * 加载消息列表
     */
    private void loadMessages() {
        showLoading();
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // The request needs the user token for signing, so nothing is sent without a logged-in
        // user.
        if (userInfo == null) return;

        Map<String, String> json = AccountHelper.buildStationParams(mContext);
        json.put("MsgSendStatus", msgSendStatus);
        json.put("Keyword", "");
        // Page is sent as a decimal string, like every other value in the map.
        json.put("Page", pageNo + "");


        // Signs the parameter map with the user token before it is serialized into the body.
        ParamEncryptor.addSignature(json, userInfo.getToken());
        RequestBody requestBody = JsonUtils.toRequestBody(JsonUtils.toJson(json));
        HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getDataApi().getMessageList(requestBody))
                .subscribe(new ErrorHandlingObserver<List<MessageBean>>() {
                    @Override
                    public void onSuccess(List<MessageBean> item) {
                        if (isFinishingOrDestroyed()) { return; }
                        hideLoading();
                        binding.smlRefresh.finishLoadMore();
                        binding.smlRefresh.finishRefresh();

                        // A refresh or a new filter replaces the list; load more keeps the earlier
                        // rows.
                        if (!isLoadingMore) {
                            messageList.clear();
                        }

                        if (item != null && item.size() > 0) {
                            if (pageNo == 1) {
                                // Only page 1 resets totalCount, so later pages keep numbering
                                // from the first page's total.
                                totalCount = item.get(0).getTotalCount();
                            }
                            for (MessageBean messageBean : item) {
                                // Incoming rows always start unselected, so appending them leaves
                                // the existing count valid.
                                messageBean.setSelect(0);

                            }
                            messageList.addAll(item);
                            // Renumbers every row as totalCount minus its index. Example: a total
                            // of 30 with 25 rows gives 30 down to 6.
                            for (int i = 0; i < messageList.size(); i++) {
                                messageList.get(i).setTotalCount(totalCount - i);
                            }
                        } else {
                            // An empty page steps back, so the next load more asks for the same
                            // page again; for example page 3 empty leaves pageNo at 2.
                            if(pageNo>1){
                                pageNo--;
                            }
                        }


                        // On append the old flags survive, so the count is kept; on replace every
                        // row is new and unselected.
                        if (!isLoadingMore) {
                            selectedCount = 0;
                        }

                        // Appended rows are unselected, so an all-selected header drops back to
                        // partial here.
                        updateSelectAllState(); // 统一处理UI
                        messageAdapter.notifyDataChanged();
                        isLoadingMore = false;
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        if (isFinishingOrDestroyed()) { return; }

                        hideLoading();
                        binding.smlRefresh.finishLoadMore();
                        binding.smlRefresh.finishRefresh();


                        // A failed refresh empties the list; a failed load more keeps the rows and
                        // undoes the page increment made in onLoadMore.
                        if (!isLoadingMore) {
                            messageList.clear();
                            selectedCount = 0;
                        } else {
                            if (pageNo > 1) pageNo--; // 加载失败回退页码
                        }

                        updateSelectAllState();
                        isLoadingMore = false;

                        ToastUtils.showSingleToast(mContext, errMsg);
                    }
                });
    }


    /**
     * Examples: 0 of 0 gives false, 3 of 3 gives true, 3 of 5 gives false.
     */
    private void updateSelectAllState() {
        // 严格校验全选条件
        boolean shouldSelectAll = (selectedCount == messageList.size()) && (selectedCount != 0);
        isAllSelected = shouldSelectAll;
        refreshSelectUi();
    }

    /**
     * 标记已发送的消息
     */
    private void markAsRequested(List<MessageBean> list) {
        //将发送的改为重发中
        for (int j = 0; j < list.size(); j++) {

            for (int i = 0; i < messageList.size(); i++) {
                MessageBean e = messageList.get(i);
                if (list.get(j).getExpressNo().equals(e.getExpressNo())) {
                    e.setMsgStatus(5);
                    e.isSelect = 0;
                }
            }
        }

    }


    /**
     * Initial label shown in tvSelectType, matching msgSendStatus "-1".
     */
    private String selectedStatusName = "全部";

    /**
     * Maps each picked label to its MsgSendStatus code: 全部 -1, 发送中 2, 成功 3, 失败 4, 重新发送中 5, 重发成功 6,
     * 重发失败 7. Select all is disabled and greyed for 2, 5, 6 and 7, the same statuses that card
     * clicks reject.
     */
    private void initStatusPicker() {
        OptionsPickerView.Builder statusPickerBuilder = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes statusNames, so the order filled in initExtraViews is the order
                // shown by the picker.
                String selectedStatus = statusNames.get(options1);
                selectedStatusName = selectedStatus;
                binding.tvSelectType.setText(statusNames.get(options1));


                switch (selectedStatusName) {
                    case "全部":
                        binding.llAllCheck.setEnabled(true);
                        msgSendStatus = "-1";
                        binding.llAllCheck.setBackgroundColor(getResources().getColor(R.color.primarywhite));
                        break;
                    case "发送中":
                        msgSendStatus = "2";
                        binding.llAllCheck.setEnabled(false);
                        binding.llAllCheck.setBackgroundColor(getResources().getColor(R.color.tool_bar_color));
                        break;
                    case "重新发送中":
                        binding.llAllCheck.setEnabled(false);
                        msgSendStatus = "5";
                        binding.llAllCheck.setBackgroundColor(getResources().getColor(R.color.tool_bar_color));
                        break;
                    case "重发成功":
                        binding.llAllCheck.setEnabled(false);
                        msgSendStatus = "6";
                        binding.llAllCheck.setBackgroundColor(getResources().getColor(R.color.tool_bar_color));
                        break;
                    case "重发失败":
                        binding.llAllCheck.setEnabled(false);
                        msgSendStatus = "7";
                        binding.llAllCheck.setBackgroundColor(getResources().getColor(R.color.tool_bar_color));
                        break;
                    case "失败":
                        binding.llAllCheck.setEnabled(true);
                        msgSendStatus = "4";
                        binding.llAllCheck.setBackgroundColor(getResources().getColor(R.color.primarywhite));
                        break;
                    case "成功":
                        binding.llAllCheck.setEnabled(true);
                        msgSendStatus = "3";
                        binding.llAllCheck.setBackgroundColor(getResources().getColor(R.color.primarywhite));
                        break;
                }
                // A new filter restarts at page 1 and replaces the whole list.
                pageNo = 1;
                isLoadingMore = false;
                loadMessages();
            }
        });
        statusPickerBuilder.setTitleText("消息状态");
        statusPicker = statusPickerBuilder.build();
        // Reads statusNames, which must already be filled; initExtraViews adds all seven labels
        // before calling this.
        statusPicker.setPicker(statusNames);
        statusPicker.setKeyBackCancelable(true);


    }


    @Override
    protected CourierMessageBinding createContentBinding() {
        return CourierMessageBinding.inflate(getLayoutInflater());
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "消息重发";
    }

    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        statusNames.add("全部");
        statusNames.add("发送中");
        statusNames.add("成功");
        statusNames.add("失败");
        statusNames.add("重新发送中");
        statusNames.add("重发成功");
        statusNames.add("重发失败");
        initStatusPicker();
        loadMessages();

    }


    //功能设置
    @Override
    protected void initData() {
        // The right toolbar image opens the search screen through onRightImageClick.
        setRightImage(true, R.drawable.search_icon);
        bindClickListeners();

        binding.tvSelectType.setText(selectedStatusName);
        binding.tvDistribute.setText(smartStatusName);


        //开始结束时间

        binding.tvStartTime.setText(DateUtils.today());
        binding.tvEndTime.setText(DateUtils.today());

        binding.messageStateRecy.setLayoutManager(new LinearLayoutManager(this));
        // Shares messageList, so every later change needs only a notify call.
        messageAdapter = new SmsMessageAdapter(this, messageList);
        binding.messageStateRecy.setAdapter(messageAdapter);
        confirmDialog = new SearchDeliverDialog(mContext);
        binding.smlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                if (isFinishingOrDestroyed()) {
                    return;
                }

                // The page is advanced before the request; loadMessages steps it back if the page
                // comes back empty or fails.
                pageNo++;
                isLoadingMore = true;
                loadMessages();
            }

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                if (isFinishingOrDestroyed()) {
                    return;
                }

                // A pull to refresh restarts at page 1 with the current status filter.
                pageNo = 1;
                isLoadingMore = false;
                loadMessages();
            }
        });
    }


    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        // Rows without a receiver mobile or with status 2, 5, 6 or 7 are rejected; otherwise the
        // flag flips and every row is recounted, not just adjusted by one.
        messageAdapter.setOnChildClickListener(R.id.card_view, new recycler.adapter.OnChildClickListener() {
            @Override
            public void onChildClick(final View view, final int position) {
                MessageBean e = messageList.get(position);
                if (StringUtils.isEmpty(e.getReceiverMobile())) {
                    ToastUtils.showSingleToast(mContext, "该运单状态无法重新发送消息!");
                } else {
                    if (e.getMsgStatus() == 2 || e.getMsgStatus() == 5 || e.getMsgStatus() == 6 || e.getMsgStatus() == 7) {
                        ToastUtils.showSingleToast(mContext, "该运单状态无法重新发送消息!");
                    } else {
                        if (e.isSelect == 0) {
                            e.setSelect(1);
                        } else {
                            e.setSelect(0);
                        }
                        selectedCount=0;
                        for (int i = 0; i < messageList.size(); i++) {
                            if(messageList.get(i).isSelect==1){
                                selectedCount++;
                            }
                        }

                        // This requires every row to be selected, including rows select all would
                        // skip, so a single ineligible row keeps it false.
                        isAllSelected = selectedCount == messageList.size() ? true : false;
                        // 更新UI
                        refreshSelectUi();
                    }

                }
            }
        });
        // Blocks the same four statuses as card clicks but does not check the mobile, then opens
        // the edit screen with request code 1001 and a fixed distributeWay of 202.
        messageAdapter.setOnChildClickListener(R.id.iv_edit, new recycler.adapter.OnChildClickListener() {
            @Override
            public void onChildClick(final View view, final int position) {
                if (messageList.get(position).getMsgStatus() == 2 || messageList.get(position).getMsgStatus() == 5 || messageList.get(position).getMsgStatus() == 6 || messageList.get(position).getMsgStatus() == 7) {
                    ToastUtils.showSingleToast(mContext, "该运单状态无法重新编辑!");
                } else {
                    //编辑运单
                    MessageBean messageBean = messageList.get(position);
                    Intent intent = new Intent(mContext, EditMessageActivity.class);
                    intent.putExtra("company", messageBean.getExpressCompanyId());
                    intent.putExtra("smsNumber", messageBean.getExpressNo());
                    intent.putExtra("quhuoCode", messageBean.getPickupCode());
                    intent.putExtra("phoneNumber", messageBean.getReceiverMobile());
                    intent.putExtra("distributeWay", 202);
                    intent.putExtra("stationId", messageBean.getStationId());
                    startActivityForResult(intent, 1001);

                }

            }
        });
    }

    @Override
    protected void onRightImageClick() {
        super.onRightImageClick();
        // Opens the search screen; nothing comes back to this activity from it.
        Intent intent = new Intent(mContext, MessageSearchActivity3.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_all_check://全选
                toggleSelectAll();
                break;
            case R.id.btn_send_again://重发
                // Both a created dialog and at least one selected row are needed; confirming calls
                // resendSelected, which collects the rows again from their flags.
                if (confirmDialog != null && selectedCount > 0) {
                    confirmDialog.show();

                    confirmDialog.setSearchFieldText("消息重发确认");
                    confirmDialog.setContent("你有" + this.selectedCount + "件包裹需要重发消息");
                    confirmDialog.setCancelSearchText("取消");
                    confirmDialog.setSearchAgainText("确认重发");
                    // Replacing the listener on every tap leaves only the latest binding active.
                    confirmDialog.setOnSearchActionListener(new SearchDeliverDialog.OnSearchActionListener() {
                        @Override
                        public void onAction(View view) {
                            switch (view.getId()) {
                                case R.id.btn_cancel_search:
                                    confirmDialog.dismiss();
                                    break;
                                case R.id.btn_search_again:
                                    resendSelected();
                                    break;
                            }
                        }
                    });
                } else {
                    ToastUtils.showSingleToast(mContext, "未选中任何消息");
                }
                break;
            case R.id.ll_select_state://选择状态
                if (statusPicker != null) {
                    // Hides the soft keyboard so it does not cover the picker.
                    KeyboardUtil.hideKeyboard(this);
                    statusPicker.show();
                }
                break;


        }
    }


    /**
     * Creates the shared dialog on demand; the else branch shows an existing dialog only when it
     * is hidden, so repeated calls do not stack.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        } else if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    public void hideLoading() {
        // The null check lets this run before any dialog exists, as the request callbacks and
        // onDestroy may do.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-showing loading dialog so it does not outlive the activity window.
        hideLoading();
    }


}
