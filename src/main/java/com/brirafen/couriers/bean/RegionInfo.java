/*
 * Holds an immutable region node. The id and parentId link each entry to the one above it, and
 * getPickerViewText hands the picker the name to display.
 */
package com.brirafen.couriers.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * A province, city or area as the region picker shows it.
 */
public class RegionInfo implements IPickerViewData {
    private final int id;
    private final int parentId;
    private final String name;

    public RegionInfo(int id, int parentId, String name) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
