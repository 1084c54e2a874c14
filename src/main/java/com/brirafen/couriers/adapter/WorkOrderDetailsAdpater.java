/*
 * Renders a chat-like timeline of work order entries, placing each entry on the left or the right
 * depending on whether its account id matches the logged-in user's. A state label appears on the
 * first row and wherever the type text changes from the row above, so consecutive entries of the
 * same type form a group under one label. Each entry has a collapsed view (short text, no images)
 * and an expanded view (full text plus up to four comma-separated images). Tapping the info toggle
 * flips the entry's open flag in the shared data list and rebinds that row. Image taps are
 * forwarded, with the item and a slot index, to an optional OnImageClickListener given through
 * setListener.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.db.bean.WorkOrderDetails;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.utils.glide.ImageLoader;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class WorkOrderDetailsAdpater extends BaseRecycleAdapter<WorkOrderDetails> {

    /**
     * Optional callback for image taps. Every click handler checks it for null, so it may be set
     * at any time or never.
     */
    private OnImageClickListener listener;
    /**
     * Logged-in user, read once when the adapter is built. Its account id decides which side each
     * entry is drawn on, and its head image fills the right-hand avatar.
     */
    private UserInfo userInfo = MyApplication.getInstance().getUserInfo();

    /**
     * Every row inflates item_work_order_details_info, which holds both the left and the right
     * layouts; convert shows one of them and hides the other.
     */
    public WorkOrderDetailsAdpater(Context context, List<WorkOrderDetails> data) {
        super(context, data, R.layout.item_work_order_details_info);
    }

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the state header first, then picks a side and fills that side's text, notes, image
     * slots and toggle from the item and its open flag. Because rows are recycled, each branch
     * sets the visibility of every view it touches in both states rather than relying on layout
     * defaults.
     */
    @Override
    protected void convert(Context context, BaseViewHolder holder, WorkOrderDetails item, int position) {
        TextView tvState = (TextView) holder.getView(R.id.tv_state);
        // The first row always shows its type text as a header, even when that text is empty.
        if (position == 0) {
            holder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
            tvState.setText(item.getTypeCn());
        } else {
            // Later rows show the header only when their type text is non-empty and differs from
            // the previous row's. For example, types A, A, B show headers on rows 0 and 2 only.
            if (!StringUtils.isEmpty(item.getTypeCn()) && !StringUtils.isEqual(data.get(position - 1).getTypeCn(), item.getTypeCn())) {
                holder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
                tvState.setText(item.getTypeCn());
            } else {
                holder.getView(R.id.tv_state).setVisibility(View.GONE);
            }
        }
        // Entries from another account go on the left, with note fields. The user's own entries go
        // on the right, with the user's avatar and no note fields.
        if (!StringUtils.isEqual(item.getAccountId(), userInfo.getAccountId())) {
            holder.getView(R.id.liner_left).setVisibility(View.VISIBLE);
            holder.getView(R.id.liner_right).setVisibility(View.GONE);
            holder.setText2(R.id.tv_date, item.getCreateTime());
            final ImageView imageViewLine = (ImageView) holder.getView(R.id.imageview_line);
            final TextView tvContent = (TextView) holder.getView(R.id.tv_content);
            TextView tvContentTwo = (TextView) holder.getView(R.id.tv_content_two);

            // Both text views get the same description. tvContent is the collapsed form and
            // tvContentTwo the expanded form, and the open flag picks which one is visible.
            tvContentTwo.setText(item.getDescription());
            //备注一
            TextView tvNoteOne = (TextView) holder.getView(R.id.tv_note_one);
            //备注二
            TextView tvNoteTwo = (TextView) holder.getView(R.id.tv_note_two);
            // The first note shows the problem reason, or the resolve way when there is no reason,
            // and is hidden when both are empty.
            if (StringUtils.isNotEmpty(item.getProblemReason())) {
                tvNoteOne.setVisibility(View.VISIBLE);
                tvNoteOne.setText(item.getProblemReason());
            } else if (StringUtils.isNotEmpty(item.getResolveWay())) {
                tvNoteOne.setVisibility(View.VISIBLE);
                tvNoteOne.setText(item.getResolveWay());
            } else
                tvNoteOne.setVisibility(View.GONE);

            // The second note prefers the process way. Failing that, it shows the reserve time
            // with a label, unless the time is empty or equals 0001-01-01 00:00:00, in which case
            // the note is hidden.
            if (StringUtils.isNotEmpty(item.getProcessWay())) {
                tvNoteTwo.setVisibility(View.VISIBLE);
                tvNoteTwo.setText(item.getProcessWay());
            } else {
                if (StringUtils.isNotEmpty(item.getReserveTime()) && !StringUtils.isEqual(item.getReserveTime(), "0001-01-01 00:00:00")) {
                    tvNoteTwo.setVisibility(View.VISIBLE);
                    tvNoteTwo.setText("预约时间:" + item.getReserveTime());
                } else
                    tvNoteTwo.setVisibility(View.GONE);
            }
            final ImageView imageOne = (ImageView) holder.getView(R.id.imageview_one);
            final ImageView imageTwo = (ImageView) holder.getView(R.id.imageview_two);
            final ImageView imageThree = (ImageView) holder.getView(R.id.imageview_three);
            final ImageView imageFour = (ImageView) holder.getView(R.id.imageview_four);
            final TextView tvInfo = (TextView) holder.getView(R.id.tv_info);
            tvContent.setText(item.getDescription());
            // The ellipsis check needs a laid-out Layout, so it runs just before the next draw.
            // The toggle and divider are shown if the last line is ellipsized or the entry has
            // images, since either means there is more to reveal. They are hidden only once a
            // layout exists and neither condition holds. The listener removes itself after one
            // pass, and returning false cancels that frame so it is drawn again with the new
            // visibilities.
            tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    Layout layout = tvContent.getLayout();
                    if ((layout != null && layout.getEllipsisCount(layout.getLineCount() - 1) > 0)
                            || StringUtils.isNotEmpty(item.getImageUrl())) {
                        imageViewLine.setVisibility(View.VISIBLE);
                        tvInfo.setVisibility(View.VISIBLE);
                    } else if (layout != null) {
                        imageViewLine.setVisibility(View.GONE);
                        tvInfo.setVisibility(View.GONE);
                    }
                    //避免重复调用
                    tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
            // Expanded state: the full text replaces the short text, and images are shown.
            if (item.isOpen()) {
                tvContent.setVisibility(View.GONE);
                tvContentTwo.setVisibility(View.VISIBLE);
                // With no image URL, all four slots are hidden.
                if (!StringUtils.isNotEmpty(item.getImageUrl())) {
                    imageOne.setVisibility(View.GONE);
                    imageTwo.setVisibility(View.GONE);
                    imageThree.setVisibility(View.GONE);
                    imageFour.setVisibility(View.GONE);
                } else {
                    // URLs are split on commas, and the count decides how many slots are shown and
                    // loaded, in order. For example, "a,b,c" fills slots one to three and hides
                    // slot four.
                    String[] strings = item.getImageUrl().split(",");
                    if (strings != null)
                        switch (strings.length) {
                            case 0:
                                imageOne.setVisibility(View.GONE);
                                imageTwo.setVisibility(View.GONE);
                                imageThree.setVisibility(View.GONE);
                                imageFour.setVisibility(View.GONE);
                                break;
                            case 1:
                                imageOne.setVisibility(View.VISIBLE);
                                imageTwo.setVisibility(View.GONE);
                                imageThree.setVisibility(View.GONE);
                                imageFour.setVisibility(View.GONE);
                                ImageLoader.load(context, strings[0], imageOne);

                                break;
                            case 2:
                                imageOne.setVisibility(View.VISIBLE);
                                imageTwo.setVisibility(View.VISIBLE);
                                imageThree.setVisibility(View.GONE);
                                imageFour.setVisibility(View.GONE);
                                ImageLoader.load(context, strings[0], imageOne);
                                ImageLoader.load(context, strings[1], imageTwo);
                                break;
                            case 3:
                                imageOne.setVisibility(View.VISIBLE);
                                imageTwo.setVisibility(View.VISIBLE);
                                imageThree.setVisibility(View.VISIBLE);
                                imageFour.setVisibility(View.GONE);
                                ImageLoader.load(context, strings[0], imageOne);
                                ImageLoader.load(context, strings[1], imageTwo);
                                ImageLoader.load(context, strings[2], imageThree);
                                break;
                            case 4:
                                imageOne.setVisibility(View.VISIBLE);
                                imageTwo.setVisibility(View.VISIBLE);
                                imageThree.setVisibility(View.VISIBLE);
                                imageFour.setVisibility(View.VISIBLE);
                                ImageLoader.load(context, strings[0], imageOne);
                                ImageLoader.load(context, strings[1], imageTwo);
                                ImageLoader.load(context, strings[2], imageThree);
                                ImageLoader.load(context, strings[3], imageFour);
                                break;
                        }
                }
            } else {
                // Collapsed state: short text only, with every image slot hidden whatever the URLs
                // are.
                tvContent.setVisibility(View.VISIBLE);
                tvContentTwo.setVisibility(View.GONE);
                imageOne.setVisibility(View.GONE);
                imageTwo.setVisibility(View.GONE);
                imageThree.setVisibility(View.GONE);
                imageFour.setVisibility(View.GONE);
            }
            // Taps on the first three slots report the item and a zero-based slot index. These
            // listeners are set again on every bind, so they refer to the item currently bound to
            // this row.
            imageOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onImageClick(item, 0);
                }
            });
            imageTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onImageClick(item, 1);
                }
            });
            imageThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onImageClick(item, 2);
                }
            });

            // The toggle's left arrow points up while expanded and down while collapsed. setBounds
            // is required because setCompoundDrawables draws with the drawable's existing bounds.
            if (item.isOpen()) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.arrow_top_gray);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvInfo.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.arrow_buttom_gray);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvInfo.setCompoundDrawables(drawable, null, null, null);
            }
            tvInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the open flag on the entry in the shared data list and rebinds only
                    // this row, so convert redraws it in the other state.
                    data.get(position).setOpen(!item.isOpen());
                    notifyItemChanged(position);
                }
            });

        } else {
            // Every one of the user's own entries shows the logged-in user's head image as its
            // avatar.
            ImageView imageViewRight = (ImageView) holder.getView(R.id.iv_head_right);
            ImageLoader.load(context, userInfo.getHeadImg(), imageViewRight);
            holder.getView(R.id.liner_left).setVisibility(View.GONE);
            holder.getView(R.id.liner_right).setVisibility(View.VISIBLE);
            holder.setText2(R.id.tv_date_right, item.getCreateTime());
            holder.setText2(R.id.tv_content_right, item.getDescription());
            final ImageView imageViewLine = (ImageView) holder.getView(R.id.imageview_line_right);
            final TextView tvContent = (TextView) holder.getView(R.id.tv_content_right);
            TextView tvContentTwo = (TextView) holder.getView(R.id.tv_content_right_two);
            final ImageView imageOne = (ImageView) holder.getView(R.id.imageview_one_right);
            final ImageView imageTwo = (ImageView) holder.getView(R.id.imageview_two_right);
            final ImageView imageThree = (ImageView) holder.getView(R.id.imageview_three_right);
            final ImageView imageFour = (ImageView) holder.getView(R.id.imageview_four_right);
            final TextView tvInfo = (TextView) holder.getView(R.id.tv_info_right);

            // Same deferred check as on the left side. Toggle and divider stay visible if the text
            // is cut off or the entry has images; then the listener detaches and cancels this
            // frame.
            tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    Layout layout = tvContent.getLayout();
                    if ((layout != null && layout.getEllipsisCount(layout.getLineCount() - 1) > 0)
                            || StringUtils.isNotEmpty(item.getImageUrl())) {
                        imageViewLine.setVisibility(View.VISIBLE);
                        tvInfo.setVisibility(View.VISIBLE);
                    } else if (layout != null) {
                        imageViewLine.setVisibility(View.GONE);
                        tvInfo.setVisibility(View.GONE);
                    }
                    //避免重复调用
                    tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
            tvContent.setText(item.getDescription());
            tvContentTwo.setText(item.getDescription());

            // Expanded and collapsed handling mirrors the left side: images appear only when the
            // entry is open and has a URL list, one slot per comma-separated URL, up to four.
            if (item.isOpen()) {
                tvContent.setVisibility(View.GONE);
                tvContentTwo.setVisibility(View.VISIBLE);
                if (!StringUtils.isNotEmpty(item.getImageUrl())) {
                    imageOne.setVisibility(View.GONE);
                    imageTwo.setVisibility(View.GONE);
                    imageThree.setVisibility(View.GONE);
                    imageFour.setVisibility(View.GONE);
                } else {
                    // For example, "x,y" shows and loads slots one and two and hides slots three
                    // and four.
                    String[] strings = item.getImageUrl().split(",");
                    if (strings != null)
                        switch (strings.length) {
                            case 0:
                                imageOne.setVisibility(View.GONE);
                                imageTwo.setVisibility(View.GONE);
                                imageThree.setVisibility(View.GONE);
                                imageFour.setVisibility(View.GONE);
                                break;
                            case 1:
                                imageOne.setVisibility(View.VISIBLE);
                                imageTwo.setVisibility(View.GONE);
                                imageThree.setVisibility(View.GONE);
                                imageFour.setVisibility(View.GONE);
                                ImageLoader.load(context, strings[0], imageOne);
                                break;
                            case 2:
                                imageOne.setVisibility(View.VISIBLE);
                                imageTwo.setVisibility(View.VISIBLE);
                                imageThree.setVisibility(View.GONE);
                                imageFour.setVisibility(View.GONE);
                                ImageLoader.load(context, strings[0], imageOne);
                                ImageLoader.load(context, strings[1], imageTwo);
                                break;
                            case 3:
                                imageOne.setVisibility(View.VISIBLE);
                                imageTwo.setVisibility(View.VISIBLE);
                                imageThree.setVisibility(View.VISIBLE);
                                imageFour.setVisibility(View.GONE);
                                ImageLoader.load(context, strings[0], imageOne);
                                ImageLoader.load(context, strings[1], imageTwo);
                                ImageLoader.load(context, strings[2], imageThree);
                                break;
                            case 4:
                                imageOne.setVisibility(View.VISIBLE);
                                imageTwo.setVisibility(View.VISIBLE);
                                imageThree.setVisibility(View.VISIBLE);
                                imageFour.setVisibility(View.VISIBLE);
                                ImageLoader.load(context, strings[0], imageOne);
                                ImageLoader.load(context, strings[1], imageTwo);
                                ImageLoader.load(context, strings[2], imageThree);
                                ImageLoader.load(context, strings[3], imageFour);
                                break;
                        }
                }
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContentTwo.setVisibility(View.GONE);
                imageOne.setVisibility(View.GONE);
                imageTwo.setVisibility(View.GONE);
                imageThree.setVisibility(View.GONE);
                imageFour.setVisibility(View.GONE);
            }
            // White arrows are used on this side instead of gray ones, pointing up while open and
            // down while closed, with bounds set for the same reason as on the left.
            if (item.isOpen()) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.arrow_top_white);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvInfo.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.arrow_buttom_white);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvInfo.setCompoundDrawables(drawable, null, null, null);
            }
            // Toggling works as on the left: flip the open flag in data, then rebind this row.
            tvInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.get(position).setOpen(!item.isOpen());
                    notifyItemChanged(position);
                }
            });
            // Image taps report slot indices 0 to 2, as on the left side.
            imageOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onImageClick(item, 0);
                }
            });
            imageTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onImageClick(item, 1);
                }
            });
            imageThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onImageClick(item, 2);
                }
            });
        }
    }

    /**
     * Callback for image taps. The int argument is the zero-based image slot that was tapped, not
     * the row position in the list.
     */
    public interface OnImageClickListener {
        void onImageClick(WorkOrderDetails item, int position);
    }
}
