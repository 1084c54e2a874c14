// Stand-in for the unserved recycler.adapter helper library: written from the app's calls.
package recycler.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over items, one layout per row; subclasses fill a row in convert. Clicks on a
 * row, a long press on it, or a click on one of its children go to the listeners.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context context;
    protected List<T> items;
    private final int layoutId;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private final SparseArray<recycler.adapter.OnChildClickListener> childClickListeners = new SparseArray<>();

    public interface OnItemClickListener extends recycler.adapter.OnItemClickListener {
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public BaseRecyclerAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    protected abstract void convert(Context context, ViewHolder holder, T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(itemClickListener == null ? null
                : v -> itemClickListener.onItemClick(v, holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(itemLongClickListener == null ? null : v -> {
            itemLongClickListener.onItemLongClick(v, holder.getAdapterPosition());
            return true;
        });
        for (int i = 0; i < childClickListeners.size(); i++) {
            recycler.adapter.OnChildClickListener listener = childClickListeners.valueAt(i);
            View child = holder.findView(childClickListeners.keyAt(i));
            if (child != null) {
                child.setOnClickListener(v -> listener.onChildClick(v, holder.getAdapterPosition()));
            }
        }
        convert(context, holder, items.get(position), position);
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(recycler.adapter.OnItemClickListener listener) {
        this.itemClickListener = listener::onItemClick;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void setOnChildClickListener(int viewId, recycler.adapter.OnChildClickListener listener) {
        childClickListeners.put(viewId, listener);
    }
}
