/*
 * Shows a mixed list of section titles and tappable content entries, all of type TextPlusImage.
 * Each item's view type depends on whether its contentText is empty, and it selects both the
 * layout at creation and the holder type at bind. Content rows carry their item as the view tag,
 * so the single adapter-wide click handler can pass that item to the listener.
 */
package com.brirafen.couriers.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirafen.couriers.bean.TextPlusImage;
import com.brirafen.jd.courier.R;

import java.util.List;

public class MainContentAdapter<T extends TextPlusImage> extends RecyclerView.Adapter implements View.OnClickListener {
    private OnItemClickListener itemClickListener;
    private List<T> items;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public MainContentAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // View type 0 is a title row and gets the title layout; any other value gets the content
        // layout. Only content rows register the adapter as their click handler.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_function_rv_item_title, parent, false);
            viewHolder = new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_function_rv_item_content, parent, false);
            view.setOnClickListener(this);
            viewHolder = new ContentViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            // The tag is set on every bind, so a reused row reports the item it now shows rather
            // than the one it first held.
            TextPlusImage item = items.get(position);
            ((ContentViewHolder) holder).tvContent.setText(item.contentText);
            ((ContentViewHolder) holder).ivContent.setImageResource(items.get(position).contentImageId);
            ((ContentViewHolder) holder).itemView.setTag(items.get(position));
        } else {
            ((TitleViewHolder) holder).tvTitle.setText(items.get(position).title);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Example: an item with a title and an empty contentText is type 0 and shows only its title;
     * an item with contentText is type 1 and shows its text and image.
     */
    @Override
    public int getItemViewType(int position) {
        // 没有内容文本的条目作为标题显示
        return TextUtils.isEmpty(items.get(position).contentText) ? 0 : 1;
    }

    /**
     * Reads the item from the tapped view's tag; taps made while no listener is set are ignored.
     */
    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            TextPlusImage data;
            data = (TextPlusImage) v.getTag();
            itemClickListener.onItemClick(v, data);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops taps from being forwarded.
     */
    public void setOnItemClickListern(OnItemClickListener onItemClickListern) {
        itemClickListener = onItemClickListern;
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_content)
        ImageView ivContent;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_content)
        RelativeLayout llContent;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * item is the tag of the tapped row, which is the TextPlusImage last bound to it.
     */
    public interface OnItemClickListener<T extends TextPlusImage> {
        void onItemClick(View view, T item);
    }
}
