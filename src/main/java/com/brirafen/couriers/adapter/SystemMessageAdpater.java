/*
 * Renders SystemMessageBean entries as rows with an icon, title, content, time and unread marker,
 * and on tap reports the message as read to the server, then opens a detail screen. Title and icon
 * come from the bean itself, or, when its title is empty, from an IconBean list matched by message
 * type. updateIcons stores that list, copies names and URLs into matching beans and redraws.
 * Money-change types show a highlighted amount converted from hundredths, and other types show the
 * remind text.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.bean.SystemMessageBean;
import com.brirafen.courier.net.ApiClient;
import com.brirafen.courier.net.callback.HttpCallback;
import com.brirafen.courier.net.request.RequestBodyFactory;
import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.utils.MoneyUtils;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.SpannableUtils;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.utils.glide.ImageLoader;
import com.brirafen.couriers.view.message.activity.SystemMessageInfoActivity;
import com.brirafen.couriers.view.work.activity.LeaseOrderInfoActivity;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class SystemMessageAdpater extends BaseRecycleAdapter<SystemMessageBean> {
    /**
     * Icon definitions keyed by message type as a string; updateIcons replaces the list as a
     * whole.
     */
    private List<IconBean> iconList = new ArrayList<>();

    public SystemMessageAdpater(Context context, List<SystemMessageBean> dataList) {
        super(context, dataList, R.layout.item_message_system_model);
    }

    @Override
    protected void convert(final Context context, BaseViewHolder holder, final SystemMessageBean item, int position) {
        ImageView iv_icon = holder.getView(R.id.item_message_model_icon);
        TextView tv_name = holder.getView(R.id.item_message_model_name);
        TextView tv_content = holder.getView(R.id.item_message_model_content);

        // Beans without a title fall back to the icon list by type; with no match, the icon and
        // name views are left untouched.
        if (StringUtils.isEmpty(item.getTitle())) {
            IconBean iconBean = findIconByType(item.getMsgType());
            if (iconBean != null) {
                ImageLoader.loadMessageIcon(context, iconBean.getPicUrl(), iv_icon);
                tv_name.setText(iconBean.getName());
            }
        } else {
            ImageLoader.loadMessageIcon(context, item.getPicUrl(), iv_icon);
            tv_name.setText(item.getTitle());
        }

        // Types 1 to 4 and 11 show the change amount divided by 100.0f, so 1234 becomes 12.34
        // before formatting. The formatted amount is passed separately so SpannableUtils can
        // colour that part in tab_bar_blue.
        switch (item.getMsgType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 11:
                tv_content.setText(SpannableUtils.highlight(item.getTwoName() + "" + MoneyUtils.format(item.getChangeFunds() / 100.0f), MoneyUtils.format(item.getChangeFunds() / 100.0f) + "", context.getResources().getColor(R.color.tab_bar_blue)));
                break;
            default:
                holder.setText2(R.id.item_message_model_content, item.getRemindContent());
                tv_content.setText(item.getRemindContent());
                break;
        }

        holder.setText2(R.id.item_message_model_time, item.getCreateTime());
        ImageView iv_read = holder.getView(R.id.item_message_model_read);
        // The marker is hidden for read messages and shown otherwise; both branches set it so
        // recycled rows stay correct.
        if (item.isMsgStatus()) {
            iv_read.setVisibility(View.GONE);
        } else
            iv_read.setVisibility(View.VISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The read request is asynchronous and failures are only logged, so the next
                // screen opens whatever the outcome; the bean's own status is not changed here.
                markAsRead(item.getUniqueId());

                // Types 13 and 15 open LeaseOrderInfoActivity with the order number under
                // params_one; every other type opens SystemMessageInfoActivity with the whole bean
                // and come_page 0.
                switch (item.getMsgType()) {
                    case 13:
                    case 15:
                        context.startActivity(new Intent(context, LeaseOrderInfoActivity.class)
                                .putExtra("params_one", item.getOrderNumber()));

                        break;
                    default:
                        context.startActivity(new Intent(context, SystemMessageInfoActivity.class)
                                .putExtra("SystemMessageBean", item).putExtra("come_page", 0));
                        break;
                }
            }
        });
    }

    /**
     * Because of the break, each icon is written only into the first bean whose type matches its
     * key. With two type-5 beans and an icon keyed "5", only the earlier bean gets the title; the
     * later one relies on findIconByType during convert.
     */
    public void updateIcons(List<IconBean> iconList) {
        this.iconList = iconList;
        for (int i = 0; i < iconList.size(); i++) {
            for (int j = 0; j < data.size(); j++) {
                if (StringUtils.isEqual(String.valueOf(data.get(j).getMsgType()), iconList.get(i).getKey())) {
                    data.get(j).setTitle(iconList.get(i).getName());
                    data.get(j).setPicUrl(iconList.get(i).getPicUrl());
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The type is turned into its decimal string and compared with each key; the first match is
     * returned, or null when none matches.
     */
    public IconBean findIconByType(int type) {
        for (int j = 0; j < iconList.size(); j++) {
            if (StringUtils.isEqual(String.valueOf(type), iconList.get(j).getKey())) {
                return iconList.get(j);
            }
        }
        return null;
    }

    /**
     * Builds the base request parameters plus UniqueId as a string, signs them through
     * RequestBodyFactory with the sign key, and posts them to updateSystemStatus.
     */
    private void markAsRead(int uniqueId) {
        Map<String, Object> map = RequestParams.getBaseParams(context);
        map.put("UniqueId", uniqueId + "");
        RequestBody body = RequestBodyFactory.create(map, RequestParams.getSignKey());
        ApiClient.getService(context).updateSystemStatus(body)
                .a(ApiClient.schedulersTransformer())
                .a(ApiClient.responseTransformer())
                .c(new HttpCallback<ResponseBooleanBean>() {
                    // A successful reply is ignored; only errors produce output, logged with their
                    // code and message.
                    @Override
                    public void onSuccess(ResponseBooleanBean data) {

                    }

                    @Override
                    public void onError(int code, String msg) {
                        Log.e("", code + "-updateSystemStatus-" + msg);
                    }
                });
    }
}
