/*
 * Sets grid span sizes so the first two positions are wider than all later items.
 */
package com.zenvolix.xintai.module.home.main

import androidx.recyclerview.widget.GridLayoutManager

class DataModuleAdapterClosure : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return when {
            // For example, positions 0 and 1 return 2, and position 2 and beyond return 1.
            position <= 1 -> 2
            else -> 1
        }
    }
}
