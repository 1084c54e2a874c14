/*
 * Variant of the message dialog that reuses the dialog_message layout with its cancel button
 * hidden, leaving a close icon and one confirm button. The views are bound in onCreate on the
 * first show(), so the text setters must be called after show(). The back key is swallowed and
 * outside touches are ignored, so a user can close it only with the close icon or, when a listener
 * is set, the confirm button. The confirm button calls OnSingleConfirmListener.onConfirm and then
 * dismisses.
 */
package com.brirafen.couriers.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.jd.courier.R;

public class SingleButtonMessageDialog extends Dialog implements View.OnClickListener {

    TextView titleView;
    ImageView closeIcon;
    TextView contentView;
    TextView cancelButton;
    TextView confirmButton;
    private OnSingleConfirmListener listener;

    public interface OnSingleConfirmListener {
        void onConfirm();
    }

    public SingleButtonMessageDialog(Context context) {
        // Applies R.style.Dialog.
        this(context, R.style.Dialog);
    }

    public SingleButtonMessageDialog setContent(String content) {
        contentView.setText(content);
        return this;
    }

    public SingleButtonMessageDialog setOnConfirmListener(OnSingleConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public SingleButtonMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SingleButtonMessageDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public SingleButtonMessageDialog setTitleText(String title) {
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
            // With no listener, the confirm button does nothing and the close icon is the only way
            // out.
            case R.id.dialog_msg_enter:
                if (listener != null) {
                    listener.onConfirm();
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
        setCanceledOnTouchOutside(false);
        //获取控件
        titleView = (TextView) view.findViewById(R.id.dialog_msg_title);
        closeIcon = (ImageView) view.findViewById(R.id.dialog_msg_close);
        contentView = (TextView) view.findViewById(R.id.dialog_msg_content);
        cancelButton = (TextView) view.findViewById(R.id.dialog_msg_cancel);
        // Hidden because this variant offers a single button; GONE also removes it from the
        // layout.
        cancelButton.setVisibility(View.GONE);
        confirmButton = (TextView) view.findViewById(R.id.dialog_msg_enter);
        //设置事件
        closeIcon.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key's down event, so Dialog never starts tracking it
        // and onBackPressed is not reached on key up; other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
