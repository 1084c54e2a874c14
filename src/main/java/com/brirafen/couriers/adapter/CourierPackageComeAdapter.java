/*
 * Binds incoming-package rows, showing the company logo, company name, order number and phone, and
 * handles deleting a row. The logo URL comes from looking up the company code through
 * ExpressCompanyDao. A delete click sends the order number to OrderDeleteHelper and removes the
 * row from the list this adapter kept. It then refreshes the list, shows a toast and notifies the
 * optional listener.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.brirafen.courier.db.dao.ExpressCompanyDao;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.couriers.order.helper.OrderDeleteHelper;
import com.brirafen.couriers.order.model.PackageComeBean;
import com.brirafen.couriers.utils.glide.ImageLoader;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.util.ToastUtils;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class CourierPackageComeAdapter extends BaseRecycleAdapter<PackageComeBean> {
    /**
     * Holds the same list reference that was passed to the constructor; deletions remove entries
     * from it.
     */
    private final List<PackageComeBean> orders;
    // 删除监听器接口
    public interface OnItemDeleteListener {
        void onItemDeleted(View view, int position);
    }

    private OnItemDeleteListener listener;

    public CourierPackageComeAdapter(Context context, List<PackageComeBean> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
        this.orders = list;
    }

    @Override
    protected void convert(final Context context, final BaseViewHolder holder, PackageComeBean packageComeBean, final int position) {
        // 加载公司图标
        ImageLoader.loadLogo(context, getCompanyLogo(packageComeBean.getCompanyCode()), (ImageView) holder.getView(R.id.iv_ep_icom));

        holder.setText2(R.id.tv_ep_name, packageComeBean.getCompanyName());
        holder.setText2(R.id.tv_ep_no, packageComeBean.getOrderNo());

        // Phone is set only when present; otherwise the field is cleared.
        if (packageComeBean.getPhone() != null && !packageComeBean.getPhone().isEmpty()) {
            holder.setText2(R.id.tv_phone_no, packageComeBean.getPhone());
        } else {
            holder.setText2(R.id.tv_phone_no, "");
        }

        // 为删除按钮设置点击监听器
        holder.setOnClickListener2(R.id.delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the holder's current position rather than the bound one, because earlier
                // deletions shift the rows. -1 means the holder is no longer attached to a row.
                int position = holder.getAdapterPosition();
                // -1 表示条目已不在列表中
                if (position != -1) {
                    // 记录删除的单号
                    String deletedOrderNo = orders.get(position).getOrderNo();
                    OrderDeleteHelper.deleteOrder(deletedOrderNo,100);

                    // 从数据源中删除该项
                    orders.remove(position);
                    // 通知适配器数据发生变化
                    notifyDataSetChanged();

                    // 显示删除成功提示
                    ToastUtils.show(context, "已经删除订单:" + deletedOrderNo);

                    // 通知外部监听器
                    if (listener != null) {
                        // The listener receives the position the row had before it was removed.
                        listener.onItemDeleted(view, position);
                    }
                }
            }
        });
    }

    /**
     * Returns an empty string when no company matches the code, so the logo load gets a blank URL.
     */
    private String getCompanyLogo(String companyCode) {
        ExpressCompany company = ExpressCompanyDao.findByCode(companyCode);

        return company != null ? company.getLogoUrl() : "";
    }

    // 设置删除监听器
    public void setListener(OnItemDeleteListener listener) {
        this.listener = listener;
    }
}
