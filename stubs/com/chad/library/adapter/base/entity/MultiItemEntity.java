/* Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (com.chad.library.adapter.base): a row that
 * names its type. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
