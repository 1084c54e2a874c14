/*
 * Binds a list of SuggestBean feedback messages into chat-style rows, using the left-hand views
 * when isQuestion is 0 and the right-hand views, with an avatar, otherwise. Each side has a
 * collapsed text view, a full text view and three image slots, and shows one set according to the
 * bean's open flag. A pre-draw listener decides whether the expand toggle is shown. Tapping the
 * toggle flips the flag in the data list and rebinds that row, so convert runs again with the new
 * state. Image taps go to an optional listener with the bean and a slot index from 0 to 2.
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

import com.brirafen.couriers.bean.SuggestBean;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.utils.glide.ImageLoader;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

/**
 * Rows come from one item layout that holds both a left and a right variant; each bind shows one
 * and hides the other, since a reused row may last have shown the opposite side.
 */
public class FeedbakckInfoAdpater extends BaseRecycleAdapter<SuggestBean> {

    /**
     * Optional receiver for image taps; while it is null, taps on the image slots do nothing.
     */
    private OnImageClickListener imageClickListener;

    public FeedbakckInfoAdpater(Context context, List<SuggestBean> datas) {
        // Every item uses the item_feedback_info layout, whichever side it ends up showing.
        super(context, datas, R.layout.item_feedback_info);
    }

    /**
     * The click handlers read this field when a tap happens rather than copying it at bind time,
     * so a listener set after rows are bound still receives their taps.
     */
    public void setImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * Binds one row: it picks the side from isQuestion, fills the date and text, sets visibilities
     * from isOpen, loads up to three images from the comma-separated picUrl, and wires the toggle
     * and image taps. Because row views are reused, visibilities are assigned on each bind rather
     * than left at their layout defaults.
     */
    @Override
    protected void convert(final Context mContext, BaseViewHolder holder, final SuggestBean suggestBean, final int position) {
        // Only isQuestion equal to 0 selects the left side; every other value falls through to the
        // right side.
        if (suggestBean.getIsQuestion() == 0) {//左侧显示
            holder.getView(R.id.liner_left).setVisibility(View.VISIBLE);
            holder.getView(R.id.liner_right).setVisibility(View.GONE);

            holder.setText2(R.id.tv_date, suggestBean.getCreateTime());//创建时间
            final ImageView lineImage = (ImageView) holder.getView(R.id.imageview_line);
            final TextView tvContent = (TextView) holder.getView(R.id.tv_content);
            final TextView tvContentTwo = (TextView) holder.getView(R.id.tv_content_two);
            // The same message goes into both text views; only the collapsed one is measured by
            // the ellipsis check below.
            tvContentTwo.setText(suggestBean.getMsgConetent());

            final ImageView imageViewOne = (ImageView) holder.getView(R.id.imageview_one);
            final ImageView imageViewTwo = (ImageView) holder.getView(R.id.imageview_two);
            final ImageView imageViewThree = (ImageView) holder.getView(R.id.imageview_three);

            final TextView tvInfoHide = (TextView) holder.getView(R.id.tv_info);

            tvContent.setText(suggestBean.getMsgConetent());

            // The text's fit is known only after layout, so the truncation check waits for the
            // next pre-draw pass of the collapsed view. Example: a long message whose last
            // laid-out line reports ellipsized characters shows the toggle and divider; a short
            // message with an empty picUrl hides them.
            tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // getLayout returns null before the view has been laid out, as can happen
                    // while it is GONE in the open state; the null checks keep that case from
                    // throwing.
                    Layout layout = tvContent.getLayout();
                    //文本被省略或有图片时显示展开按钮
                    if ((layout != null && layout.getEllipsisCount(layout.getLineCount() - 1) > 0) || StringUtils.isNotEmpty(suggestBean.getPicUrl())) {
                        lineImage.setVisibility(View.VISIBLE);
                        tvInfoHide.setVisibility(View.VISIBLE);
                    } else {
                        // With no layout there is nothing to measure, so when there are also no
                        // pictures the toggle and divider keep whatever visibility they had from
                        // the previous bind.
                        if (layout != null) {
                            lineImage.setVisibility(View.GONE);
                            tvInfoHide.setVisibility(View.GONE);
                        }
                    }
                    // The listener removes itself after one pass, so the check runs once per bind;
                    // each later bind adds a fresh listener.
                    tvContent.getViewTreeObserver().removeOnPreDrawListener(this);

                    // Returning false cancels the current draw, so the frame is redrawn with the
                    // updated toggle visibility instead of showing the old state first.
                    return false;
                }
            });
            // In the open state the full text replaces the collapsed text and the image slots are
            // filled; in the closed state only the collapsed text shows and all three slots are
            // hidden.
            if (suggestBean.isOpen()) {//被点开
                tvContent.setVisibility(View.GONE);//收起只显示一行
                tvContentTwo.setVisibility(View.VISIBLE);//显示全部
                if (StringUtils.isNotEmpty(suggestBean.getPicUrl())) {
                    // The array length decides how many slots are shown. Example: "a,b" splits
                    // into 2 entries, so slot one loads a, slot two loads b and slot three is
                    // hidden.
                    String[] imageArray = suggestBean.getPicUrl().split(",");//图片地址
                    if (imageArray != null) {
                        switch (imageArray.length) {
                            case 0:
                                imageViewOne.setVisibility(View.GONE);
                                imageViewTwo.setVisibility(View.GONE);
                                imageViewThree.setVisibility(View.GONE);
                                break;
                            case 1:
                                imageViewOne.setVisibility(View.VISIBLE);
                                imageViewTwo.setVisibility(View.GONE);
                                imageViewThree.setVisibility(View.GONE);
                                ImageLoader.loadImage(mContext, imageArray[0], imageViewOne);
                                break;
                            case 2:
                                imageViewOne.setVisibility(View.VISIBLE);
                                imageViewTwo.setVisibility(View.VISIBLE);
                                imageViewThree.setVisibility(View.GONE);
                                ImageLoader.loadImage(mContext, imageArray[0], imageViewOne);
                                ImageLoader.loadImage(mContext, imageArray[1], imageViewTwo);
                                break;
                            case 3:
                                imageViewOne.setVisibility(View.VISIBLE);
                                imageViewTwo.setVisibility(View.VISIBLE);
                                imageViewThree.setVisibility(View.VISIBLE);
                                ImageLoader.loadImage(mContext, imageArray[0], imageViewOne);
                                ImageLoader.loadImage(mContext, imageArray[1], imageViewTwo);
                                ImageLoader.loadImage(mContext, imageArray[2], imageViewThree);
                                break;
                        }
                    }
                } else {
                    imageViewOne.setVisibility(View.GONE);
                    imageViewTwo.setVisibility(View.GONE);
                    imageViewThree.setVisibility(View.GONE);
                }
            } else {//没有被点开
                tvContent.setVisibility(View.VISIBLE);//收起只显示一行
                tvContentTwo.setVisibility(View.GONE);//显示全部
                imageViewOne.setVisibility(View.GONE);
                imageViewTwo.setVisibility(View.GONE);
                imageViewThree.setVisibility(View.GONE);
            }
            // Each slot reports a fixed index, 0, 1 or 2, matching the position of its address in
            // the split picUrl.
            imageViewOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null)
                        imageClickListener.onImageClick(suggestBean, 0);
                }
            });
            imageViewTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null)
                        imageClickListener.onImageClick(suggestBean, 1);
                }
            });
            imageViewThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null)
                        imageClickListener.onImageClick(suggestBean, 2);
                }
            });
            // The toggle's icon shows what a tap will do: an up arrow to collapse when open, a
            // down arrow to expand when closed. setBounds is required because setCompoundDrawables
            // draws nothing for a drawable without bounds.
            if (suggestBean.isOpen()) {
                Drawable drawableMore = ContextCompat.getDrawable(mContext, R.drawable.arrow_top_gray);  //收起
                drawableMore.setBounds(0, 0, drawableMore.getMinimumWidth(), drawableMore.getMinimumHeight());
                tvInfoHide.setCompoundDrawables(drawableMore, null, null, null);
            } else {

                Drawable drawableMore = ContextCompat.getDrawable(mContext, R.drawable.arrow_buttom_gray);  // 展开
                drawableMore.setBounds(0, 0, drawableMore.getMinimumWidth(), drawableMore.getMinimumHeight());
                tvInfoHide.setCompoundDrawables(drawableMore, null, null, null);
            }
            // A tap flips the open flag of the bean at this position and rebinds only that row.
            // The rebind runs convert again and redraws text, images and arrow for the new state.
            tvInfoHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.get(position).setOpen(!suggestBean.isOpen());
                    notifyItemChanged(position);//更新此条收起或者展开
                }
            });
        } else { //右侧显示
            // Right-hand rows also show the sender's avatar from headPicUrl, loaded again on each
            // bind.
            ImageView headImage = (ImageView) holder.getView(R.id.iv_head_right);
            ImageLoader.loadImage(mContext, suggestBean.getHeadPicUrl(), headImage);

            holder.getView(R.id.liner_left).setVisibility(View.GONE);
            holder.getView(R.id.liner_right).setVisibility(View.VISIBLE);
            holder.setText2(R.id.tv_date_right, suggestBean.getCreateTime());//创建时间
            holder.setText2(R.id.tv_content_right, suggestBean.getMsgConetent());
            final ImageView lineImage = (ImageView) holder.getView(R.id.imageview_line_right);
            final TextView tvContentRight = (TextView) holder.getView(R.id.tv_content_right);
            final TextView tvContentRightTwo = (TextView) holder.getView(R.id.tv_content_right_two);

            final ImageView imageViewRightOne = (ImageView) holder.getView(R.id.imageview_one_right);
            final ImageView imageViewRightTwo = (ImageView) holder.getView(R.id.imageview_two_right);
            final ImageView imageViewRightThree = (ImageView) holder.getView(R.id.imageview_three_right);

            final TextView tvInfoRight = (TextView) holder.getView(R.id.tv_info_right);
            // This is the same one-shot truncation check as on the left, measured on the collapsed
            // right-hand text view. It runs at pre-draw, after the text assignments below, so
            // adding it before them does not change what it measures.
            tvContentRight.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    Layout layout = tvContentRight.getLayout();
                    //文本被省略或有图片时显示展开按钮
                    if ((layout != null && layout.getEllipsisCount(layout.getLineCount() - 1) > 0) || StringUtils.isNotEmpty(suggestBean.getPicUrl())) {
                        lineImage.setVisibility(View.VISIBLE);
                        tvInfoRight.setVisibility(View.VISIBLE);
                    } else {
                        if (layout != null) {
                            lineImage.setVisibility(View.GONE);
                            tvInfoRight.setVisibility(View.GONE);
                        }
                    }
                    tvContentRight.getViewTreeObserver().removeOnPreDrawListener(this);

                    return false;
                }
            });
            tvContentRight.setText(suggestBean.getMsgConetent());
            tvContentRightTwo.setText(suggestBean.getMsgConetent());
            // Mirrors the left side's open and closed handling, using the right-hand views.
            if (suggestBean.isOpen()) {//被点开
                tvContentRight.setVisibility(View.GONE);//收起只显示一行
                tvContentRightTwo.setVisibility(View.VISIBLE);//显示全部
                if (StringUtils.isNotEmpty(suggestBean.getPicUrl())) {
                    // Same comma split as on the left; for example, a single address shows only
                    // the first right-hand slot.
                    String[] imageArrayRight = suggestBean.getPicUrl().split(",");//图片地址
                    if (imageArrayRight != null) {
                        switch (imageArrayRight.length) {
                            case 0:
                                imageViewRightOne.setVisibility(View.GONE);
                                imageViewRightTwo.setVisibility(View.GONE);
                                imageViewRightThree.setVisibility(View.GONE);
                                break;
                            case 1:
                                imageViewRightOne.setVisibility(View.VISIBLE);
                                imageViewRightTwo.setVisibility(View.GONE);
                                imageViewRightThree.setVisibility(View.GONE);
                                ImageLoader.loadImage(mContext, imageArrayRight[0], imageViewRightOne);
                                break;
                            case 2:
                                imageViewRightOne.setVisibility(View.VISIBLE);
                                imageViewRightTwo.setVisibility(View.VISIBLE);
                                imageViewRightThree.setVisibility(View.GONE);
                                ImageLoader.loadImage(mContext, imageArrayRight[0], imageViewRightOne);
                                ImageLoader.loadImage(mContext, imageArrayRight[1], imageViewRightTwo);
                                break;
                            case 3:
                                imageViewRightOne.setVisibility(View.VISIBLE);
                                imageViewRightTwo.setVisibility(View.VISIBLE);
                                imageViewRightThree.setVisibility(View.VISIBLE);
                                ImageLoader.loadImage(mContext, imageArrayRight[0], imageViewRightOne);
                                ImageLoader.loadImage(mContext, imageArrayRight[1], imageViewRightTwo);
                                ImageLoader.loadImage(mContext, imageArrayRight[2], imageViewRightThree);
                                break;
                        }
                    }
                } else {
                    imageViewRightOne.setVisibility(View.GONE);
                    imageViewRightTwo.setVisibility(View.GONE);
                    imageViewRightThree.setVisibility(View.GONE);
                }
            } else {//没有被点开
                tvContentRight.setVisibility(View.VISIBLE);//收起只显示一行
                tvContentRightTwo.setVisibility(View.GONE);//显示全部
                imageViewRightOne.setVisibility(View.GONE);
                imageViewRightTwo.setVisibility(View.GONE);
                imageViewRightThree.setVisibility(View.GONE);
            }
            // The right side uses white arrows instead of gray, with the same up-when-open,
            // down-when-closed rule.
            if (suggestBean.isOpen()) {
                Drawable drawableMore = ContextCompat.getDrawable(mContext, R.drawable.arrow_top_white);  //收起
                drawableMore.setBounds(0, 0, drawableMore.getMinimumWidth(), drawableMore.getMinimumHeight());
                tvInfoRight.setCompoundDrawables(drawableMore, null, null, null);
            } else {

                Drawable drawableMore = ContextCompat.getDrawable(mContext, R.drawable.arrow_buttom_white);  // 展开
                drawableMore.setBounds(0, 0, drawableMore.getMinimumWidth(), drawableMore.getMinimumHeight());
                tvInfoRight.setCompoundDrawables(drawableMore, null, null, null);
            }
            // Same toggle-and-rebind as on the left side.
            tvInfoRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.get(position).setOpen(!suggestBean.isOpen());
                    notifyItemChanged(position);//更新此条收起或者展开
                }
            });
            // Right-hand image taps report the same indices 0 to 2 as the left-hand slots.
            imageViewRightOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null)
                        imageClickListener.onImageClick(suggestBean, 0);
                }
            });
            imageViewRightTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null)
                        imageClickListener.onImageClick(suggestBean, 1);
                }
            });
            imageViewRightThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null)
                        imageClickListener.onImageClick(suggestBean, 2);
                }
            });
        }
    }

    /**
     * Callback for image taps; pos is the slot index 0 to 2, which matches the entry's index in
     * the bean's comma-split picUrl.
     */
    public interface OnImageClickListener {
        void onImageClick(SuggestBean suggestBean, int pos);
    }
}
