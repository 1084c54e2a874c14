/*
 * Lists work orders in item_work_order rows through a BaseAdapter. getView gets a row view and its
 * child views from the WorkOrderViewHolder kept in the view's tag. It then writes a 1-based index,
 * the content, station, status, submit time and an unread marker. A null order list counts as
 * empty.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirafen.couriers.bean.WorkOrderBean;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.jd.courier.R;

import java.util.HashMap;
import java.util.List;

public class WorkOrderAdapter extends BaseAdapter {

    private Context context;
    private List<WorkOrderBean> orders;
    /**
     * Maps a position to a row view; getView takes the stored view and its tagged holder when an
     * entry is present.
     */
    private HashMap<Integer, View> viewCache = new HashMap<>();

    public WorkOrderAdapter(Context context, List<WorkOrderBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view asks for no items from it.
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int i) {
        return orders.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        WorkOrderViewHolder viewHolder = null;
        if (viewCache.get(position) == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_work_order, viewGroup, false);
            viewHolder = new WorkOrderViewHolder(view);
            view.setTag(viewHolder);

        } else {
            view = viewCache.get(position);
            viewHolder = (WorkOrderViewHolder) view.getTag();
        }

        // The order is read once for all the fields below. The index shown is position + 1, so row
        // 0 reads 1.
        WorkOrderBean orderBean = orders.get(position);

        //设置显示详情
        viewHolder.indexText.setText(position + 1 + "");
        viewHolder.contentText.setText(orderBean.getContent());
        // An empty station name leaves the station label with nothing after it.
        viewHolder.stationText.setText("站点:" + (StringUtils.isNotEmpty(orderBean.getStationName()) ? orderBean.getStationName() : ""));
        viewHolder.statusText.setText(orderBean.getStatusCn());
        viewHolder.timeText.setText("提交时间：" + orderBean.getCreateTime());

        // Both branches set visibility, so a reused row never keeps the marker of another order.
        if (orderBean.isHasUnreadAnswer()) {
            viewHolder.unreadIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.unreadIcon.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Holds one row's child views, looked up once when the row is inflated.
     */
    private class WorkOrderViewHolder {
        TextView statusText;        //状态
        TextView contentText;        //显示内容
        TextView timeText;        //显示时间:
        TextView stationText;        //站点信息

        TextView indexText;        //序号
        View unreadIcon;        //未读标记


        public WorkOrderViewHolder(View view) {
            indexText = (TextView) view.findViewById(R.id.item_dispatch_no);
            contentText = (TextView) view.findViewById(R.id.tv_title_work);
            timeText = (TextView) view.findViewById(R.id.tv_update_time);
            stationText = (TextView) view.findViewById(R.id.item_dispatch_one);
            statusText = (TextView) view.findViewById(R.id.item_dispatch_station);
            unreadIcon = view.findViewById(R.id.iv_read);

        }
    }

}
