/*
 * Binds each overdue parcel to an item_overdue row, showing its number, state, failure note,
 * details and company logo. The row also has a dial button and an action button. The page type
 * chooses the wording of the failure note and the action button. Tapping the action button passes
 * the row position to the listener given to setClickListener.
 */
package com.brirafen.couriers.view.deliver.overdueNew;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.couriers.bean.DispatchOrderBean;
import com.brirafen.couriers.callback.IndexListener;
import com.brirafen.couriers.utils.glide.GlideUtils;
import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.util.List;

public class OverdueOrderAdapter extends BaseRecyclerAdapter<DispatchOrderBean> {
    private IndexListener clickListener;
    /**
     * Compared with the recycle type of CourierPackageOverdueNewActivity; any other value gets the
     * return wording.
     */
    private int pageType;

    public OverdueOrderAdapter(Context context, List<DispatchOrderBean> orderList, int pageType) {
        super(context, orderList, R.layout.item_overdue);
        this.pageType = pageType;
    }

    @Override
    protected void convert(Context context, ViewHolder holder, DispatchOrderBean item, final int position) {
        Button btCallBack = (Button) holder.findView(R.id.btn_back);
        TextView tvOrderName = (TextView) holder.findView(R.id.orderTitle);
        TextView tvOrderFailed = (TextView) holder.findView(R.id.exitFailed);
        tvOrderName.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.primarytext));
        // Rows are numbered downward: with 5 items, position 0 shows 5 and position 4 shows 1.
        holder.setText2(R.id.item_no, String.valueOf(items.size() - position));
        if (item.isLinger()) {
            holder.setText2(R.id.item_state, "滞留");
        } else {
            holder.setText2(R.id.item_state, "待取件");

        }
        // The failure note appears only on rows flagged by isClickLinger, and it is hidden again
        // otherwise because views are reused.
        if (item.isClickLinger()) {
            tvOrderFailed.setVisibility(View.VISIBLE);
            if (pageType == CourierPackageOverdueNewActivity.Companion.getRecycleType()) {
                tvOrderFailed.setText("回收失败");
            } else {
                tvOrderFailed.setText("退柜失败");
            }
        } else {
            tvOrderFailed.setVisibility(View.GONE);
        }
        if (pageType == CourierPackageOverdueNewActivity.Companion.getRecycleType()) {
            btCallBack.setText(context.getString(R.string.recycler_package));
        } else {
            btCallBack.setText(context.getString(R.string.refund_box));
        }
        holder.setText2(R.id.tv_express_number, "快递单号：" + item.getExpressNo());
        holder.setText2(R.id.tv_phone, "收件人手机号：" + item.getReceiverMobile());
        holder.setText2(R.id.tv_time, "投柜时间：" + item.getExpressInTime());
        // A missing station name writes an empty string, so a reused row never keeps another
        // parcel's station.
        if (item.getStationName() != null) {
            holder.setText2(R.id.item_address, "快递柜：" + item.getStationName());
        } else {
            holder.setText2(R.id.item_address, "");
        }
        ImageView ivLogo = (ImageView) holder.findView(R.id.iv_logo);
        GlideUtils.loadWithLogo(context, item.getExpressCompanyLogo(), ivLogo);
        holder.setText2(R.id.tv_name, item.getExpressCompanyName());

        ImageView ivCall = (ImageView) holder.findView(R.id.iv_call);
        // ACTION_DIAL only opens the dialer with the number filled in; any exception, such as no
        // dialer app, is printed and ignored.
        ivCall.setOnClickListener(view -> {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + item.getReceiverMobile());
                intent.setData(data);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The position is captured at bind time, and taps before a listener is set are ignored.
        btCallBack.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onIndexChanged(position);
            }
        });
    }

    public void setClickListener(IndexListener clickListener) {
        this.clickListener = clickListener;
    }
}
