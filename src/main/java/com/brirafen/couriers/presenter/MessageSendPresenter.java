/*
 * Presenter that submits the view's message parameters and message list through an SmsMessageModel
 * and, when the server reports success, tells the view to clear its messages. A transport failure
 * and a false result flag both end in a fixed toast, so the server's own error text is never shown
 * here.
 */
package com.brirafen.couriers.presenter;

import android.content.Context;

import com.brirafen.couriers.callback.TypedCallback;
import com.brirafen.couriers.db.bean.MessageBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.contract.ListRefreshView;
import com.brirafen.couriers.contract.MessageModel;
import com.brirafen.couriers.contract.MessageView;
import com.brirafen.couriers.model.SmsMessageModel;
import com.brirafen.couriers.util.ToastUtils;
import com.lwb.framelibrary.avtivity.presenter.BasePresenter;

import java.util.List;
import java.util.Map;

public class MessageSendPresenter extends BasePresenter<MessageView, MessageModel>
        implements ListRefreshView<MessageView> {
    public MessageSendPresenter(Context context) {
        super(context);
    }

    @Override
    public MessageModel createModel() {
        return new SmsMessageModel(mContext);
    }

    @Override
    public void refreshList() {
        // Both values are read from the view when refreshList is called, so a view must be
        // attached at that moment.
        Map<String, String> taskMap = getView().getMessageParams();
        List<MessageBean> messageList = getView().getMessageList();

        getModel().requestMessageRead(taskMap, messageList, new TypedCallback<ResponseBooleanBean>() {

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ToastUtils.showSingleToast(mContext, "服务器异常");
            }

            @Override
            public void onSuccess(ResponseBooleanBean output) {
                // Messages are cleared only on a true result flag and only if the view is still
                // attached; a false flag leaves the list unchanged.
                if (output.isExcuteResult()) {
                    if (getView() != null) {
                        getView().clearMessages();
                    }
                } else {
                    ToastUtils.showSingleToast(mContext, "发送失败");
                }
            }

        });
    }
}
