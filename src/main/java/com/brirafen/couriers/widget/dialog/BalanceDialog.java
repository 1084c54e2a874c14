/*
 * Modal dialog with a title, a message and two text buttons whose taps are forwarded to one
 * ButtonListener. The constructor inflates the layout and wires the buttons, so the fluent setters
 * can be chained right after construction. The back key and outside touches do not close it, so
 * closing is left to whoever handles the listener callbacks.
 */
package com.brirafen.couriers.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brirafen.jd.courier.R;

public class BalanceDialog extends Dialog {
    private TextView titleText;
    private TextView contentText;
    private TextView enterText;
    private TextView cancelText;

    private View contentView;

    /**
     * Optional; when null, button taps do nothing, and they do not dismiss the dialog either.
     */
    private ButtonListener buttonListener;

    public BalanceDialog(Context context) {
        this(context, R.style.Dialog);
    }


    public BalanceDialog(Context context, int theme) {
        super(context, theme);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_balance, null);
        setContentView(contentView);
        initView();
    }

    private void initView() {
        setCanceledOnTouchOutside(false);

        titleText = findViewById(R.id.dialog_title);
        contentText = findViewById(R.id.dialog_content);
        enterText = findViewById(R.id.dialog_enter);
        cancelText = findViewById(R.id.dialog_cancel);

        // Default label for the confirm button until setEnterText replaces it.
        enterText.setText("立即充值");

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onCancel();
                }
            }
        });

        enterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onEnter();
                }
            }
        });
    }

    public BalanceDialog setCancelText(String cancelTxt) {
        cancelText.setText(cancelTxt);
        // Forces the cancel button visible, whatever visibility the layout gave it.
        cancelText.setVisibility(View.VISIBLE);
        return this;
    }

    public BalanceDialog setContent(String content) {
        // Both "</br>" and every single space become line breaks, so "a b</br>c" shows as three
        // lines "a", "b" and "c". The content must be non-null.
        contentText.setText(content.replace("</br>", "\n").replace(" ", "\n"));
        return this;
    }

    public BalanceDialog setEnterText(String enterTxt) {
        enterText.setText(enterTxt);
        return this;
    }

    public BalanceDialog setButtonListener(ButtonListener buttonListener) {
        this.buttonListener = buttonListener;
        return this;
    }

    public BalanceDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the dialog open. Together with
        // setCanceledOnTouchOutside(false), this means the dialog only closes when code calls
        // dismiss, typically from the listener.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 对话框按钮点击监听
     */
    public interface ButtonListener {
        void onEnter();

        void onCancel();
    }
}
