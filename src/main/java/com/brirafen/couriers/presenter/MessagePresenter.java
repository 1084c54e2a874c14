/*
 * Presenter for a message list that builds an authenticated query from a keyword and a page, asks
 * an SmsMessageModel for the matching messages and hands them to the attached view. A second
 * action sends the view's current query and items back to the model, and asks the view to refresh
 * when the server's result flag is true. The view's empty-list state is shown before the query and
 * cleared in both callbacks. Callbacks re-check the view because it may detach while a request is
 * in flight.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.MessageBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.contract.MessageListView;
import com.brirafen.couriers.contract.MessageListView2;
import com.brirafen.couriers.contract.MessageModel;
import com.brirafen.couriers.model.SmsMessageModel;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.List;
import java.util.Map;

public class MessagePresenter extends BasePresenter<MessageListView2, MessageModel>
        implements MessageListView<MessageListView2> {

    public MessagePresenter(Context context) {
        super(context);
    }

    @Override
    public MessageModel createModel() {
        return new SmsMessageModel(mContext);
    }

    @Override
    public void showMessageError(String keyword, final int page) {
        // The empty-list state is set before the request so that either callback can clear it; a
        // view must be attached when this is called.
        getView().showEmptyList();
        Map<String, String> taskMap = AccountHelper.buildAuthRequestParams(getView());
        taskMap.put("Keyword", keyword);
        // Both status filters are sent as "-1" on every query, so only Keyword and Page vary
        // between calls.
        taskMap.put("SmsSendStatus", "-1");
        taskMap.put("ExpressInType", "-1");
        // The page is sent as its decimal string; for example page 3 becomes "3".
        taskMap.put("Page", "" + page);
        String token = AccountHelper.getToken();

        getModel().requestMessages(taskMap, token, new TypedCallback<List<MessageBean>>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // The view may have detached during the request, so it is checked again before any
                // UI work.
                if (getView() != null) {
                    getView().hideEmptyList();
                    ToastUtils.showToastIfNotNull(mContext, errorMsg);
                }
            }

            @Override
            public void onSuccess(List<MessageBean> output) {
                if (getView() != null) {
                    getView().hideEmptyList();
                    getView().showMessageItems(output);
                }
            }

        });
    }

    @Override
    public void showMessages(List<MessageBean> messages) {
        // The request is built from the view's own query map and item list, so a view must be
        // attached at call time.
        Map<String, String> taskMap = getView().getMessageQuery();
        List<MessageBean> messageItems = getView().getMessageItems();

        getModel().requestMessageRead(taskMap, messageItems, new TypedCallback<ResponseBooleanBean>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // The server's error text is shown even if the view has since detached.
                ToastUtils.showSingleToast(mContext, errorMsg);
            }

            @Override
            public void onSuccess(ResponseBooleanBean output) {
                // A delivered response with a false result flag counts as a rejection and shows a
                // fixed toast instead of refreshing.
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
