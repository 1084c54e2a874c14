/*
 * Binds each VersionBean to one row of the item_app_update_log layout, copying its version, update
 * detail and update time into text views. The version appears twice, raw as the title and with a
 * "V" prefix as the name; for example 2.1.0 becomes V2.1.0.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;

import com.brirafen.courier.db.bean.VersionBean;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

/**
 * 更新日志适配器
 */

public class UpdateLogAdpater extends BaseRecycleAdapter<VersionBean> {

    public UpdateLogAdpater(Context context, List<VersionBean> data) {
        super(context, data, R.layout.item_app_update_log);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, VersionBean item, int position) {
        holder.setText2(R.id.item_version_title, item.getVersion());
        holder.setText2(R.id.item_version_content, item.getUpdateDetail());
        holder.setText2(R.id.item_version_date, item.getUpdateTime());
        holder.setText2(R.id.item_version_name, "V" + item.getVersion());

    }

}
