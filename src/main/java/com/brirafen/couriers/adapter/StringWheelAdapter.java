/*
 * Wheel-picker adapter over a list of strings that reads its count and items straight from the
 * list it was given, so size changes in that list show through.
 */
package com.brirafen.couriers.adapter;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.List;

public class StringWheelAdapter extends ArrayWheelAdapter<String> {

    private List<String> items;

    public StringWheelAdapter(List<String> items) {
        super(items);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int i) {
        return items.get(i);
    }
}
