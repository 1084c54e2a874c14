/*
 * Lists system messages with an icon, a title, content, a time and an unread marker. Icons and
 * titles can come from the message itself or from the IconBean list given to applyIcons, matched
 * by message type. Tapping a message sends a mark-as-read request to the server, then opens either
 * the lease order screen or the message detail screen.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.SystemMessageBean;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.MoneyUtil;
import com.brirafen.couriers.util.SpanUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.utils.glide.GlideUtils;
import com.brirafen.couriers.view.message.activity.SystemMessageInfoActivity;
import com.brirafen.couriers.view.work.activity.LeaseOrderInfoActivity;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SystemMessageAdapter extends BaseRecyclerAdapter<SystemMessageBean> {

    /**
     * Icon definitions keyed by message type as a string. The list stays empty until applyIcons is
     * called, and until then findIcon returns null.
     */
    private List<IconBean> iconList = new ArrayList<>();

    public SystemMessageAdapter(Context context, List<SystemMessageBean> data) {
        super(context, data, R.layout.item_message_system_model);
    }

    /**
     * 设置系统消息为已读
     *
     * @param uniqueId
     */
    private void updateSystemStatus(int uniqueId) {
        // The request uses the station parameters plus the message's UniqueId, and it is signed
        // into a body with the current account token.
        Map<String, String> params = AccountHelper.buildStationParams(context);
        params.put("UniqueId", uniqueId + "");
        RequestBody body = TgaLogger.buildBody(params, AccountHelper.getToken());
        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        // The success result is ignored and failures are only logged, so the click goes on to open
        // its screen without waiting for this request.
        companion.unwrapResponse(companion.getInstance().getCommonApi().updateSystemStatus(body)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>(){
            @Override
            public void onSuccess(ResponseBooleanBean bean) {

            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e("TGA", code + "-updateSystemStatus-" + msg);
            }
        });
    }

    @Override
    protected void convert(final Context context, ViewHolder holder, final SystemMessageBean model, int postion) {
        ImageView icon = (ImageView) holder.findView(R.id.item_message_model_icon);
        TextView name = (TextView) holder.findView(R.id.item_message_model_name);
        TextView content = (TextView) holder.findView(R.id.item_message_model_content);

        // A message without a title takes both its picture and its name from the matching icon
        // definition. When no definition matches, the icon and name views are left unchanged.
        if (StringUtils.isEmpty(model.getTitle())) {
            IconBean oldIcon = findIcon(model.getMsgType());
            if (oldIcon != null){
                // The looked-up URL is copied onto the model, so the message keeps it after this
                // binding.
                model.setPicUrl(oldIcon.getPicUrl());
                GlideUtils.loadWithPlaceholder(context, oldIcon.getPicUrl(), icon);
                name.setText(oldIcon.getName());
            }
        } else {
            GlideUtils.loadWithPlaceholder(context, model.getPicUrl(), icon);
            name.setText(model.getTitle());
        }

        // Message types 1, 2, 3, 4, 11 and 24 carry an amount.
        switch (model.getMsgType()) {
            // 带金额的消息，金额高亮显示
            case 1:
            case 2:
            case 3:
            case 4:
            case 11:
            case 24:
                // ChangeFunds is divided by 100 before formatting, for example 1250 becomes 12.5.
                // The same formatted string is highlighted in blue inside the content text.
                content.setText(SpanUtils.highlight(model.getTwoName() + "   ￥" + MoneyUtil.format(model.getChangeFunds() / 100.0F), MoneyUtil.format(model.getChangeFunds() / 100.0F) + "", context.getResources().getColor(R.color.tab_bar_blue)));
                break;
            default:
                holder.setText2(R.id.item_message_model_content, model.getRemindContent());
                content.setText(model.getRemindContent());
                break;
        }
        holder.setText2(R.id.item_message_model_time, model.getCreateTime());
        ImageView readIcon = (ImageView) holder.findView(R.id.item_message_model_read);
        // The unread marker is hidden once the message status is true and shown while it is false.
        if (model.isMsgStatus()) {
            readIcon.setVisibility(View.GONE);
        } else {
            readIcon.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSystemStatus(model.getUniqueId());
                // Message types 13 and 15 are lease orders and open the lease screen with the
                // order number. Every other type opens the detail screen with the whole bean and
                // come_page 0.
                switch (model.getMsgType()) {
                    // 租赁订单消息
                    case 13:
                    case 15:
                        context.startActivity(new Intent(context, LeaseOrderInfoActivity.class)
                                .putExtra("params_one", model.getOrderNumber()));
                        break;
                    default:
                        context.startActivity(new Intent(context, SystemMessageInfoActivity.class)
                                .putExtra("SystemMessageBean", model)
                                .putExtra("come_page", 0));
                        break;
                }
            }
        });
    }

    /**
     * Compares the message type, written as a decimal string, with each icon key and returns the
     * first match, or null when none matches.
     */
    public IconBean findIcon(int msgType) {
        for (int i = 0; i < iconList.size(); i++) {
            if (StringUtils.isEquals(msgType + "", iconList.get(i).getKey())) {
                return iconList.get(i);
            }
        }
        return null;
    }

    /**
     * Stores the definitions for later findIcon calls, then fills the title and picture of
     * matching messages already in the list and redraws.
     */
    public void applyIcons(List<IconBean> iconList) {
        this.iconList = iconList;
        for (int a = 0; a < iconList.size(); a++) {
            for (int b = 0; b < items.size(); b++) {
                if (StringUtils.isEquals(items.get(b).getMsgType() + "", iconList.get(a).getKey())) {
                    items.get(b).setTitle(iconList.get(a).getName());
                    items.get(b).setPicUrl(iconList.get(a).getPicUrl());
                    // The break stops after the first message of each type, so any later messages
                    // of that type are filled through findIcon when they are bound.
                    break;
                }
            }
        }
        notifyDataSetChanged();

    }


}
