/*
 * Binds each feedback message into a chat-style row, using the left-hand views when
 * getIsQuestion() is 0 and the right-hand views otherwise. Each side has a collapsed TextView, and
 * an expanded TextView plus up to three thumbnails; the SuggestBean's open flag decides which of
 * these is visible. A one-shot pre-draw check on the collapsed text decides whether the expand
 * toggle appears. Tapping the toggle flips the flag and rebinds the row. Thumbnail taps are
 * forwarded with index 0 to 2 to the PictureClickListener set through setItemClickListener.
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

import com.brirafen.couriers.bean.SuggestBean;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.utils.glide.GlideUtils;
import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.util.List;

public class FeedbackInfoAdapter extends BaseRecyclerAdapter<SuggestBean> {

    /**
     * Receives thumbnail taps. It stays null until setItemClickListener is called, and every tap
     * handler checks for null, so taps do nothing until then.
     */
    private PictureClickListener itemClickListener;
    public FeedbackInfoAdapter(Context context, List<SuggestBean> list) {
        // Every row inflates item_feedback_info, which holds both the left and the right layout;
        // convert hides one of them for each item.
        super(context, list, R.layout.item_feedback_info);
    }

    /**
     * Both layouts' visibility is set on every call, because a recycled holder may last have shown
     * an item of the other kind.
     */
    @Override
    protected void convert(Context context, ViewHolder holder, SuggestBean suggest, int position) {
        // 0 selects the left layout. Any other value goes to the branch below, which repeats the
        // same steps on the _right view ids.
        if (suggest.getIsQuestion() == 0){
            holder.findView(R.id.liner_left).setVisibility(View.VISIBLE);
            holder.findView(R.id.liner_right).setVisibility(View.GONE);
            holder.setText2(R.id.tv_date,suggest.getCreateTime());

            ImageView imageView = (ImageView) holder.findView(R.id.imageview_line);

            TextView tvContent = (TextView) holder.findView(R.id.tv_content);
            // 展开后显示的完整内容
            TextView tvTwo = (TextView) holder.findView(R.id.tv_content_two);
            tvTwo.setText(suggest.getMsgConetent());

            ImageView image_one = (ImageView) holder.findView(R.id.imageview_one);
            ImageView image_two = (ImageView) holder.findView(R.id.imageview_two);
            ImageView image_three = (ImageView) holder.findView(R.id.imageview_three);

            TextView tv_info = (TextView) holder.findView(R.id.tv_info);

            // The collapsed and expanded views hold identical text; only their visibility differs
            // with the open state.
            tvContent.setText(suggest.getMsgConetent());
            // Ellipsis can only be measured once the TextView has a Layout, so the check waits for
            // the next pre-draw pass instead of running during bind.
            tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // getLayout() can still be null here. Then only a non-empty picUrl shows the
                    // toggle; with no pictures, the toggle's visibility stays as it was.
                    Layout layout = tvContent.getLayout();
                    // 内容被省略或带图片时显示展开按钮
                    if ((layout != null && layout.getEllipsisCount(layout.getLineCount() - 1) > 0)
                            || StringUtils.isNotEmpty(suggest.getPicUrl())) {
                        imageView.setVisibility(View.VISIBLE);
                        tv_info.setVisibility(View.VISIBLE);
                    } else if (layout != null) {
                        imageView.setVisibility(View.GONE);
                        tv_info.setVisibility(View.GONE);
                    }
                    // The listener is removed after its first pass, so the check runs once per
                    // bind; each convert call adds a fresh listener.
                    tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Returning false cancels the current draw, so the frame is drawn again with
                    // the toggle visibility just set.
                    return false;
                }
            });


            // 当前条目是展开还是合并的状态

            if (suggest.isOpen()){
                tvContent.setVisibility(View.GONE);
                tvTwo.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(suggest.getPicUrl())){
                    // Splitting on commas gives one entry per URL, so "a.jpg,b.jpg" gives 2 and
                    // shows two thumbnails. A value of only commas, such as ",,", splits to length
                    // 0 and takes case 0.
                    String[] picUrls = suggest.getPicUrl().split(",");
                    if (picUrls != null){
                        // Lengths above 3 match no case, so the thumbnails keep whatever
                        // visibility and images they had before.
                        switch (picUrls.length){
                            case 0:
                                image_one.setVisibility(View.GONE);
                                image_two.setVisibility(View.GONE);
                                image_three.setVisibility(View.GONE);
                                break;
                            case 1:
                                image_one.setVisibility(View.VISIBLE);
                                image_two.setVisibility(View.GONE);
                                image_three.setVisibility(View.GONE);
                                // Each URL goes into the thumbnail at the same index, which is the
                                // index reported when that thumbnail is tapped.
                                GlideUtils.loadWithLogoOptions(context,picUrls[0],image_one);
                                break;
                            case 2:
                                image_one.setVisibility(View.VISIBLE);
                                image_two.setVisibility(View.VISIBLE);
                                image_three.setVisibility(View.GONE);

                                GlideUtils.loadWithLogoOptions(context,picUrls[0],image_one);
                                GlideUtils.loadWithLogoOptions(context,picUrls[1],image_two);
                                break;
                            case 3:
                                image_one.setVisibility(View.VISIBLE);
                                image_two.setVisibility(View.VISIBLE);
                                image_three.setVisibility(View.VISIBLE);

                                GlideUtils.loadWithLogoOptions(context,picUrls[0],image_one);
                                GlideUtils.loadWithLogoOptions(context,picUrls[1],image_two);
                                GlideUtils.loadWithLogoOptions(context,picUrls[2],image_three);
                                break;
                        }
                    }
                }else{
                    // A message without pictures hides all three thumbnails even when expanded.
                    image_one.setVisibility(View.GONE);
                    image_two.setVisibility(View.GONE);
                    image_three.setVisibility(View.GONE);
                }
            }else{
                // A collapsed row always hides the thumbnails and shows only the collapsed text.
                tvContent.setVisibility(View.VISIBLE);
                tvTwo.setVisibility(View.GONE);
                image_one.setVisibility(View.GONE);
                image_two.setVisibility(View.GONE);
                image_three.setVisibility(View.GONE);
            }

            // 图片点击事件
            image_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null) {
                        // The index passed is the thumbnail's position in the comma-split picUrl
                        // list.
                        itemClickListener.onPictureClick(suggest, 0);
                    }
                }
            });
            image_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null) {
                        itemClickListener.onPictureClick(suggest, 1);
                    }
                }
            });
            image_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null) {
                        itemClickListener.onPictureClick(suggest, 2);
                    }
                }
            });



            // The toggle's arrow points up while open and down while collapsed. The left side uses
            // gray arrows; the right side uses white ones.
            if (suggest.isOpen()) {
                Drawable drawable = ContextCompat.getDrawable(context,R.drawable.arrow_top_gray);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds
                // are set from its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_info.setCompoundDrawables(drawable,null,null,null);
            }else{
                Drawable drawable = ContextCompat.getDrawable(context,R.drawable.arrow_buttom_gray);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_info.setCompoundDrawables(drawable,null,null,null);
            }

            tv_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the stored flag on the list item. notifyItemChanged then runs convert
                    // again for this row, which rebuilds the expanded or collapsed views from the
                    // new flag.
                    items.get(position).setOpen(!suggest.isOpen());
                    notifyItemChanged(position);
                }
            });

        }else{
            // Only the right-hand side shows a head image, loaded from getHeadPicUrl().
            ImageView imageRight = (ImageView) holder.findView(R.id.iv_head_right);
            GlideUtils.loadWithLogoOptions(context,suggest.getHeadPicUrl(),imageRight);
            holder.findView(R.id.liner_left).setVisibility(View.GONE);
            holder.findView(R.id.liner_right).setVisibility(View.VISIBLE);
            holder.setText2(R.id.tv_date_right,suggest.getCreateTime());
            // The collapsed text is set here and again below with setText; both calls write the
            // same message.
            holder.setText2(R.id.tv_content_right,suggest.getMsgConetent());
            ImageView imageView = (ImageView) holder.findView(R.id.imageview_line_right);

            TextView tvContent = (TextView) holder.findView(R.id.tv_content_right);
            TextView tvTwo = (TextView) holder.findView(R.id.tv_content_right_two);

            ImageView image_one = (ImageView) holder.findView(R.id.imageview_one_right);
            ImageView image_two = (ImageView) holder.findView(R.id.imageview_two_right);
            ImageView image_three = (ImageView) holder.findView(R.id.imageview_three_right);

            TextView tv_info = (TextView) holder.findView(R.id.tv_info_right);


            // Same one-shot ellipsis and picture check as on the left side, bound to the
            // right-hand views.
            tvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    Layout layout = tvContent.getLayout();
                    // 内容被省略或带图片时显示展开按钮
                    if ((layout != null && layout.getEllipsisCount(layout.getLineCount() - 1) > 0)
                            || StringUtils.isNotEmpty(suggest.getPicUrl())) {
                        imageView.setVisibility(View.VISIBLE);
                        tv_info.setVisibility(View.VISIBLE);
                    } else if (layout != null) {
                        imageView.setVisibility(View.GONE);
                        tv_info.setVisibility(View.GONE);
                    }
                    tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });

            // The text can be set after the listener is registered, because the listener only runs
            // at the next draw, after binding is finished.
            tvContent.setText(suggest.getMsgConetent());
            tvTwo.setText(suggest.getMsgConetent());

            if (suggest.isOpen()){
                tvContent.setVisibility(View.GONE);
                tvTwo.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(suggest.getPicUrl())){
                    String[] picUrls = suggest.getPicUrl().split(",");
                    if (picUrls != null){
                        switch (picUrls.length){
                            case 0:
                                image_one.setVisibility(View.GONE);
                                image_two.setVisibility(View.GONE);
                                image_three.setVisibility(View.GONE);
                                break;
                            case 1:
                                image_one.setVisibility(View.VISIBLE);
                                image_two.setVisibility(View.GONE);
                                image_three.setVisibility(View.GONE);
                                GlideUtils.loadWithLogoOptions(context,picUrls[0],image_one);
                                break;
                            case 2:
                                image_one.setVisibility(View.VISIBLE);
                                image_two.setVisibility(View.VISIBLE);
                                image_three.setVisibility(View.GONE);

                                GlideUtils.loadWithLogoOptions(context,picUrls[0],image_one);
                                GlideUtils.loadWithLogoOptions(context,picUrls[1],image_two);
                                break;
                            case 3:
                                image_one.setVisibility(View.VISIBLE);
                                image_two.setVisibility(View.VISIBLE);
                                image_three.setVisibility(View.VISIBLE);

                                GlideUtils.loadWithLogoOptions(context,picUrls[0],image_one);
                                GlideUtils.loadWithLogoOptions(context,picUrls[1],image_two);
                                GlideUtils.loadWithLogoOptions(context,picUrls[2],image_three);
                                break;
                        }
                    }
                }else{
                    image_one.setVisibility(View.GONE);
                    image_two.setVisibility(View.GONE);
                    image_three.setVisibility(View.GONE);
                }
            }else{
                tvContent.setVisibility(View.VISIBLE);
                tvTwo.setVisibility(View.GONE);
                image_one.setVisibility(View.GONE);
                image_two.setVisibility(View.GONE);
                image_three.setVisibility(View.GONE);
            }
            // White arrows on this side; otherwise the same open or closed choice as on the left.
            if (suggest.isOpen()) {
                Drawable drawable = ContextCompat.getDrawable(context,R.drawable.arrow_top_white);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_info.setCompoundDrawables(drawable,null,null,null);
            }else{
                Drawable drawable = ContextCompat.getDrawable(context,R.drawable.arrow_buttom_white);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_info.setCompoundDrawables(drawable,null,null,null);
            }

            tv_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    items.get(position).setOpen(!suggest.isOpen());
                    notifyItemChanged(position);
                }
            });

            // 图片点击事件
            image_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null) {
                        // The indices match the left side: 0 to 2 for the first to third
                        // comma-separated URL.
                        itemClickListener.onPictureClick(suggest, 0);
                    }
                }
            });
            image_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null) {
                        itemClickListener.onPictureClick(suggest, 1);
                    }
                }
            });
            image_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null) {
                        itemClickListener.onPictureClick(suggest, 2);
                    }
                }
            });
        }
    }

    /**
     * Callback for thumbnail taps. It receives the item and which of its up to three pictures was
     * tapped.
     */
    public interface PictureClickListener{
        void onPictureClick(SuggestBean bean, int index);
    }

    /**
     * Can be set at any time. Tap handlers read the field only when clicked, so rows that are
     * already bound use the new listener.
     */
    public void setItemClickListener(PictureClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
