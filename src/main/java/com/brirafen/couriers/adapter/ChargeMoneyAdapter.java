/*
 * Shows a list of charge amounts with one row highlighted as selected, where the last row is a
 * free-text amount field instead of a label. Selection lives in each bean's select flag.
 * selectedPosition mirrors that flag and is refreshed whenever a selected row is bound. Tapping a
 * label or focusing the field moves the flag and triggers a rebind, and typed text goes to the
 * input listener.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brirafen.couriers.db.bean.ChargeMoneyBean;
import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.util.List;

public class ChargeMoneyAdapter extends BaseRecyclerAdapter<ChargeMoneyBean> {

    /**
     * Starts at 0, so until a selected row has been bound, row 0 is treated as the current
     * selection to clear.
     */
    private int selectedPosition = 0;
    private OnInputChangeListener inputListener;

    public ChargeMoneyAdapter(Context context, List<ChargeMoneyBean> items) {
        super(context, items, R.layout.item_charge_money);
    }

    @Override
    protected void convert(Context context, ViewHolder holder, ChargeMoneyBean item, int position) {
        TextView mName = (TextView) holder.findView(R.id.item_charge_money_name);
        EditText mInput = (EditText) holder.findView(R.id.item_charge_money_input);
        mName.setText(item.getName());
        // Only the last row swaps the label for the input field; with 5 items, index 4 shows the
        // field.
        if (items.size() - 1 == position) {
            mName.setVisibility(View.GONE);
            mInput.setVisibility(View.VISIBLE);
        } else {
            mName.setVisibility(View.VISIBLE);
            mInput.setVisibility(View.GONE);
        }
        if (item.isSelect()) {
            // Keeps selectedPosition in step with the data during each bind; the click and focus
            // handlers read it to know which row to clear.
            selectedPosition = position;
            mName.setBackgroundResource(R.drawable.bg_blue_radius_5dp);
            mInput.setBackgroundResource(R.drawable.bg_blue_radius_5dp);
            mName.setTextColor(Color.WHITE);
            mInput.setTextColor(Color.WHITE);
            mInput.setHintTextColor(Color.WHITE);
        } else {
            mName.setBackgroundResource(R.drawable.bg_white_radius_5dp);
            mInput.setBackgroundResource(R.drawable.bg_white_radius_5dp);
            mName.setTextColor(context.getResources().getColor(R.color.primarytext));
            mInput.setTextColor(context.getResources().getColor(R.color.primarytext));
            mInput.setHintTextColor(context.getResources().getColor(R.color.primarytext));
        }

        mName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: selectedPosition is 0 and row 2 is tapped, so row 2 becomes true and
                // row 0 false. The full refresh then rebinds row 2, which sets selectedPosition to
                // 2. Tapping the already selected row changes nothing.
                if (selectedPosition != position) {
                    items.get(position).setSelect(true);
                    items.get(selectedPosition).setSelect(false);
                    notifyDataSetChanged();
                }
            }
        });

        mInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus moves the selection, and only the old and new rows are
                // rebound rather than the whole list.
                if (hasFocus && selectedPosition != position) {
                    items.get(position).setSelect(true);
                    items.get(selectedPosition).setSelect(false);
                    notifyItemChanged(selectedPosition);
                    notifyItemChanged(position);
                }
            }
        });

        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (inputListener != null) {
                    // The currency suffix is stripped, so "50元" reaches the listener as "50"; text
                    // without it passes through unchanged.
                    inputListener.onInputChanged(editable.toString().replace("元", ""));
                }
            }
        });
    }

    public void setInputListener(OnInputChangeListener inputListener) {
        this.inputListener = inputListener;
    }

    public interface OnInputChangeListener {
        void onInputChanged(String money);
    }
}
