/*
 * Backs a dropdown of station names that can be narrowed by a case-insensitive prefix. The visible
 * list lives in items. The first filtering pass copies it into originalItems, and every later pass
 * filters from that copy, so the list can both narrow and widen. publishResults swaps items for
 * the result and notifies the view, and getView recycles rows through a tagged holder.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.brirafen.jd.courier.R;

import java.util.ArrayList;
import java.util.List;

public class StationSpinnerAdapter extends BaseAdapter implements Filterable {

    /**
     * Replaced by each filter result, so getCount, getItem and getView all reflect the latest
     * filter.
     */
    private List<String> items;
    private Context context;
    /**
     * Snapshot of the full list, taken on the first filter call and not refreshed afterwards.
     */
    private ArrayList<String> originalItems;
    /**
     * Created on first request and reused for every later filtering call.
     */
    private ItemFilter filter;

    public StationSpinnerAdapter(List<String> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ItemFilter();
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the current list, so the same name gets a different id after
        // filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated, with its TextView cached in a holder, only when no recycled row
        // is offered; a reused row gets its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner_station, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_spinner_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameView.setText(items.get(position));
        return convertView;
    }

    private class ItemFilter extends Filter {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return super.convertResultToString(resultValue);
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // Copied from items as they stand at the first filter call, before any result has
            // replaced them.
            if (originalItems == null) {
                originalItems = new ArrayList<>(items);
            }
            // A null or empty constraint restores every original name.
            if (charSequence == null || charSequence.length() == 0) {
                results.values = originalItems;
                results.count = originalItems.size();
            } else {
                // Both sides are lowercased, so "Be" matches "beijing east" but not "east
                // beijing".
                String filterString = charSequence.toString().toLowerCase();
                ArrayList<String> mOriginalList = originalItems;
                int count = mOriginalList.size();
                ArrayList<String> newValues = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    String name = mOriginalList.get(i);
                    if ((name != null) && (name != null)) {
                        // prefix match ignoring case
                        if (name.toLowerCase().startsWith(filterString)) {
                            newValues.add(name);
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            items = (List<String>) filterResults.values;
            // An empty result invalidates the data instead of only announcing a change.
            if (filterResults.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    protected class ViewHolder {

        TextView nameView;
    }

}
