/*
 * Shows a clear icon in the right drawable slot whenever the field holds text, refreshed by a text
 * watcher. A release over that icon empties the field and then tells the listener.
 */
package com.brirafen.couriers.weight;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * A text field with a clear button at its end while it holds text.
 */
public class ClearEditTextView extends AppCompatEditText {
    private final Drawable clearIcon;
    private OnClickClearListener onClickClearListener;

    /** Told after the clear button has emptied the field. */
    public interface OnClickClearListener {
        void onClear();
    }

    public ClearEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearIcon != null) {
            int size = (int) (20 * getResources().getDisplayMetrics().density);
            // setCompoundDrawables draws by the drawable's bounds, so they are set here to 20 dp,
            // for example 40 px at density 2.
            clearIcon.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Text from the layout attributes is set by the super constructor before the watcher
        // exists, so the icon is checked once here.
        updateIcon();
    }

    private void updateIcon() {
        Drawable[] d = getCompoundDrawables();
        // Keeps the other three drawables and replaces only the right one.
        setCompoundDrawables(d[0], d[1], length() > 0 ? clearIcon : null, d[3]);
    }

    public void setOnClickClearListener(OnClickClearListener listener) {
        onClickClearListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0 && clearIcon != null
                && event.getX() > getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            // Emptying the text also fires the watcher, which hides the icon.
            setText("");
            if (onClickClearListener != null) onClickClearListener.onClear();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
