/*
 * View holder for a group row of an expandable list; it keeps the group-name text view, looked up
 * once when the holder is built.
 */
package com.zenvolix.xintai.module.connect

import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder

class MyGroupViewHolder(
    itemView: View
) : AbstractExpandableItemViewHolder(itemView) {

    var textView: TextView = itemView.findViewById(R.id.deviceFunGroupName)

}
