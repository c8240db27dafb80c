/*
 * Holds the views of one child row in an expandable list: the row root and its function-name
 * label.
 */
package com.zenvolix.xintai.module.connect

import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder

class MyChildViewHolder(itemView: View) : AbstractExpandableItemViewHolder(itemView) {
    val layout: View = itemView
    /**
     * Looked up once when the holder is built; it is declared var, so it can be replaced later.
     */
    var textView: TextView = itemView.findViewById(R.id.functionName)

}
