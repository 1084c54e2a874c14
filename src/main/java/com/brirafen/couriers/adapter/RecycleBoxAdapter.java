/*
 * List adapter for recycle-box packages, showing a phone number, a waybill number and a
 * three-digit countdown number on each row. Row 0 gets a blue card with white text and a white
 * divider. Other rows restore the drawables and text colors captured from the freshly inflated
 * layout, which the holder keeps so any recycled view can be reset. The public boxes list is read
 * on every call, so it must not be null, and changes to it need notifyDataSetChanged.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.brirafen.couriers.bean.RecyclePackageVO;
import com.brirafen.jd.courier.R;

import java.util.ArrayList;

/**
 *回收箱的适配器
 */

public class RecycleBoxAdapter extends BaseAdapter {

    /**
     * Public and read on every getCount and getView call; a null list throws in getCount.
     */
    public ArrayList<RecyclePackageVO> boxes;

    private Context context;

    public RecycleBoxAdapter(Context context, ArrayList<RecyclePackageVO> list) {
        this.context = context;
        this.boxes = list;
    }

    @Override
    public int getCount() {

        return boxes.size();
    }

    @Override
    public Object getItem(int arg0) {
        return boxes.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecycleBoxViewHolder holder;

        if (convertView == null) {
            holder = new RecycleBoxViewHolder();

            // Inflates with a null root, so the layout params declared on the XML root are not
            // applied.
            convertView = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_list_recycler_box, null);

            holder.phoneText =  convertView.findViewById(R.id.item_recycler_phone);
            holder.yundanText =  convertView.findViewById(R.id.item_recycler_yundan);
            holder.noText =  convertView.findViewById(R.id.item_recycler_no);
            holder.cardView =  convertView.findViewById(R.id.cv_card_view);
            holder.midView = convertView.findViewById(R.id.view_mid);
            // Captured once, right after inflation and before any first-row styling, so they hold
            // the layout's defaults. The else branch puts them back when a view styled for row 0
            // is reused at another position.
            holder.cardBackground = holder.cardView.getBackground();
            holder.midBackground = holder.midView.getBackground();
            holder.noColors = holder.noText.getTextColors();
            holder.phoneColors = holder.phoneText.getTextColors();
            holder.yundanColors = holder.yundanText.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (RecycleBoxViewHolder) convertView.getTag();
        }


        // Both branches set the same five properties; leaving one out of the else branch would let
        // a recycled row keep the first row's white-on-blue look.
        if (position == 0) {
            //第一条
            holder.cardView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_blue_radius_5dp));
            holder.noText.setTextColor(context.getResources().getColor(R.color.white));
            holder.phoneText.setTextColor(context.getResources().getColor(R.color.white));
            holder.yundanText.setTextColor(context.getResources().getColor(R.color.white));
            holder.midView.setBackground(context.getResources().getDrawable(R.color.white));
            // "运单号：" is 4 characters, so the spans from index 4 to the end cover only the waybill
            // number: "运单号：SF123" colors "SF123" and enlarges it by 1.1 times.
            String code = String.format("运单号：" + boxes.get(position).getYundan());
            SpannableString spannableString = new SpannableString(code);
            // On the first row the number is white like the rest of the text; other rows color it
            // tab_bar_blue.
            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.white));
            spannableString.setSpan(yellowSpan, 4, code.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            //起始位置 起始位置从0开始。结束位置。
            spannableString.setSpan(new RelativeSizeSpan(1.1f), 4, code.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            holder.yundanText.setText(spannableString);
        } else {
            holder.cardView.setBackgroundDrawable(holder.cardBackground);
            holder.noText.setTextColor(holder.noColors);
            holder.phoneText.setTextColor(holder.phoneColors);
            holder.yundanText.setTextColor(holder.yundanColors);
            holder.midView.setBackground(holder.midBackground);
            String code = String.format("运单号：" + boxes.get(position).getYundan());
            SpannableString spannableString = new SpannableString(code);
            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.tab_bar_blue));
            spannableString.setSpan(yellowSpan, 4, code.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            //起始位置 起始位置从0开始。结束位置。
            spannableString.setSpan(new RelativeSizeSpan(1.1f), 4, code.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            holder.yundanText.setText(spannableString);
        }
        holder.phoneText.setText("手机号：" + boxes.get(position).getPhone());
        // The number is the list size minus the position, padded to three digits: with 12 boxes,
        // position 0 shows "012" and position 11 shows "001".
        holder.noText.setText(String.format("%03d", Math.abs(position - boxes.size())));
        return convertView;
    }

    /**
     * Keeps the row's views along with their original backgrounds and text colors, so restyling a
     * reused row needs no lookups.
     */
    public class RecycleBoxViewHolder {
        TextView phoneText;
        TextView yundanText;
        TextView noText;
        CardView cardView;
        View midView;
        Drawable cardBackground;
        Drawable midBackground;
        ColorStateList noColors;
        ColorStateList phoneColors;
        ColorStateList yundanColors;
    }

}
