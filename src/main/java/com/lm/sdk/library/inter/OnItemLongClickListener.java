/*
 * Callback interface for long presses on a list item, passing its object and position.
 */
package com.lm.sdk.library.inter;

/********************************
 * recycleview 长按
 ********************************/

public interface OnItemLongClickListener {
    void OnLongClickListener(Object object, int position);
}
