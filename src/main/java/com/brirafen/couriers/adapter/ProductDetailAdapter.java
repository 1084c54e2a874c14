/*
 * List adapter for a product's detail entries, inflating goods_second_item for each row and
 * showing the entry's name in its title text. The holder is created together with a new row view
 * and kept as that view's tag, so recycled rows skip the view lookup.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirafen.couriers.bean.ProductBean;
import com.brirafen.jd.courier.R;

import java.util.List;

/**
 * 商品详情列表的适配器
 */

public class ProductDetailAdapter extends BaseAdapter {
    private Context context;
    private List<ProductBean.DetailProductBean> details;

    public ProductDetailAdapter(Context context, List<ProductBean.DetailProductBean> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        return details == null ? 0 : details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductDetailViewHolder holder;

        if (convertView == null) {
            holder = new ProductDetailViewHolder();
            // Inflating against the parent without attaching keeps the layout params from the XML;
            // the list view adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_second_item, parent, false);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);

            convertView.setTag(holder);
        } else {
            holder = (ProductDetailViewHolder) convertView.getTag();
        }
        ProductBean.DetailProductBean detailProductBean = details.get(position);
        holder.titleText.setText(detailProductBean.getName());
        return convertView;
    }

    /**
     * Holds the row's title view so it is found once per inflated row rather than on every bind.
     */
    public static class ProductDetailViewHolder {
        TextView titleText;
    }
}
