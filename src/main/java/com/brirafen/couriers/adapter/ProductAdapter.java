/*
 * Backs a ListView of product names in which one row is shown as selected. getView inflates
 * goods_first_item only when no view is recycled, and caches the children in a ProductViewHolder
 * stored as the view's tag. It then styles the row by whether its position equals
 * selectedPosition.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirafen.couriers.bean.ProductBean;
import com.brirafen.jd.courier.R;

import java.util.List;

public class ProductAdapter extends BaseAdapter {

    private Context context;
    private List<ProductBean> products;

    /**
     * Defaults to 0, so the first row is shown as selected until setSelectedPosition is called.
     */
    private int selectedPosition ;

    public ProductAdapter(Context context, List<ProductBean> products) {
        this.context = context;
        this.products = products;
    }

    /**
     * Only stores the index. The list shows the change once the caller makes it redraw, for
     * example with notifyDataSetChanged.
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id follows the row slot rather than the product.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder holder;
        // When a view is recycled, its cached holder is read back with getTag.
        if (convertView == null){
            holder = new ProductViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_first_item,parent,false);
            holder.nameText = (TextView) convertView.findViewById(R.id.goods_main_name);
            holder.pointIcon = (ImageView) convertView.findViewById(R.id.goods_main_point);
            holder.layoutContainer = (LinearLayout) convertView.findViewById(R.id.goods_main_layout);
            holder.blueBar = (View) convertView.findViewById(R.id.goods_main_blue);
            convertView.setTag(holder);
        }else {
            holder = (ProductViewHolder) convertView.getTag();
        }

        ProductBean productBean = products.get(position);
        holder.nameText.setText(productBean.getName());
        // The background is set on every bind because the view may be recycled.
        holder.layoutContainer.setBackgroundColor(Color.parseColor("#F7F7F7"));

        // The selected row shows the blue bar and point icon with system_color text. Other rows
        // hide both and use primarytext, so every styled field is rewritten either way.
        if (selectedPosition == position){
            holder.blueBar.setVisibility(View.VISIBLE);
            holder.pointIcon.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.system_color));
        }else {
            holder.pointIcon.setVisibility(View.GONE);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.primarytext));
            holder.blueBar.setVisibility(View.GONE);
        }
        return convertView;
    }

    public static class ProductViewHolder{
        public TextView nameText;
        public ImageView pointIcon;
        public LinearLayout layoutContainer;
        public View blueBar;
    }
}
