/*
 * Confirm dialog with a title, a message, an optional cancel button and a close icon, configured
 * through chained setters. The views are looked up in onCreate, which Dialog runs on the first
 * show(), so the setters that touch views must be called after show(); setOnConfirmListener
 * touches no view and works at any time. Close and cancel dismiss directly. Confirm calls
 * OnConfirmListener.onConfirm and then dismisses, and does nothing when no listener is set.
 */
package com.brirafen.couriers.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.jd.courier.R;

public class MessageDialog extends Dialog implements View.OnClickListener {

    TextView titleView;
    ImageView closeIcon;
    TextView contentView;
    TextView cancelButton;
    TextView confirmButton;
    private OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public MessageDialog(Context context) {
        // Uses R.style.Dialog as the theme.
        this(context, R.style.Dialog);
    }

    public MessageDialog setContent(String content) {
        contentView.setText(content);
        return this;
    }

    public MessageDialog setCancelText(String text) {
        cancelButton.setText(text);
        return this;
    }

    /**
     * GONE removes the button from the layout instead of leaving an empty gap, as INVISIBLE would.
     */
    public MessageDialog setCancelVisible(boolean visible) {
        if (visible) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        return this;
    }

    public MessageDialog setOnConfirmListener(OnConfirmListener listener) {
        // Only stored, so it may be set before or after show.
        this.listener = listener;
        return this;
    }

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public MessageDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public MessageDialog setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_msg_close:
            case R.id.dialog_msg_cancel:
                dismiss();
                break;
            // Without a listener, this branch neither notifies nor dismisses, so the confirm
            // button does nothing.
            case R.id.dialog_msg_enter:
                if (listener != null) {
                    listener.onConfirm();
                    // Dismiss follows onConfirm, so the callback runs while the dialog is still
                    // showing.
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_message, null);
        setContentView(view);
        // Outside touches are ignored; the back key still cancels by default.
        setCanceledOnTouchOutside(false);
        //获取控件
        titleView = (TextView) view.findViewById(R.id.dialog_msg_title);
        closeIcon = (ImageView) view.findViewById(R.id.dialog_msg_close);
        contentView = (TextView) view.findViewById(R.id.dialog_msg_content);
        cancelButton = (TextView) view.findViewById(R.id.dialog_msg_cancel);
        confirmButton = (TextView) view.findViewById(R.id.dialog_msg_enter);
        //设置事件
        closeIcon.setOnClickListener(this);
        // Close, cancel and confirm all route to onClick above, which switches on their ids.
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }
}
