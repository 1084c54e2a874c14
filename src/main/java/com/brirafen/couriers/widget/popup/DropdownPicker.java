/*
 * Shows a list of strings in a dropdown of fixed size below an anchor view and reports the tapped
 * position to an OnItemSelectListener. The constructor configures the window, then initView binds
 * the adapter and initListener hooks up clicks. That order matters because the click hook needs
 * listView to exist. Each call to toggle opens the popup or closes it.
 */
package com.brirafen.couriers.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brirafen.couriers.adapter.StringListAdapter;
import com.brirafen.jd.courier.R;

import java.util.List;

public class DropdownPicker extends PopupWindow{

    private View contentView;
    private LayoutInflater inflater;
    private ListView listView;
    private StringListAdapter adapter;
    Context context;
    /**
     * Passed straight to StringListAdapter; a position reported by onSelect indexes this list.
     */
    private List<String> items;
    public OnItemSelectListener listener;
    public interface OnItemSelectListener{
        void onSelect(int index);
    }
    public DropdownPicker(Context context, List<String> items){
        super(context);
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_dialog,null);
        setContentView(contentView);
        setWidth((int) this.context.getResources().getDimension(R.dimen.dim250));
        setHeight((int)this.context.getResources().getDimension(R.dimen.dim250));
        // An empty ColorDrawable gives the popup a transparent, non-null background.
        ColorDrawable dw = new ColorDrawable();
        setBackgroundDrawable(dw);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        //设置点击外部不消失
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for ACTION_OUTSIDE consumes outside touches before the popup's
                // own handling; all other events pass through.
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });
        initView();
        initListener();
    }
    private void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // There is no null check here, so setSelectListener must be called before the
                // first item tap.
                listener.onSelect(i);
            }
        });
    }
    private void initView() {
        listView = contentView.findViewById(R.id.lv_list);
        adapter = new StringListAdapter(context, items);
        listView.setAdapter(adapter);
    }

    public  void setSelectListener(OnItemSelectListener listener){
        this.listener = listener;
    }

    public void toggle(View anchor) {
        if (!this.isShowing()) {
            // Shown below the anchor, shifted 15 pixels to the left.
            this.showAsDropDown(anchor,-15,0);
        } else {
            this.dismiss();
        }
    }
}
