/*
 * Renders one work order's message thread as chat-style rows in item_work_order_details_info. Each
 * row first decides whether to show a type header, which appears only where the type changes from
 * the row above. It then fills the right-hand layout when the entry's account id equals the
 * logged-in user's, and the left-hand layout otherwise. Both sides show a collapsible description:
 * a one-shot pre-draw check shows or hides the expand toggle, the entry's open flag picks the
 * short or full text and up to four images, and a toggle tap flips that flag and rebinds the row.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.db.bean.WorkOrderDetails;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.utils.glide.GlideUtils;
import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.util.List;

public class WorkOrderDetailsAdapter extends BaseRecyclerAdapter<WorkOrderDetails> {

    /**
     * The logged-in user, read once in the constructor from the application instance. Its account
     * id decides which side each row uses, and its head image fills the right-hand avatar. A later
     * change of user is not seen, because rows keep comparing against this object.
     */
    private UserInfo currentUser;
    /**
     * Optional image-tap callback set through setListener; taps are ignored while it is null.
     */
    private ImageClickListener listener;

    public WorkOrderDetailsAdapter(Context context, List<WorkOrderDetails> datas) {
        super(context, datas, R.layout.item_work_order_details_info);
        currentUser = MyApplication.getInstance().getUserInfo();
    }

    @Override
    protected void convert(Context context, ViewHolder holder, WorkOrderDetails workOrderDetails, int position) {
        TextView stateTv = (TextView) holder.findView(R.id.tv_state);
        // The first row has no row above to compare with, so it always shows its type text, even
        // an empty one.
        if (position == 0) {
            holder.findView(R.id.tv_state).setVisibility(View.VISIBLE);
            stateTv.setText(workOrderDetails.getTypeCn());
        } else {
            // Hides the header when this row's type is empty or equals the type of the row above,
            // so consecutive entries share one header. Types A, A, empty, B show headers on rows 0
            // and 3 only. Every path sets visibility, so a recycled row never keeps a header from
            // another entry.
            if (StringUtils.isEmpty(workOrderDetails.getTypeCn()) || StringUtils.isEqual(items.get(position - 1).getTypeCn(), workOrderDetails.getTypeCn())) {
                holder.findView(R.id.tv_state).setVisibility(View.GONE);
            } else {
                holder.findView(R.id.tv_state).setVisibility(View.VISIBLE);
                stateTv.setText(workOrderDetails.getTypeCn());
            }
        }

        // Own messages go to the right-hand container and others to the left. Each branch hides
        // the other container, so a recycled row never shows both sides.
        if (StringUtils.isEqual(workOrderDetails.getAccountId(), currentUser.getAccountId())) {//如果是自己
            ImageView headIv = (ImageView) holder.findView(R.id.iv_head_right);
            // Only own rows load an avatar, and it comes from the stored user rather than from the
            // entry.
            GlideUtils.loadWithPlaceholder(context, currentUser.getHeadImg(), headIv);

            holder.findView(R.id.liner_left).setVisibility(View.GONE);
            holder.findView(R.id.liner_right).setVisibility(View.VISIBLE);
            holder.setText2(R.id.tv_date_right, workOrderDetails.getCreateTime());
            holder.setText2(R.id.tv_content_right, workOrderDetails.getDescription());
            ImageView line = (ImageView) holder.findView(R.id.imageview_line_right);
            TextView contentTv = (TextView) holder.findView(R.id.tv_content_right);
            TextView contentTv2 = (TextView) holder.findView(R.id.tv_content_right_two);
            ImageView imageIv1 = (ImageView) holder.findView(R.id.imageview_one_right);
            ImageView imageIv2 = (ImageView) holder.findView(R.id.imageview_two_right);
            ImageView imageIv3 = (ImageView) holder.findView(R.id.imageview_three_right);
            ImageView imageIv4 = (ImageView) holder.findView(R.id.imageview_four_right);
            TextView infoTv = (TextView) holder.findView(R.id.tv_info_right);
            // The line count and ellipsis of contentTv are known only after layout. The check
            // therefore waits for the next pre-draw pass, which comes after the text set below has
            // been measured.
            contentTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    Layout layout = contentTv.getLayout();
                    // && binds tighter than ||, so this reads: the layout exists and its last line
                    // is ellipsized, or the entry has images. Either case shows the divider and
                    // toggle. With a layout and neither case, both are hidden. With no layout and
                    // no images, both keep their current visibility.
                    if (layout != null && layout.getEllipsisCount(layout.getLineCount() - 1) > 0 || StringUtils.isNotEmpty(workOrderDetails.getImageUrl())) {
                        line.setVisibility(View.VISIBLE);
                        infoTv.setVisibility(View.VISIBLE);
                    } else if (layout != null) {
                        line.setVisibility(View.GONE);
                        infoTv.setVisibility(View.GONE);
                    }
                    // Removing itself limits the check to one run per bind. Returning false
                    // cancels the current draw, so the next frame uses the updated visibility.
                    contentTv.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });
            // Both text views get the same description; the open flag below decides which one is
            // visible.
            contentTv.setText(workOrderDetails.getDescription());
            contentTv2.setText(workOrderDetails.getDescription());

            // An open entry hides the short text, shows the second text view and lays out its
            // images. A closed entry shows only the short text.
            if (workOrderDetails.isOpen()) {
                contentTv.setVisibility(View.GONE);
                contentTv2.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(workOrderDetails.getImageUrl())) {
                    // Splitting on commas gives one URL per image slot, so "a,b,c" fills the first
                    // three views and hides the fourth. split drops trailing empty parts, so a
                    // value made only of commas yields an empty array, and case 0 hides all four
                    // views.
                    String[] urls = workOrderDetails.getImageUrl().split(",");
                    if (urls != null) {
                        // Each case sets all four visibilities and loads one URL per visible slot,
                        // so a reused row does not keep the images of the entry it showed before.
                        switch (urls.length) {
                            case 0:
                                imageIv1.setVisibility(View.GONE);
                                imageIv2.setVisibility(View.GONE);
                                imageIv3.setVisibility(View.GONE);
                                imageIv4.setVisibility(View.GONE);
                                break;
                            case 1:
                                imageIv1.setVisibility(View.VISIBLE);
                                imageIv2.setVisibility(View.GONE);
                                imageIv3.setVisibility(View.GONE);
                                imageIv4.setVisibility(View.GONE);
                                GlideUtils.loadWithPlaceholder(context, urls[0], imageIv1);
                                break;
                            case 2:
                                imageIv1.setVisibility(View.VISIBLE);
                                imageIv2.setVisibility(View.VISIBLE);
                                imageIv3.setVisibility(View.GONE);
                                imageIv4.setVisibility(View.GONE);
                                GlideUtils.loadWithPlaceholder(context, urls[0], imageIv1);
                                GlideUtils.loadWithPlaceholder(context, urls[1], imageIv2);
                                break;
                            case 3:
                                imageIv1.setVisibility(View.VISIBLE);
                                imageIv2.setVisibility(View.VISIBLE);
                                imageIv3.setVisibility(View.VISIBLE);
                                imageIv4.setVisibility(View.GONE);

                                GlideUtils.loadWithPlaceholder(context, urls[0], imageIv1);
                                GlideUtils.loadWithPlaceholder(context, urls[1], imageIv2);
                                GlideUtils.loadWithPlaceholder(context, urls[2], imageIv3);
                                break;
                            case 4:
                                imageIv1.setVisibility(View.VISIBLE);
                                imageIv2.setVisibility(View.VISIBLE);
                                imageIv3.setVisibility(View.VISIBLE);
                                imageIv4.setVisibility(View.VISIBLE);

                                GlideUtils.loadWithPlaceholder(context, urls[0], imageIv1);
                                GlideUtils.loadWithPlaceholder(context, urls[1], imageIv2);
                                GlideUtils.loadWithPlaceholder(context, urls[2], imageIv3);
                                GlideUtils.loadWithPlaceholder(context, urls[3], imageIv4);
                                break;
                        }
                    }
                } else {
                    // An open entry with no image URL still shows no images.
                    imageIv1.setVisibility(View.GONE);
                    imageIv2.setVisibility(View.GONE);
                    imageIv3.setVisibility(View.GONE);
                    imageIv4.setVisibility(View.GONE);
                }
            } else {
                // A collapsed entry hides the images whatever imageUrl holds; they appear only
                // after the toggle opens it.
                contentTv.setVisibility(View.VISIBLE);
                contentTv2.setVisibility(View.GONE);
                imageIv1.setVisibility(View.GONE);
                imageIv2.setVisibility(View.GONE);
                imageIv3.setVisibility(View.GONE);
                imageIv4.setVisibility(View.GONE);
            }
            // The white arrow points up while the entry is open and down while it is collapsed;
            // the drawable is fetched again on each bind.
            if (workOrderDetails.isOpen()) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.arrow_top_white);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first. With empty bounds the arrow would take no space and not
                // show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                infoTv.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.arrow_buttom_white);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                infoTv.setCompoundDrawables(drawable, null, null, null);
            }
            // A toggle tap flips the open flag of the item at the position captured at bind time.
            // notifyItemChanged then rebinds only that row, rerunning convert and the pre-draw
            // check with the new state.
            infoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    items.get(position).setOpen(!workOrderDetails.isOpen());
                    notifyItemChanged(position);
                }
            });
            // Each of the first three image views reports the bound entry and its slot index, 0, 1
            // or 2. It does nothing while no listener is set.
            imageIv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageClick(workOrderDetails, 0);
                    }
                }
            });
            imageIv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageClick(workOrderDetails, 1);
                    }
                }
            });
            imageIv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageClick(workOrderDetails, 2);
                    }
                }
            });

        } else {//不是自己
            // Other people's entries use the left-hand container. No avatar is loaded on this
            // side, and the date goes to the left-hand date view.
            holder.findView(R.id.liner_left).setVisibility(View.VISIBLE);
            holder.findView(R.id.liner_right).setVisibility(View.GONE);
            holder.setText2(R.id.tv_date, workOrderDetails.getCreateTime());
            ImageView line = (ImageView) holder.findView(R.id.imageview_line);
            TextView contentTv = (TextView) holder.findView(R.id.tv_content);
            TextView contentTv2 = (TextView) holder.findView(R.id.tv_content_two);
            // The full text view is filled here; the short one is filled just before its pre-draw
            // check is attached.
            contentTv2.setText(workOrderDetails.getDescription());
            TextView note1 = (TextView) holder.findView(R.id.tv_note_one);
            TextView note2 = (TextView) holder.findView(R.id.tv_note_two);
            // The first note shows the problem reason when present, else the resolve way, else it
            // is hidden.
            if (StringUtils.isNotEmpty(workOrderDetails.getProblemReason())) {
                note1.setVisibility(View.VISIBLE);
                note1.setText(workOrderDetails.getProblemReason());
            } else if (StringUtils.isNotEmpty(workOrderDetails.getResolveWay())) {
                note1.setVisibility(View.VISIBLE);
                note1.setText(workOrderDetails.getResolveWay());
            } else {
                note1.setVisibility(View.GONE);
            }
            // The second note shows the process way when present. Failing that, it shows the
            // labelled reserve time, but only when that time is non-empty and differs from the
            // fixed timestamp string compared here. Otherwise the note is hidden.
            if (StringUtils.isNotEmpty(workOrderDetails.getProcessWay())) {
                note2.setVisibility(View.VISIBLE);
                note2.setText(workOrderDetails.getProcessWay());
            } else {
                if (StringUtils.isNotEmpty(workOrderDetails.getReserveTime()) && !StringUtils.isEqual(workOrderDetails.getReserveTime(), "0001-01-01 00:00:00")) {
                    note2.setVisibility(View.VISIBLE);
                    note2.setText("预约时间:" + workOrderDetails.getReserveTime());
                } else {
                    note2.setVisibility(View.GONE);
                }
            }
            ImageView imageIv1 = (ImageView) holder.findView(R.id.imageview_one);
            ImageView imageIv2 = (ImageView) holder.findView(R.id.imageview_two);
            ImageView imageIv3 = (ImageView) holder.findView(R.id.imageview_three);
            ImageView imageIv4 = (ImageView) holder.findView(R.id.imageview_four);
            TextView infoTv = (TextView) holder.findView(R.id.tv_info);


            contentTv.setText(workOrderDetails.getDescription());
            // The same one-shot check as on the own side. The divider and toggle show when the
            // last line is ellipsized or images exist, hide when the text is laid out with
            // neither, and stay unchanged when there is no layout and no images.
            contentTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    Layout layout = contentTv.getLayout();
                    if (layout != null && layout.getEllipsisCount(layout.getLineCount() - 1) > 0 || StringUtils.isNotEmpty(workOrderDetails.getImageUrl())) {
                        line.setVisibility(View.VISIBLE);
                        infoTv.setVisibility(View.VISIBLE);
                    } else if (layout != null) {
                        line.setVisibility(View.GONE);
                        infoTv.setVisibility(View.GONE);
                    }
                    contentTv.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });

            // The open and closed states follow the own side's rules: open shows the full text and
            // up to four images, and closed shows only the short text.
            if (workOrderDetails.isOpen()) {
                contentTv.setVisibility(View.GONE);
                contentTv2.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(workOrderDetails.getImageUrl())) {
                    // The same comma split as the own side; a single URL with no comma gives
                    // length 1 and fills only the first view.
                    String[] urls = workOrderDetails.getImageUrl().split(",");
                    if (urls != null) {
                        switch (urls.length) {
                            case 0:
                                imageIv1.setVisibility(View.GONE);
                                imageIv2.setVisibility(View.GONE);
                                imageIv3.setVisibility(View.GONE);
                                imageIv4.setVisibility(View.GONE);
                                break;
                            case 1:
                                imageIv1.setVisibility(View.VISIBLE);
                                imageIv2.setVisibility(View.GONE);
                                imageIv3.setVisibility(View.GONE);
                                imageIv4.setVisibility(View.GONE);
                                GlideUtils.loadWithPlaceholder(context, urls[0], imageIv1);
                                break;
                            case 2:
                                imageIv1.setVisibility(View.VISIBLE);
                                imageIv2.setVisibility(View.VISIBLE);
                                imageIv3.setVisibility(View.GONE);
                                imageIv4.setVisibility(View.GONE);
                                GlideUtils.loadWithPlaceholder(context, urls[0], imageIv1);
                                GlideUtils.loadWithPlaceholder(context, urls[1], imageIv2);
                                break;
                            case 3:
                                imageIv1.setVisibility(View.VISIBLE);
                                imageIv2.setVisibility(View.VISIBLE);
                                imageIv3.setVisibility(View.VISIBLE);
                                imageIv4.setVisibility(View.GONE);

                                GlideUtils.loadWithPlaceholder(context, urls[0], imageIv1);
                                GlideUtils.loadWithPlaceholder(context, urls[1], imageIv2);
                                GlideUtils.loadWithPlaceholder(context, urls[2], imageIv3);
                                break;
                            case 4:
                                imageIv1.setVisibility(View.VISIBLE);
                                imageIv2.setVisibility(View.VISIBLE);
                                imageIv3.setVisibility(View.VISIBLE);
                                imageIv4.setVisibility(View.VISIBLE);

                                GlideUtils.loadWithPlaceholder(context, urls[0], imageIv1);
                                GlideUtils.loadWithPlaceholder(context, urls[1], imageIv2);
                                GlideUtils.loadWithPlaceholder(context, urls[2], imageIv3);
                                GlideUtils.loadWithPlaceholder(context, urls[3], imageIv4);
                                break;
                        }
                    }
                } else {
                    imageIv1.setVisibility(View.GONE);
                    imageIv2.setVisibility(View.GONE);
                    imageIv3.setVisibility(View.GONE);
                    imageIv4.setVisibility(View.GONE);
                }
            } else {
                contentTv.setVisibility(View.VISIBLE);
                contentTv2.setVisibility(View.GONE);
                imageIv1.setVisibility(View.GONE);
                imageIv2.setVisibility(View.GONE);
                imageIv3.setVisibility(View.GONE);
                imageIv4.setVisibility(View.GONE);

            }
            // Gray arrows show the state on this side, up while open and down while collapsed,
            // with bounds set for setCompoundDrawables as on the own side.
            if (workOrderDetails.isOpen()) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.arrow_top_gray);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                infoTv.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.arrow_buttom_gray);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                infoTv.setCompoundDrawables(drawable, null, null, null);
            }
            // The same toggle as the own side: it flips the open flag at the bound position and
            // rebinds that row.
            infoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    items.get(position).setOpen(!workOrderDetails.isOpen());
                    notifyItemChanged(position);
                }
            });
            // Image taps report the entry and slot index 0, 1 or 2, and only when a listener is
            // set.
            imageIv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageClick(workOrderDetails, 0);
                    }
                }
            });
            imageIv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageClick(workOrderDetails, 1);
                    }
                }
            });
            imageIv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageClick(workOrderDetails, 2);
                    }
                }
            });
        }
    }

    /**
     * Receives image taps. Its position argument is the image slot within the entry, counted from
     * 0, not the row's position in the list.
     */
    public interface ImageClickListener {
        void onImageClick(WorkOrderDetails details, int position);
    }

    /**
     * Sets or replaces the image-tap callback; passing null turns image taps off.
     */
    public void setListener(ImageClickListener listener) {
        this.listener = listener;
    }
}
