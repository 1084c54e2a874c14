/*
 * Lists CourierOrder entries with the company logo, express name, waybill number and receiver
 * mobile. The delete control marks the order with status 100 through CourierOrderDao, removes it
 * from the adapter's list, refreshes the list and then tells the optional OnItemClickListener
 * which position was removed.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brirafen.couriers.data.express.ExpressCompanyUtils;
import com.brirafen.couriers.data.order.CourierOrderDao;
import com.brirafen.couriers.db.entity.CourierOrder;
import com.brirafen.couriers.db.entity.ExpressCompany;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.utils.glide.GlideUtils;
import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.util.List;

/**
 * 物品单适配器
 */
public class ExpressOrderAdapter extends BaseRecyclerAdapter<CourierOrder> {
    /**
     * Keeps the constructor's list so delete clicks can remove the tapped order from it.
     */
    private final List<CourierOrder> orders;
    private OnItemClickListener listener;

    public ExpressOrderAdapter(Context context, List<CourierOrder> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
        this.orders = data;
    }

    /*
        根据快递公司ID返回对应的LOGO地址
     */
    private String findLogoUrl(String expressCompanyId) {
        // Returns an empty string when no company matches the id, so the logo loader always gets a
        // non-null URL.
        ExpressCompany company = ExpressCompanyUtils.getCompanyById(expressCompanyId);
        if (company != null) {
            return company.getLogoUrl();
        }
        return "";
    }

    @Override
    protected void convert(Context context, final ViewHolder holder, CourierOrder item, int postion) {
        //logo
        ImageView logo = (ImageView) holder.findView(R.id.iv_ep_icom);
        GlideUtils.loadWithLogo(context, findLogoUrl(item.getExpressCompanyId()), logo);

        //e_name
        holder.setText2(R.id.tv_ep_name, item.getExpressName());

        //快递单号
        holder.setText2(R.id.tv_ep_no, item.getExpressNo());

        //手机号
        if (item.getReceiverMobile() != null && !item.getReceiverMobile().isEmpty()) {
            // The mobile number is written only when it is non-null and non-empty.
            holder.setText2(R.id.tv_phone_no, item.getReceiverMobile());
        }

        //删除
        holder.setOnClickListener2(R.id.delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because earlier deletions shift rows. A value
                // of -1 means the holder is no longer bound, so the click is ignored.
                int position = holder.getAdapterPosition();
                if (position == -1) {
                    return;
                }
                String expressNo = orders.get(position).getExpressNo();
                // The status is written to storage before the order leaves the in-memory list.
                CourierOrderDao.updateStatus(expressNo, 100);
                orders.remove(position);
                // notifyDataSetChanged redraws every row, so all holders are rebound with their
                // new positions.
                notifyDataSetChanged();
                ToastUtils.showSingleToast(context, "已经删除订单:" + expressNo);
                // The listener is called after removal, so the position it gets no longer refers
                // to the deleted order in the list.
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    public void setOnItemClickListener2(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

}
