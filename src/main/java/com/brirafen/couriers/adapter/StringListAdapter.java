/*
 * Popup-list adapter that shows each string of its public items list in the tv_num text of
 * pop_list_item. The row's holder is kept as its tag. The context argument is not kept; inflation
 * uses the parent's context.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirafen.jd.courier.R;

import java.util.List;

/**
 * 弹出列表的适配器
 */

public class StringListAdapter extends BaseAdapter {

    /**
     * Public and read on every call; a null list throws in getCount.
     */
    public List<String> items;

    public StringListAdapter(Context context, List<String> list) {
        this.items = list;
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        return items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StringListViewHolder holder;

        if (convertView == null) {
            holder = new StringListViewHolder();
            // A holder is built only for a newly inflated view; reused views fetch it from their
            // tag, so the tag must remain the holder.
            convertView = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_list_item, null);
            holder.numText = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (StringListViewHolder) convertView.getTag();
        }
        holder.numText.setText(items.get(position));
        return convertView;
    }

    public class StringListViewHolder {
        TextView numText;
    }

}
