/*
 * Shows the app's release history, one VersionBean per row, with the version, the change details
 * and the update time.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;

import com.brirafen.couriers.db.bean.VersionBean;
import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.util.List;

public class VersionLogAdapter  extends BaseRecyclerAdapter<VersionBean> {

    public VersionLogAdapter(Context context, List<VersionBean> data) {
        super(context, data, R.layout.item_app_update_log);
    }

    @Override
    protected void convert(Context context, ViewHolder holder, final VersionBean item, int postion) {
        holder.setText2(R.id.item_version_title, item.getVersion());
        holder.setText2(R.id.item_version_content, item.getUpdateDetail());
        holder.setText2(R.id.item_version_date, item.getUpdateTime());
        // The version string appears twice: as-is in the title and with a "V" prefix in the name,
        // for example "2.1" becomes "V2.1".
        holder.setText2(R.id.item_version_name, "V" + item.getVersion());
    }

}
