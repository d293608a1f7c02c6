/* Stand-in for BaseRecyclerViewAdapterHelper (not served for android.support 28): a row of a multi-type list. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
