/*
 * Shows pickup orders in a list, one row per JiJianOrder, and what each row shows depends on the
 * order's post-order status code. getView finds a row view (from viewCache or by inflating
 * item_collect_package), keeps its child views in a ViewHolder stored as the view tag, then sets
 * the text and attaches click handlers. Tapping the phone icon opens the dialer with the sender's
 * mobile number. Tapping the refuse icon or the refuse text opens CollectRefusedActivity for the
 * order. Tapping the row passes the order type and position to the PositionListener, so
 * setOnItemClickListener must be called before any row can be tapped.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirafen.couriers.bean.JiJianOrder;
import com.brirafen.couriers.callback.PositionListener;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.view.work.activity.CollectRefusedActivity;
import com.brirafen.jd.courier.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectPackageAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's list, and every count, lookup and binding
     * reads from that list by position.
     */
    private List<JiJianOrder> orders = new ArrayList<>();
    private Context context;
    private PositionListener listener;

    /**
     * Row views keyed by adapter position; getView reuses the entry for a position when one exists
     * instead of inflating a new row.
     */
    private HashMap<Integer, View> viewCache = new HashMap<>();

    public CollectPackageAdapter(Context context, List<JiJianOrder> data) {
        this.context = context;
        this.orders = data;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row slot rather than the order when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;

        // The framework's convertView is ignored; whether a row is reused depends only on
        // viewCache.
        if (viewCache.get(position) == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_collect_package, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = viewCache.get(position);
            viewHolder = (ViewHolder) view.getTag();
        }

        // The row number counts down from the order's total, for example a total count of 10 gives
        // "10" at position 0 and "7" at position 3.
        viewHolder.noText.setText(String.valueOf(orders.get(position).getTotalCount() - position));
        // Status 2 (awaiting pickup) is the only case that makes the refuse controls visible and
        // shows the pickup code. Status 3 shows the express company and waybill number. Statuses 9
        // and 4 show a reason, with a placeholder when the reason is empty, plus a time, and put
        // the station name in the fourth line.
        switch (orders.get(position).getPostOrderStatus()) {
            case 2:
                viewHolder.stateText.setText("待揽件");
                viewHolder.oneText.setText(orders.get(position).getStationName());
                viewHolder.refuseIcon.setVisibility(View.VISIBLE);
                viewHolder.refuseText.setVisibility(View.VISIBLE);
                viewHolder.twoText.setText("寄件码：" + orders.get(position).getPostOrderCode());
                viewHolder.threeText.setText(orders.get(position).getSenderName() + "," + orders.get(position).getSenderMobile());
                break;
            case 3:
                viewHolder.stateText.setText("已揽件");
                viewHolder.oneText.setText(orders.get(position).getSenderName() + "," + orders.get(position).getSenderMobile());
                viewHolder.twoText.setText((orders.get(position).getExpressCompanyName() + "," + orders.get(position).getExpressNo()));
                viewHolder.threeText.setText(orders.get(position).getStationName());
                break;

            case 9:
                viewHolder.stateText.setText("用户取消");
                viewHolder.oneText.setText(orders.get(position).getSenderName() + "," + orders.get(position).getSenderMobile());
                viewHolder.twoText.setText("取消原因：" + (StringUtils.isEmpty(orders.get(position).getCancelReason()) ? "无" : orders.get(position).getCancelReason()));
                viewHolder.threeText.setText("取消时间：" + orders.get(position).getCancelTime());
                viewHolder.fourText.setText(orders.get(position).getStationName());
                break;

            case 4:
                viewHolder.stateText.setText("快递员拒收，未取回");
                viewHolder.oneText.setText(orders.get(position).getSenderName() + "," + orders.get(position).getSenderMobile());
                viewHolder.twoText.setText("拒收原因：" + (StringUtils.isEmpty(orders.get(position).getCancelReason()) ? "无" : orders.get(position).getCancelReason()));
                viewHolder.threeText.setText("拒收时间：" + orders.get(position).getCancelTime());
                viewHolder.fourText.setText(orders.get(position).getStationName());
                break;
        }
        // The put-in time is written for every status, after the switch.
        viewHolder.timeText.setText("投柜时间：" + orders.get(position).getPutInTime());

        //拨打电话
        viewHolder.callIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only fills in the dialer with the number, so no call-phone
                // permission is needed here.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + orders.get(position).getSenderMobile());
                intent.setData(data);
                context.startActivity(intent);
            }
        });

        //拒绝揽件
        viewHolder.refuseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both refuse controls start the same screen and pass the order's id under the
                // PostOrderId extra.
                context.startActivity(new Intent(context, CollectRefusedActivity.class).putExtra("PostOrderId", orders.get(position).getPostOrderId()));
            }
        });

        //拒绝揽件
        viewHolder.refuseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, CollectRefusedActivity.class).putExtra("PostOrderId", orders.get(position).getPostOrderId()));
            }
        });

        //分割线
        if (position == orders.size() - 1) {
            viewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.divider.setVisibility(View.GONE);
        }

        viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when the row was bound, not looked up again at
                // click time.
                listener.onSelected(orders.get(position).getPostOrderType(), position);
            }
        });

        viewHolder.callIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + orders.get(position).getSenderMobile());
                intent.setData(data);
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Sets the listener that receives row clicks. It is read on every row tap.
     */
    public void setOnItemClickListener(PositionListener listener) {
        this.listener = listener;
    }

    /**
     * Finds each child view once when a row is inflated, so later bindings skip findViewById.
     */
    private class ViewHolder {
        TextView noText;
        TextView stateText;
        TextView oneText;
        TextView twoText;
        TextView threeText;
        TextView fourText;
        TextView timeText;
        ImageView callIcon;
        ImageView refuseIcon;
        View divider;
        TextView refuseText;
        LinearLayout mainLayout;

        public ViewHolder(View itemView) {
            noText = itemView.findViewById(R.id.item_collect_no);
            stateText = itemView.findViewById(R.id.item_collect_state);
            oneText = itemView.findViewById(R.id.item_collect_one);
            twoText = itemView.findViewById(R.id.item_collect_two);
            threeText = itemView.findViewById(R.id.item_collect_three);
            fourText = itemView.findViewById(R.id.item_collect_four);
            timeText = itemView.findViewById(R.id.item_collect_time);
            callIcon = itemView.findViewById(R.id.item_collect_call);
            refuseText = itemView.findViewById(R.id.item_collect_refuse_tv);
            refuseIcon = itemView.findViewById(R.id.item_collect_refuse_iv);
            divider = itemView.findViewById(R.id.view);
            mainLayout = itemView.findViewById(R.id.item_collect_mian);
        }
    }
}
