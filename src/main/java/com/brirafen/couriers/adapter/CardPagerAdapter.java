/*
 * Feeds the card pager from a list of CardItem, inflating a fresh card view for each page and
 * filling it from its item. That same view is the object the pager tracks, so isViewFromObject is
 * an identity test and destroyItem simply removes it. setCardItems swaps in a new list and asks
 * the pager to rebuild its pages.
 */
package com.brirafen.couriers.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brirafen.couriers.bean.CardItem;
import com.brirafen.jd.courier.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of the character choice: a picture, a title and two lines each. Each card's view is
 * tagged "tvRecord" + position, so the screen can find it to mark the chosen one.
 */
public class CardPagerAdapter extends PagerAdapter {
    /**
     * Starts empty, so getCount is 0 until items are set.
     */
    private List<CardItem> cardItems = new ArrayList<>();

    public void setCardItems(List<CardItem> cardItems) {
        this.cardItems = cardItems;
        // Without this call the pager keeps its old count and old pages.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cardItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        CardItem item = cardItems.get(position);
        View card = LayoutInflater.from(container.getContext()).inflate(R.layout.item_card, container, false);
        // The tag carries the position: position 2 gives "tvRecord2", which findViewWithTag can
        // match later.
        card.setTag("tvRecord" + position);
        // The chosen card gets the highlighted background and the others the plain one. The flag
        // is read only here, when the card is inflated.
        card.setBackgroundResource(item.isCheked() ? R.drawable.shape_viewpager_bg : R.drawable.bg_white_radius_2dp);
        ((ImageView) card.findViewById(R.id.iv_card)).setImageResource(item.getmImageResource());
        ((TextView) card.findViewById(R.id.tv_card_title)).setText(item.getmTitleResource());
        ((TextView) card.findViewById(R.id.tv_card_content)).setText(item.getmCurrentResource());
        ((TextView) card.findViewById(R.id.tv_card_content2)).setText(item.getmCurrentResource2());
        // The pager expects instantiateItem to add the view itself, because inflate was told not
        // to attach it.
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
