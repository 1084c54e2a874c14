/*
 * Presenter for an SMS list backed by SmsRetryModel. searchMessages queries messages by keyword
 * and page and gives them to the view. resendMessages submits the view's params and message list
 * through markMessagesRead and asks the view to refresh when the result flag is true. Loading is
 * shown before the query and hidden in both of its callbacks while the view is attached.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.MessageBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.contract.MessageModel2;
import com.brirafen.couriers.contract.MessageView2;
import com.brirafen.couriers.contract.MessageWarningView;
import com.brirafen.couriers.model.SmsRetryModel;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.List;
import java.util.Map;

public class SmsMessagePresenter extends BasePresenter<MessageView2, MessageModel2>
        implements MessageWarningView<MessageView2> {

    public SmsMessagePresenter(Context context) {
        super(context);
    }

    @Override
    public MessageModel2 createModel() {
        return new SmsRetryModel(mContext);
    }

    /**
     * 查询短信列表
     */
    @Override
    public void searchMessages(String key, final int page) {
        getView().showLoading();
        Map<String, String> taskMap = AccountHelper.buildAuthRequestParams(getView());
        // The keyword is put into the map as given; only Keyword and Page change between searches.
        taskMap.put("Keyword", key);
        // -1 is sent for the send-status filter.
        taskMap.put("MsgSendStatus", "-1");
        // The page is sent as a decimal string, so page 2 becomes "2".
        taskMap.put("Page", "" + page);
        String token = AccountHelper.getToken();

        getModel().queryMessages(taskMap, token, new TypedCallback<List<MessageBean>>() {



            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // The view may have detached during the request, so it is checked before hiding
                // loading or showing results.
                if (getView() != null) {
                    getView().hideLoading();
                    ToastUtils.showToastIfNotNull(mContext, errorMsg);
                }
            }

            @Override
            public void onSuccess(List<MessageBean> output) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().setMessages(output);
                }
            }

        });
    }

    /**
     * 提交界面的消息列表
     */
    @Override
    public void resendMessages(List<MessageBean> messages) {
        // The request uses the view's own params and message list, so a view must be attached at
        // call time.
        Map<String, String> taskMap = getView().getRequestParams();
        List<MessageBean> messageItems = getView().getMessages();


        getModel().markMessagesRead(taskMap, messageItems,
                new TypedCallback<ResponseBooleanBean>() {

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // The server's error text is shown even if the view has detached.
                        ToastUtils.showSingleToast(mContext, errorMsg);
                    }

                    @Override
                    public void onSuccess(ResponseBooleanBean output) {
                        // A false result flag shows a fixed toast and leaves the list as it is; a
                        // true flag refreshes only if the view is still attached.
                        if (output.isExcuteResult()) {
                            if (getView() != null) {
                                getView().refreshMessages();
                            }
                        } else {
                            ToastUtils.showSingleToast(mContext, "请求发送失败");
                        }
                    }

                });
    }

}
