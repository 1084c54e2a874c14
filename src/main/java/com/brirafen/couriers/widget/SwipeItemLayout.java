/*
 * Lays its children side by side from x 0, with the first one as wide as the row. The others
 * therefore start past the right edge and show only when the row is scrolled; scrollX from 0 to
 * menuWidth is the whole open state. The nested listener watches a RecyclerView's touches and
 * takes over a mostly sideways drag on a row. It moves that row with the finger and snaps it open
 * or shut on release.
 */
package com.brirafen.couriers.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row whose first child fills the row and whose other children (delete, ...) sit to its
 * right, shown by swiping the row left. SwipeItemTouchListener drives the rows of a RecyclerView.
 */
public class SwipeItemLayout extends ViewGroup {
    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sum of the measured widths of every child after the first; zero before measuring or with a
     * single child.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int childWidth = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
            // Menu children get wrap-content height in this pass; only the first child sets the
            // row height.
            child.measure(childWidth, getChildMeasureSpec(heightMeasureSpec, 0, i == 0 ? lp.height : LayoutParams.WRAP_CONTENT));
            height = Math.max(height, i == 0 ? child.getMeasuredHeight() : 0);
        }
        // A second pass stretches each menu child to the row height while keeping its width.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    void moveTo(int offset) {
        // Clamped to 0..menuWidth: with menu children of 120 and 80, an offset of 250 gives 200
        // and -30 gives 0.
        scrollTo(Math.max(0, Math.min(menuWidth(), offset)), 0);
    }

    public boolean isOpen() {
        // A partly swiped row also counts as open.
        return getScrollX() > 0;
    }

    public void open() {
        moveTo(menuWidth());
    }

    public void close() {
        moveTo(0);
    }

    /** Swipes the rows of a RecyclerView open and shut; at most one row stays open. */
    public static class SwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        private SwipeItemLayout touched;
        /**
         * The row left open by the last release; it is closed when a new touch lands elsewhere.
         */
        private SwipeItemLayout opened;
        private float downX;
        private float downY;
        private int startScroll;
        private boolean dragging;

        public SwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // A touch on another row, or on no row at all, shuts the open one first.
                    if (opened != null && opened != touched) {
                        opened.close();
                        opened = null;
                    }
                    downX = e.getX();
                    downY = e.getY();
                    // Starting from the row's current scroll lets a drag on an open row continue
                    // from where it is.
                    startScroll = touched == null ? 0 : touched.getScrollX();
                    dragging = false;
                    // Never intercepts the down, so taps still reach the rows.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    // A drag is taken only once it passes the touch slop and is more sideways than
                    // up or down. Once taken, it stays taken until release.
                    if (touched != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                        dragging = true;
                    }
                    return dragging;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (touched == null) {
                return;
            }
            if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // Moving left scrolls further open: start 0, down at 500 and the finger at 380
                // give 120.
                touched.moveTo((int) (startScroll + downX - e.getX()));
            } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                // Snaps open past half the menu width, so with a 200 menu a scroll of 120 opens
                // and 90 shuts.
                if (touched.getScrollX() > touched.menuWidth() / 2) {
                    touched.open();
                    opened = touched;
                } else {
                    touched.close();
                }
                dragging = false;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
