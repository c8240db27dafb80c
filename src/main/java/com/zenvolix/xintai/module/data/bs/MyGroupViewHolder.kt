/*
 * Holds the month label and indicator image of one expandable group row, looked up once from the
 * row view when the holder is created.
 */
package com.zenvolix.xintai.module.data.bs

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zenvolix.xintai.R
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder

class MyGroupViewHolder(itemView: View): AbstractExpandableItemViewHolder(itemView) {
    var month : TextView
    val indicator : ImageView

    init {
        month = itemView.findViewById(R.id.month)
        indicator = itemView.findViewById(R.id.indicator)
    }
}
