/*
 * Builds five TextView stars in a row and redraws them from starCount: filled up to the count,
 * hollow after it.
 */
package com.brirafen.couriers.weight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Five stars; tapping one sets the rating to it.
 */
public class RatingBar extends LinearLayout {
    private static final int MAX = 5;
    private int starCount;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < MAX; i++) {
            TextView star = new TextView(context);
            star.setTextSize(24);
            star.setPadding(8, 0, 8, 0);
            // Each star sets the count to its own number, 1 to 5, so a tap never sets zero.
            final int count = i + 1;
            star.setOnClickListener(v -> setStarCount(count));
            addView(star);
        }
        // The stars start with no text, so this draws the empty rating.
        setStarCount(0);
    }

    public int getStarCount() {
        return starCount;
    }

    public void setStarCount(int count) {
        // Clamped to 0..5, so 7 gives 5 and -1 gives 0.
        starCount = Math.max(0, Math.min(MAX, count));
        for (int i = 0; i < MAX; i++) {
            TextView star = (TextView) getChildAt(i);
            star.setText(i < starCount ? "★" : "☆");
            star.setTextColor(i < starCount ? Color.parseColor("#FFB300") : Color.GRAY);
        }
    }
}
