/*
 * Shows a footprint list in a RecyclerView with two row kinds, chosen by each entity's tag.
 * getItemViewType returns the tag, setViewLayout turns it into a layout, and fillContent fills
 * that layout's views, so the three must agree on tag values. Tag 0 is a pass row showing street,
 * start time and data source. Tag 1 is a stay row that also shows a duration from calStayTime.
 */
package com.zenvolix.xintai.module.connect

import android.content.Context
import android.widget.TextView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.FootPrintList
import com.zenvolix.xintai.tools.changeTimeToStamp
import com.zenvolix.xintai.tools.forString
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.round
import kotlin.math.abs

class FootPrintAdapter(context: Context) : ListAdapter<FootPrintList>(
    context, null
) {
    override fun getItemViewType(position: Int): Int = getItem(position).tag

    override fun fillContent(
        holder: BaseRecyclerAdapter.Holder,
        position: Int,
        entity: FootPrintList
    ) {
        if (entity.tag == 0) {
            holder.containerView.findViewById<TextView>(R.id.street).text = entity.street
            // substring(11, 16) takes the HH:mm part of a "yyyy-MM-dd HH:mm" string, and throws if
            // the string is shorter than 16 characters.
            holder.containerView.findViewById<TextView>(R.id.timePoint).text =
                entity.startTime?.substring(11, 16)
            // When positionType is null, the data-source view is left as it was.
            if (entity.positionType != null) {
                holder.containerView.findViewById<TextView>(R.id.passDataFrom)
                    .text = forString(R.string.location_data_from) + entity.positionType
            }
        } else if (entity.tag == 1) {
            holder.containerView.findViewById<TextView>(R.id.streetStay).text = entity.street
            holder.containerView.findViewById<TextView>(R.id.time).text =
                "${entity.startTime?.substring(11, 16)}~${entity.endTime?.substring(11, 16)}"
            holder.containerView.findViewById<TextView>(R.id.stayTime)
                .text = calStayTime(entity.startTime, entity.endTime)
            if (entity.positionType != null) {
                holder.containerView.findViewById<TextView>(R.id.stayDataFrom)
                    .text = forString(R.string.location_data_from) + entity.positionType
            }
        }
    }

    private fun calStayTime(startTime: String?, endTime: String?): String {
        // A missing start or end time gives an empty duration label.
        if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) {
            return ""
        }
        // abs makes the order of start and end irrelevant. For example, a 90-minute stay gives
        // 5,400,000 ms and shows as 1.5 hours after rounding. Exactly one hour stays in the
        // minutes branch and shows as 60.
        val temp = abs(
            changeTimeToStamp(startTime, "yyyy-MM-dd HH:mm") -
                    changeTimeToStamp(endTime, "yyyy-MM-dd HH:mm")
        )
        return StringBuilder().run {
            append("${forString(R.string.stay)}: ")
            // temp is in milliseconds, and 3600000 ms is 1 hour: a stay longer than an hour shows
            // in hours, while shorter stays show in minutes.
            if (temp > 3600000L) {//毫秒
                append("${(temp / 1000 / 3600.0).round()}${forString(R.string.hour)}")
            } else {
                append("${(temp / 1000 / 60.0).round()}${forString(R.string.minute)}")
            }
            toString()
        }
    }

    override fun setViewLayout(type: Int): Int {
        // Any type other than 0 gets the stay layout.
        return if (type == 0) R.layout.item_rv_foot_print_pass else R.layout.item_rv_foot_print_stay
    }
}
