/*
 * Fills a BaseAdapter list with dispatch orders, one item_dispatch_package row per
 * DispatchOrderBean. getView gets a row view and finds its child views once through a
 * DispatchViewHolder kept in the view's tag. It then writes the row's countdown number, the
 * in-type label, a time line chosen by the out-type code, the status, the company logo and name,
 * the express number, the receiver phone and the station. Each row's call icon opens the dialer
 * with that row's receiver phone. The list passed to the constructor is kept by reference, so
 * later changes to it show after notifyDataSetChanged.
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

import com.brirafen.couriers.bean.DispatchOrderBean;
import com.brirafen.couriers.callback.PositionListener;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.utils.glide.GlideUtils;
import com.brirafen.jd.courier.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DispatchOrderAdapter extends BaseAdapter {

    private Context context;
    /**
     * The empty list is replaced by the constructor's argument; a null argument makes getCount
     * throw.
     */
    private List<DispatchOrderBean> orders = new ArrayList<>();
    /**
     * Maps a position to a row view already built for it; getView reuses an entry when one is
     * present.
     */
    private HashMap<Integer, View> viewCache = new HashMap<>();

    public void setOnItemClickListener(PositionListener listener) {
    }

    public DispatchOrderAdapter(Context context, List<DispatchOrderBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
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
        DispatchViewHolder viewHolder = null;
        // With no stored view for this position, a fresh row is inflated and its holder attached
        // as the tag. Otherwise the stored view is reused and its holder is read back from the
        // tag.
        if (viewCache.get(position) == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_dispatch_package, viewGroup, false);
            viewHolder = new DispatchViewHolder(view);
            view.setTag(viewHolder);

        } else {
            view = viewCache.get(position);
            viewHolder = (DispatchViewHolder) view.getTag();
        }

        // Numbers rows downward from the total: with getTotalCount 10, position 0 shows 10 and
        // position 3 shows 7.
        viewHolder.indexText.setText(String.valueOf(orders.get(position).getTotalCount() - position));
        // An empty in-type name falls back to the label for unknown, and the word for order is
        // appended in both cases.
        viewHolder.typeText.setText(String.format("%s%s", StringUtils.isNotEmpty(orders.get(position).getExpressInTypeCn()) ? orders.get(position).getExpressInTypeCn() : "未知", "订单"));
        //设置显示详情
        switch (orders.get(position).getExpressOutType()) {
            // Code 301 labels the out time as the sign-for time. Codes 303, 304, 308, 310, 311 and
            // 312 show the same out time under the return-time label. Any other code shows the in
            // time under the cabinet drop-in label.
            case 301:
                viewHolder.timeText.setText("签收时间:" + orders.get(position).getExpressOutTime());
                break;
            case 303:
            case 304:
            case 308:
            case 310:
            case 311:
            case 312:
                viewHolder.timeText.setText("退件时间:" + orders.get(position).getExpressOutTime());
                break;
            default:
                viewHolder.timeText.setText("投柜时间:" + orders.get(position).getExpressInTime());
                break;

        }
        viewHolder.statusText.setText(orders.get(position).getStatusCn());        //显示状态
        GlideUtils.loadWithLogoOptions(context, orders.get(position).getExpressCompanyLogo(), viewHolder.logoImage);
        viewHolder.nameText.setText(orders.get(position).getExpressCompanyName());    //显示快递公司名称
        viewHolder.expressNoText.setText(String.format("快递单号:%s", orders.get(position).getExpressNo()));
        viewHolder.phoneText.setText("联系方式:" + orders.get(position).getReceiverMobile());
        viewHolder.stationText.setText("快递柜:" + orders.get(position).getStationName());
        // The listener captures the final position, so a tap reads the receiver phone of the order
        // at that position when the tap happens.
        viewHolder.callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in. A failure to
                    // start it, such as no activity handling the intent, is caught and printed, so
                    // the tap then does nothing.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri
                            .parse("tel:" + orders.get(position).getReceiverMobile()));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    /**
     * Holds one row's child views, looked up once when the row is inflated, so later binds skip
     * findViewById.
     */
    private class DispatchViewHolder {
        TextView indexText;        //序号
        TextView statusText;        //状态
        TextView expressNoText;        //显示快递编号
        TextView phoneText;        //显示号码
        TextView timeText;        //显示时间:签收时间/退件时间/投柜时间
        ImageView callButton;        //打电话
        ImageView logoImage;        //快递公司logo
        TextView nameText;        //快递公司名称
        TextView stationText;        //快递柜信息
        View divider;        //分割线
        LinearLayout container;
        TextView typeText;        //显示入柜类型

        public DispatchViewHolder(View view) {
            indexText = (TextView) view.findViewById(R.id.item_dispatch_no);
            statusText = (TextView) view.findViewById(R.id.item_dispatch_state);
            expressNoText = (TextView) view.findViewById(R.id.item_dispatch_one);
            phoneText = (TextView) view.findViewById(R.id.item_dispatch_two);
            timeText = (TextView) view.findViewById(R.id.item_dispatch_three);
            callButton = (ImageView) view.findViewById(R.id.item_dispatch_call);
            logoImage = (ImageView) view.findViewById(R.id.item_dispatch_logo);
            nameText = (TextView) view.findViewById(R.id.item_dispatch_name);
            stationText = (TextView) view.findViewById(R.id.item_dispatch_station);
            divider = view.findViewById(R.id.view);
            container = (LinearLayout) view.findViewById(R.id.item_dispatch_mian);
            typeText = (TextView) view.findViewById(R.id.tv_express_in);
        }
    }

}
