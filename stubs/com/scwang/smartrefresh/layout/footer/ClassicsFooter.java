// Stand-in for SmartRefreshLayout 1.x (not served here): written from the app's calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** A line of text that tells the footer's state. */
public class ClassicsFooter extends TextView implements RefreshFooter {
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setText("上拉加载更多");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public RefreshInternal setSpinnerStyle(SpinnerStyle style) {
        // Only stored here; in the library the style sets how the footer moves as the list is
        // pulled.
        spinnerStyle = style;
        return this;
    }

    @Override
    public void onStateChanged(boolean busy, boolean pulled) {
        setText(busy ? "正在加载..." : pulled ? "释放立即加载" : "上拉加载更多");
    }
}
