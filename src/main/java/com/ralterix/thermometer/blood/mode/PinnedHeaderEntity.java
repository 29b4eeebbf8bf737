/*
 * Wraps one value with a fixed view type; getItemType() lets a multi-type adapter choose the
 * header or row layout for it.
 */
package com.ralterix.thermometer.blood.mode;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A list item: 1 a group header, 2 a data row.
 */
public class PinnedHeaderEntity<T> implements MultiItemEntity {
    private final T data;
    private final int itemType;

    public PinnedHeaderEntity(T data, int itemType) {
        this.data = data;
        this.itemType = itemType;
    }

    public T getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
