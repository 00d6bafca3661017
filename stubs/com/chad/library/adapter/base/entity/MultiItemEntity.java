// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): only the members this app calls.
package com.chad.library.adapter.base.entity;

/** An item that picks its own layout in a BaseMultiItemQuickAdapter. */
public interface MultiItemEntity {

    int getItemType();
}
