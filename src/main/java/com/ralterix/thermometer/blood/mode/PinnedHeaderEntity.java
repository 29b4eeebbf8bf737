package com.ralterix.thermometer.blood.mode;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 列表条目：1为分组头，2为数据行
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
