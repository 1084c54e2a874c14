/*
 * Binds a grid of charge amounts. Every row except the last shows a fixed name, and the last row
 * shows an input for a custom amount. Selection lives in each bean's select flag, and
 * selectedIndex remembers which position was bound as selected. A click on a name, or focus on the
 * input, moves the flag from selectedIndex to that row and refreshes. Text typed into the input is
 * forwarded to the listener.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brirafen.courier.db.bean.ChargeMoneyBean;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class ChargeAdpater extends BaseRecycleAdapter<ChargeMoneyBean> {

    /**
     * Updated while binding whenever a selected bean is bound. Clicks compare against it to skip
     * re-selecting the current row and to clear the previous row's flag.
     */
    private int selectedIndex = 0;
    private OnMoneyInputListener listener;
    private Context context2;
    public interface OnMoneyInputListener{
        void onMoneyChanged(String money);
    }
    public ChargeAdpater(Context context, List<ChargeMoneyBean> data) {
        super(context, data, R.layout.item_charge_money);
        this.context2=context;
    }

    public void setListener(OnMoneyInputListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(final Context context, BaseViewHolder holder, ChargeMoneyBean bean, final int position) {
        TextView charge_name = (TextView)holder.getView(R.id.item_charge_money_name);
        EditText charge_input = (EditText)holder.getView(R.id.item_charge_money_input);
        //固定金额设置
        charge_name.setText(bean.getName());
        // Only the last position shows the input; all other positions show the fixed name.
        if((this.data.size()-1) ==position){
            //自定义充值金额输入
            charge_name.setVisibility(View.GONE);
            charge_input.setVisibility(View.VISIBLE);
        }else{
            charge_name.setVisibility(View.VISIBLE);
            charge_input.setVisibility(View.GONE);
        }
        if(bean.isSelect()){
            //选中背景颜色
            selectedIndex = position;
            charge_name.setBackgroundResource(R.drawable.bg_blue_radius_5dp);
            charge_input.setBackgroundResource(R.drawable.bg_blue_radius_5dp);
            charge_name.setTextColor(Color.WHITE);
            charge_input.setTextColor(Color.WHITE);
            charge_input.setHintTextColor(Color.WHITE);
        }else{
            charge_name.setBackgroundResource(R.drawable.bg_white_radius_5dp);
            charge_input.setBackgroundResource(R.drawable.bg_white_radius_5dp);
            charge_name.setTextColor(context.getResources().getColor(R.color.primarytext));
            charge_input.setTextColor(context.getResources().getColor(R.color.primarytext));
            charge_input.setHintTextColor(context.getResources().getColor(R.color.primarytext));
        }
        charge_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves the selection: sets the new flag, clears the old one and rebinds every
                // row. The rebinding then updates selectedIndex.
                if(selectedIndex!=position){
                    data.get(position).setSelect(true);
                    data.get(selectedIndex).setSelect(false);
                    notifyDataSetChanged();
                }
            }
        });

        charge_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    // The same swap as a click, but only the old and new rows are refreshed.
                    if(selectedIndex!=position){
                        data.get(position).setSelect(true);
                        data.get(selectedIndex).setSelect(false);
                        notifyItemChanged(selectedIndex);
                        notifyItemChanged(position);
                    }
                }
            }
        });

        charge_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Strips the yuan sign before reporting, so "50元" is delivered as "50".
                if(listener!=null) listener.onMoneyChanged(editable.toString().replace("元",""));
            }
        });
    }
}
