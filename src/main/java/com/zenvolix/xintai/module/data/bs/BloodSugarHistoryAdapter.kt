/*
 * Binds a month-grouped list of readings to an expandable RecyclerView. Each MonthItem is a group
 * row showing its month and a rotating indicator. Each of its children is a row showing a source
 * icon, the value, grade, meal period and time. Group and child counts and ids are read straight
 * from dataMonthly by position, so the list must not change without the adapter being notified.
 * When a group is toggled, onCheckCanExpandOrCollapseGroup stores the new state on the MonthItem,
 * and the next group bind reads that flag to set the indicator angle.
 */
package com.zenvolix.xintai.module.data.bs

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zenvolix.xintai.R
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit

class BloodSugarHistoryAdapter(
    private val dataMonthly: List<MonthItem>
) : AbstractExpandableItemAdapter<MyGroupViewHolder, MyChildViewHolder>() {

    init {
        // Stable ids are on, so the ids from getGroupId and getChildId must stay unique and fixed
        // for the same item across rebinds.
        setHasStableIds(true)
    }

    override fun getGroupCount(): Int {
        return dataMonthly.size
    }

    override fun getChildCount(groupPosition: Int): Int {
        return dataMonthly[groupPosition].children.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return dataMonthly[groupPosition].id
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return dataMonthly[groupPosition].children[childPosition].id
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): MyGroupViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_rv_bs_history_month_group, parent, false)
            .run { MyGroupViewHolder(this) }
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): MyChildViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_rv_bs_history_month_child, parent, false)
            .run { MyChildViewHolder(this) }
    }

    override fun onBindGroupViewHolder(holder: MyGroupViewHolder, groupPosition: Int, viewType: Int) {
        // The indicator turns to 90 degrees while the group's expand flag is true and back to 0
        // otherwise, animating from whatever angle it has on each bind.
        dataMonthly[groupPosition].let {node ->
            holder.indicator.animate().rotation(if (node.expand) 90f else 0f)
            holder.month.text = node.month
        }
    }

    override fun onBindChildViewHolder(holder: MyChildViewHolder, groupPosition: Int, childPosition: Int, viewType: Int) {
        dataMonthly[groupPosition].children[childPosition].also { child ->
            holder.layout.run {
                // data form 2 marks a value entered in the app
                findViewById<ImageView>(R.id.typeIcon).setImageResource(
                    if (child.dataForm == 2) {
                        R.drawable.ic_bs_data_form_app
                    } else {
                        R.drawable.ic_device_state
                    }
                )
                // Double.toString keeps the decimal part, so a reading of 6.0 shows as "6.0".
                findViewById<TextView>(R.id.bloodSugarValue).text = child.value.toString()

                // Any grade other than the two exact codes, including an empty or unknown one,
                // shows as normal with the normal label colour.
                val (gradeString, colorAttr) = when (child.grade) {
                    "BS_LOW" -> R.string.too_low to R.attr.label_4
                    "BS_HIGH" -> R.string.too_high to R.attr.label_3
                    else -> R.string.normal to R.attr.label_normal
                }
                findViewById<TextView>(R.id.grade).run {
                    setText(gradeString)
                    setTextColor(ResKit.forAttrColor(holder.layout.context, colorAttr))
                }
                // Unlisted period codes such as 0 or 4 fall back to the random label.
                findViewById<TextView>(R.id.period).setText(
                    when (child.period) {
                        1 -> R.string.fasting
                        2 -> R.string.postprandial
                        3 -> R.string.before_meal
                        else -> R.string.random
                    }
                )
                findViewById<TextView>(R.id.dateTime).text = TimeKit.toPatternString(child.measureTime, "MM/dd HH:mm")
            }
        }
    }

    override fun onCheckCanExpandOrCollapseGroup(
        holder: MyGroupViewHolder, groupPosition: Int, x: Int, y: Int, expand: Boolean
    ): Boolean {
        // Stores the requested state on the model so onBindGroupViewHolder picks the right angle,
        // and returning true lets every tap expand or collapse the group.
        dataMonthly[groupPosition].expand = expand
        return true
    }

}
