/*
 * Shows BoxTimeBean rental periods as a number with a date range, colours the selected entry in
 * color_blue2 and the others in primarytext, and reports row taps through SmartTimeClickListener.
 * The only constructor is protected and hands the base class a null context, null data and layout
 * 0.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.brirafen.couriers.bean.BoxTimeBean;
import com.brirafen.couriers.utils.DateUtils;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

public class SmartTimeAdpater extends BaseRecycleAdapter<BoxTimeBean> {
    private SmartTimeClickListener listener;

    public void setListener(SmartTimeClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, BoxTimeBean item, final int position) {
        // Entries with a negative time skip all binding, so their row keeps whatever text, colour
        // and click handler it had before.
        if(item.getTime() >=0){
            TextView tv_time = holder.getView(R.id.tv_time);
            TextView tv_date = holder.getView(R.id.tv_date);
            tv_time.setText(item.getTime()+"");
            // Both ends of the range come from getDateAfter applied to the current date, with
            // offsets 1 and time+1; for example, a time of 3 uses offsets 1 and 4, and the two
            // dates are joined with "-".
            tv_date.setText(DateUtils.getDateAfter(DateUtils.getCurrentDate(),1)+"-"+DateUtils.getDateAfter(DateUtils.getCurrentDate(),item.getTime()+1));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onTimeClick(position);
                    }
                }
            });
            // The colour is set on every bind, so a reused row loses the highlight it had for an
            // earlier selected item.
            if(item.isSelect()){
                tv_time.setTextColor(ContextCompat.getColor(context,R.color.color_blue2));
                tv_date.setTextColor(ContextCompat.getColor(context,R.color.color_blue2));
            }else {
                tv_time.setTextColor(ContextCompat.getColor(context,R.color.primarytext));
                tv_date.setTextColor(ContextCompat.getColor(context,R.color.primarytext));
            }
        }
    }

    /**
     * This constructor supplies no context, list or layout to the base class.
     */
    protected SmartTimeAdpater() {
        super(null, null, 0);
    }

    public interface SmartTimeClickListener{
        void onTimeClick(int position);
    }
}
