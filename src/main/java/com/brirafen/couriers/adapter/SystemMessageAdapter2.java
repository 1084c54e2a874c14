/*
 * Shows system announcements with an icon, title, content, time and unread mark, and reports each
 * tapped announcement to the server before opening it. Titles and icon URLs come from IconBean
 * entries matched on message type. setIcons writes them into the current beans, and convert fills
 * in any row still without a title when it is bound, writing the result back into the bean. A tap
 * opens either the announcement's link in WebViewActivity or the bean in
 * SystemMessageInfoActivity.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.brirafen.couriers.bean.AnnouncementBean;
import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.utils.glide.GlideUtils;
import com.brirafen.couriers.view.message.activity.SystemMessageInfoActivity;
import com.brirafen.couriers.view.mine.activity.WebViewActivity;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.brirafen.jd.courier.R;

import okhttp3.RequestBody;
import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 系统消息的适配器
 */

public class SystemMessageAdapter2 extends BaseRecyclerAdapter<AnnouncementBean> {

    /**
     * Empty until setIcons is called; a row with an empty title then finds no icon.
     */
    private List<IconBean> icons = new ArrayList<>();

    public SystemMessageAdapter2(Context context, List<AnnouncementBean> data) {
        super(context, data, R.layout.item_message_system_model);
    }

    @Override
    protected void convert(final Context context, ViewHolder holder, final AnnouncementBean bean, final int position) {
        ImageView imageView = (ImageView) holder.findView(R.id.item_message_model_icon);

        // An empty title means setIcons found no matching icon key for this row, so the icon is
        // looked up again and its name and URL are written back into the bean.
        if (StringUtils.isEmpty(bean.getTitle())) {
            IconBean iconBean = getIconByType(bean.getMsgType());
            // When no icon key matches, the title stays empty and no image load is started for
            // this row.
            if (iconBean != null) {
                bean.setTitle(iconBean.getName());
                bean.setPicUrl(iconBean.getPicUrl());
                GlideUtils.loadWithPlaceholder(context, iconBean.getPicUrl(), imageView);
            }
        } else {
            GlideUtils.loadWithPlaceholder(context, bean.getPicUrl(), imageView);
        }

        holder.setText2(R.id.item_message_model_name, bean.getTitle());
        holder.setText2(R.id.item_message_model_content, bean.getContent());
        holder.setText2(R.id.item_message_model_time, bean.getCreateTime());

        // The listener is replaced on every bind, so it always acts on the bean now shown in this
        // view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sent before navigating and independent of it; a failed update is only logged.
                updateSystemStatus(bean.getAnnouncementId());

                // A non-empty link opens the web view with web_type -1, the id and the link;
                // otherwise the whole bean goes as an extra, which requires it to be Serializable
                // or Parcelable.
                if (StringUtils.isNotEmpty(bean.getLink())) {
                    context.startActivity(new Intent(context, WebViewActivity.class).putExtra("web_type", -1)
                            .putExtra("id", bean.getAnnouncementId()).putExtra("link", bean.getLink()));
                } else {
                    context.startActivity(new Intent(context, SystemMessageInfoActivity.class).putExtra
                            ("AnnouncementBean", bean).putExtra("come_page", 1));
                }
            }
        });
        ImageView markImage = (ImageView) holder.findView(R.id.item_message_model_read);

        // The unread mark is hidden only when isRead is 1; 0 or any other value shows it. Both
        // branches run because views are reused.
        if (bean.getIsRead() == 1) {
            markImage.setVisibility(View.GONE);
        } else {
            markImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares the decimal string of the type with each key, so type 3 matches key "3" but not
     * "03". Returns the first match, or null when none matches.
     */
    public IconBean getIconByType(int type) {
        for (int i = 0; i < icons.size(); i++) {
            if (StringUtils.isEqual(String.valueOf(type), icons.get(i).getKey())) {
                return icons.get(i);
            }
        }
        return null;
    }

    /**
     * For each icon the inner loop stops at the first item of that type: with two items of type 2
     * and icon key "2", only the first gets its title and URL here, and convert fills in the
     * second when it is bound.
     */
    public void setIcons(List<IconBean> icons) {
        this.icons = icons;
        for (int i = 0; i < icons.size(); i++) {
            for (int j = 0; j < items.size(); j++) {
                if (StringUtils.isEqual(String.valueOf(items.get(j).getMsgType()), icons.get(i).getKey())) {
                    items.get(j).setTitle(icons.get(i).getName());
                    items.get(j).setPicUrl(icons.get(i).getPicUrl());
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A null id sends nothing. Otherwise the station parameters plus AnnouncementId are built into
     * a request body with the account token.
     */
    private void updateSystemStatus(String announcementId) {
        if (announcementId == null) {
            return;
        }
        Map params = AccountHelper.buildStationParams(context);
        params.put("AnnouncementId", "" + announcementId);

        final RequestBody body = TgaLogger.buildBody(params, AccountHelper.getToken());

        HttpApiHelper.Companion companion = HttpApiHelper.Companion;
        // Unwraps the response and subscribes; success is ignored, and a failure logs its code and
        // message.
        companion.unwrapResponse(companion.getInstance().getCommonApi().updateAnnouncementStatus(body))
                .subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
                    @Override
                    public void onSuccess(ResponseBooleanBean o) {
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        Log.e("TGA", i + "-updateSystemStatus-" + s);
                    }
                });
    }
}
