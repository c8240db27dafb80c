/*
 * Holds one child row of an expandable list and exposes its root view as layout.
 */
package com.zenvolix.xintai.module.data.bs

import android.view.View
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder

class MyChildViewHolder(itemView: View) : AbstractExpandableItemViewHolder(itemView) {
    val layout: View = itemView
}
