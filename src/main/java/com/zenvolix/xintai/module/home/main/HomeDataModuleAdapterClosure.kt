/*
 * Sets grid span sizes so that every item, at any position, takes a single span.
 */
package com.zenvolix.xintai.module.home.main

import androidx.recyclerview.widget.GridLayoutManager

class HomeDataModuleAdapterClosure : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return when (position) {
            else -> 1
        }
    }
}
