/*
 * Sets each card's scale from its pager position as the ViewPager scrolls, and setScaleEnabled
 * switches the shrinking on or off.
 */
package com.brirafen.couriers.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks the cards beside the centred one, when scaling is on: a card one page away is shown at
 * 90 % of its size.
 */
public class CardPageTransformer implements ViewPager.PageTransformer {
    private static final float SIDE_SCALE = 0.9f;
    private boolean scaleEnabled;

    public CardPageTransformer(ViewPager viewPager, CardPagerAdapter adapter) {
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // The scale falls linearly with distance. At position 0.5 it is 1 - 0.1 × 0.5 = 0.95, and
        // the min caps positions beyond ±1 at 0.9.
        float scale = scaleEnabled ? 1 - (1 - SIDE_SCALE) * Math.min(1f, Math.abs(position)) : 1f;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
