/*
 * Shows system announcements in a list and marks one as read on the server when its row is tapped.
 * A row's icon comes from the announcement itself, or, when its title is empty, from the icon list
 * given to updateIcons, matched by message type. updateIcons also copies icon names and pictures
 * into matching announcements and refreshes the list, and that is where titles get filled in. A
 * tap sends the read request without waiting for it. It then opens either a web page or a detail
 * screen, depending on whether the announcement has a link.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.net.ApiClient;
import com.brirafen.courier.net.request.RequestBodyFactory;
import com.brirafen.courier.net.callback.HttpCallback;
import com.brirafen.couriers.bean.AnnouncementBean;
import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.utils.glide.ImageLoader;
import com.brirafen.couriers.view.message.activity.SystemMessageInfoActivity;
import com.brirafen.couriers.view.user.WebViewActivity;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;
import java.util.Map;

import okhttp3.ac;

public class NoticeAdpater extends BaseRecycleAdapter<AnnouncementBean> {

    /**
     * Stays null until updateIcons runs; findIconByType returns null while it is unset.
     */
    private List<IconBean> iconList;

    public NoticeAdpater(Context context, List<AnnouncementBean> data) {
        super(context, data, R.layout.item_message_system_model);
    }

    @Override
    protected void convert(final Context context, BaseViewHolder holder, final AnnouncementBean bean, int position) {

        ImageView img = (ImageView) holder.getView(R.id.item_message_model_icon);

        // An empty title means no name has been copied into this announcement, so its icon is
        // looked up by type; with no match the image view is left as it is.
        if (StringUtils.isEmpty(bean.getTitle())) {
            IconBean iconBean = findIconByType(bean.getMsgType());

            if (iconBean != null) {
                ImageLoader.loadImageWithPlaceholder(context, iconBean.getPicUrl(), img);
            }
        } else {
            ImageLoader.loadImageWithPlaceholder(context, bean.getPicUrl(), img);
        }


        holder.setText2(R.id.item_message_model_name, bean.getTitle());
        holder.setText2(R.id.item_message_model_content, bean.getContent());

        holder.setText2(R.id.item_message_model_time, bean.getCreateTime());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 标记已读
                markSystemRead(bean.getAnnouncementId());

                // A non-empty link opens WebViewActivity with web_type -1, the id and the link.
                // Otherwise the whole bean goes to SystemMessageInfoActivity with come_page 1.
                if (StringUtils.isNotEmpty(bean.getLink())) {
                    context.startActivity(new Intent(context, WebViewActivity.class)
                            .putExtra("web_type", -1)
                            .putExtra("id", bean.getAnnouncementId())
                            .putExtra("link", bean.getLink()));
                } else {
                    context.startActivity(new Intent(context, SystemMessageInfoActivity.class)
                            .putExtra("AnnouncementBean", bean)
                            .putExtra("come_page", 1));
                }
            }
        });

        ImageView view_right = (ImageView) holder.getView(R.id.item_message_model_read);
        // Only isRead equal to 1 hides the unread marker; 0 or any other value shows it. The tap
        // handler does not change isRead, so the marker follows the bean's stored value.
        if (bean.getIsRead() == 1) {
            view_right.setVisibility(View.GONE);
        } else {
            view_right.setVisibility(View.VISIBLE);
        }
    }

    // 更新图标
    public void updateIcons(List<IconBean> data) {

        this.iconList = data;

        for (int i = 0; i < data.size(); i++) {
            // Every announcement with a matching type gets the name and picture.
            for (int j = 0; j < this.data.size(); j++) {

                // Keys are strings while msgType is an int, so the type is turned into text first:
                // msgType 3 matches key "3" only.
                if (StringUtils.isEqual(String.valueOf(this.data.get(j).getMsgType()), data.get(i).getKey())) {

                    this.data.get(j).setTitle(data.get(i).getName());
                    this.data.get(j).setPicUrl(data.get(i).getPicUrl());
                }
            }
        }

        // Rebinds every row so convert sees the new titles and the stored iconList.
        notifyDataSetChanged();
    }

    // 筛选图标
    public IconBean findIconByType(int msgType) {

        // Returns null if called before updateIcons has set iconList.
        if (iconList == null) {
            return null;
        }
        // Returns the first icon whose key equals the type's text, or null when none matches.
        for (int j = 0; j < iconList.size(); j++) {
            if (StringUtils.isEqual(String.valueOf(msgType), iconList.get(j).getKey())) {
                return iconList.get(j);
            }
        }

        return null;
    }

    private void markSystemRead(String key) {

        // Starts from the base request parameters and adds the announcement id; "" + key makes a
        // null id travel as the text "null".
        Map<String, String> params = RequestParams.getBaseParams(context);

        params.put("AnnouncementId", "" + key);

        // The body is built from the parameters together with the value of
        // RequestParams.getSign().
        ac body = RequestBodyFactory.create(params, RequestParams.getSign());

        // Success is ignored and a failure is only logged with its code and message, so the list
        // changes in neither case.
        ApiClient.getService(context).request(body)
                .a(ApiClient.ioScheduler())
                .a(ApiClient.mainScheduler())
                .c(new HttpCallback<ResponseBooleanBean>() {

                    @Override
                    public void onSuccess(ResponseBooleanBean bean) {

                    }

                    @Override
                    public void onFailure(int code, String error) {
                        Log.e("TGA", code + "-updateSystemStatus-" + error);
                    }
                });
    }
}
