/*
 * Shows a list of coupons in a dialog pinned near the top of the screen, with a transparent window
 * background. Coupons collect in one list that is given to CouponAdapter when onCreate builds the
 * views. addCoupons appends to that same list and refreshes the adapter once it exists. Rows get
 * SwipeItemLayout's touch listener. onClick dismisses on the close or cancel ids; on the enter id
 * it calls OnEnterListener.onEnter and then dismisses.
 */
package com.brirafen.couriers.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.couriers.adapter.CouponAdapter;
import com.brirafen.couriers.bean.MyCoupon;
import com.brirafen.couriers.util.ScreenUtils;
import com.brirafen.couriers.widget.SwipeItemLayout;
import com.brirafen.jd.courier.R;

import java.util.ArrayList;
import java.util.List;

public class CouponDialog extends Dialog implements View.OnClickListener {

    RecyclerView recyclerView;
    ImageView closeIcon;
    private OnEnterListener listener;
    /**
     * Created with the dialog and only appended to, so it is non-null whether or not onCreate has
     * run.
     */
    private List<MyCoupon> coupons = new ArrayList<>();
    /**
     * Null until onCreate, which Dialog runs on the first show(); addCoupons checks for this.
     */
    CouponAdapter adapter;

    /**
     * Appends to the list the adapter holds; coupons is created with the dialog, so this may be
     * called before the dialog is shown.
     */
    public void addCoupons(List<MyCoupon> coupons) {
        this.coupons.addAll(coupons);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnEnterListener {
        void onEnter();
    }

    public CouponDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_msg_close:
            case R.id.dialog_msg_cancel:
                dismiss();
                break;
            // With no listener set, the enter id does nothing and the dialog stays open.
            case R.id.dialog_msg_enter:
                if (listener != null) {
                    listener.onEnter();
                    dismiss();
                }
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_coupon, null);
        setContentView(view);
        // Outside touches do not dismiss; the back key still cancels, since cancelable is left at
        // its default.
        setCanceledOnTouchOutside(false);
        // The transparent window background lets the layout draw without the theme's default
        // dialog background behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The list is handed to the adapter below, so items added later appear after
        // notifyDataSetChanged.
        //获取控件
        closeIcon = (ImageView) view.findViewById(R.id.dialog_msg_close);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_main);
        //设置RecyclerView的布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //创建适配器
        adapter = new CouponAdapter(getContext(), coupons, R.layout.item_coupon);
        //添加滑动监听
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(getContext()));
        //给RecyclerView设置适配器
        recyclerView.setAdapter(adapter);
        //设置事件
        closeIcon.setOnClickListener(this);

        Window window = getWindow();
        // With TOP gravity, lp.y is an offset down from the top edge.
        window.setGravity(Gravity.TOP);
        final WindowManager.LayoutParams lp = window.getAttributes();
        final int statusBarHeight = ScreenUtils.getScreenHeightDp(getContext());
        // For example, a value of 640 from ScreenUtils.getScreenHeightDp gives y = (int)(640 *
        // 0.6) = 384; the cast truncates.
        lp.y = (int) (statusBarHeight * 0.6);
        window.setAttributes(lp);
    }
}
