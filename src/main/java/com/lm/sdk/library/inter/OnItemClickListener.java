/*
 * Callback interface for single clicks on a list item, passing its object and position.
 */
package com.lm.sdk.library.inter;

/********************************
 * RecycleVIew单击事件
 ********************************/
public interface OnItemClickListener {
    void onItemClick(Object object, int position);
}
