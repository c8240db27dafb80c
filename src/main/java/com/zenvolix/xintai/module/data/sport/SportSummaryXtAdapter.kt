/*
 * A RecyclerView adapter that turns SubModule entities into sport summary cards. fillContent fills
 * the shared header (icon, name, time label) and then picks a builder by itemDict.itemType. Most
 * builders write a number followed by a smaller gray suffix, while the step builder sets up and
 * fills a bar chart. The view type is the adapter position, so only position 2 gets the bar-chart
 * layout. One lazily created Calendar is shared by the step chart path and the week range
 * formatter, and each of them sets its time before reading it.
 */
package com.zenvolix.xintai.module.data.sport

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.Sport
import com.zenvolix.xintai.entity.SubModule
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.tools.fillSportSubModuleChartData
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.getWeekFirstDayTime
import com.zenvolix.xintai.tools.getWeekLastDayTime
import com.zenvolix.xintai.tools.setSportSubModuleChartStyle
import com.zenvolix.xintai.view.VO2MaxIndicator
import com.github.mikephil.charting.charts.BarChart
import com.google.gson.JsonParser
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.ResKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter.Holder
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.round

import java.util.Calendar

class SportSummaryXtAdapter(
    context: Context, recyclerView: RecyclerView,
    private val nestedScrollView: NestedScrollView
) : ListAdapter<SubModule>(context, null) {

    /**
     * Shared and mutable: calWeekRangeString and buildStepSubModule each overwrite its time, so no
     * caller may rely on a value left over from an earlier bind.
     */
    private val calendar: Calendar by lazy { Calendar.getInstance() }

    init {
        val layoutManager = recyclerView.layoutManager
        // The custom spans apply only to a GridLayoutManager. Spans 11 and 9 add up to the 20
        // given to every later item, so with a span count of 20 the first two cards share one row.
        if (layoutManager is GridLayoutManager) {
            // Positions 0 and 1 get narrower spans than the remaining items
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (position) {
                        0 -> 11
                        1 -> 9
                        else -> 20
                    }
                }
            }
        }
    }

    /**
     * The defaults (empty time text, data text hidden when itemData is null, layout disabled and
     * time hidden for sport_week) are set before the null check. So a card without itemData still
     * shows only its icon and name.
     */
    override fun fillContent(holder: Holder, position: Int, entity: SubModule) {
        ImageKit.with(context).load(entity.itemDict.itemImg.orEmpty())
            .into(holder.containerView.findViewById<ImageView>(R.id.subModuleIcon))
        val data = entity.itemData
        holder.containerView.findViewById<TextView>(R.id.subModuleName).text =
            entity.itemDict.itemName
        holder.containerView.findViewById<TextView>(R.id.subModuleTime).text = ""
        holder.containerView.findViewById<TextView>(R.id.subModuleData1)
            .isVisible = data != null
        holder.containerView.findViewById<ConstraintLayout>(R.id.subModuleLayout)
            .isEnabled = entity.itemDict.itemType != "sport_week"
        holder.containerView.findViewById<TextView>(R.id.subModuleTime)
            .isVisible = entity.itemDict.itemType != "sport_week"
        if (data == null) return
        // sport_distance and oxygen_uptake show the record day as MM/dd, and sport_step shows its
        // whole week as "MM/dd ~ MM/dd". Every other type, including sport_duration, gets an empty
        // label.
        holder.containerView.findViewById<TextView>(R.id.subModuleTime).text =
            when (entity.itemDict.itemType) {
                "sport_distance" -> {
                    TimeKit.toPatternString(data.recordTime, "MM/dd")
                }
                "sport_step" -> {
                    calWeekRangeString(data.recordTime)
                }
                "oxygen_uptake" -> {
                    TimeKit.toPatternString(data.recordTime, "MM/dd")
                }
                else -> ""
            }

        // This when has no else branch, so an unknown itemType shows only the header set above.
        when (entity.itemDict.itemType) {
            "sport_step" -> buildStepSubModule(holder, entity)
            "sport_week" -> buildWeekDaysSubModule(holder, entity)
            "sport_distance" -> buildDistanceSubModule(holder, entity)
            "oxygen_uptake" -> buildVO2MaxSubModule(holder, entity)

            "sport_duration" -> buildWeekSportDurationSubModule(holder, entity)

        }
    }

    /**
     * numberValue is treated as a total that is divided by 60 with integer division. For example,
     * 150.0 becomes "2", and numberValue2 = 30.0 adds the suffix "/ 30" plus the minute string. If
     * itemData or numberValue is null, the text "null" is appended.
     */
    private fun buildWeekSportDurationSubModule(holder: Holder, entity: SubModule) {
        val tv = holder.containerView.findViewById<TextView>(R.id.subModuleData1)
        val builder = SpannableStringBuilder().apply {
            append(entity.itemData?.numberValue?.toInt()?.div(60).toString())
            val gray = ForegroundColorSpan(
                ResKit.forAttrColor(context, R.attr.text_4)
            )
            val r = RelativeSizeSpan(0.4f)
            // start is taken after the main number, so both spans cover only the appended suffix,
            // which is shrunk to 40% and drawn in the text_4 color.
            val start = length
            append("/ ${entity.itemData?.numberValue2?.toInt()}${R.string.minute.forString()}")
            setSpan(r, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(gray, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tv.text = SpannedString(builder)
    }

    /**
     * Shows numberValue over numberValue2 with the day_format string, using the same gray, shrunk
     * suffix as the other builders. The time label is hidden here as well.
     */
    private fun buildWeekDaysSubModule(holder: Holder, entity: SubModule) {
        val tv = holder.containerView.findViewById<TextView>(R.id.subModuleTime)
        UIKit.gone(tv)
        val tvData = holder.containerView.findViewById<TextView>(R.id.subModuleData1)
        val builder = SpannableStringBuilder().apply {
            append(entity.itemData?.numberValue?.toInt().toString())
            val gray = ForegroundColorSpan(
                ResKit.forAttrColor(context, R.attr.text_4)
            )
            val r = RelativeSizeSpan(0.4f)
            val start = length
            append("/ ${entity.itemData?.numberValue2?.toInt()}${R.string.day_format.forString()}")
            setSpan(r, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(gray, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvData.text = SpannedString(builder)

    }

    private fun buildStepSubModule(holder: Holder, entity: SubModule) {
        holder.containerView.findViewById<TextView>(R.id.dayTitle).setText(R.string.total_step_of_day)
        holder.containerView.findViewById<TextView>(R.id.everyDayTitle).setText(R.string.goal_of_day)
        holder.containerView.findViewById<TextView>(R.id.subModuleData1).text =
            entity.itemData?.numberValue?.toInt().toString()

        holder.containerView.findViewById<TextView>(R.id.subModuleData2).text =
            entity.itemData?.numberValue2?.toInt().toString()
        // The String tag marks a chart that is already styled, so the style and goal line are set
        // only on the first bind of this view. Later binds keep the goal from that first bind,
        // which falls back to 6000 when numberValue2 is null.
        if (holder.containerView.findViewById<BarChart>(R.id.subModuleStepChart).tag !is String) {
            setSportSubModuleChartStyle(
                context,
                holder.containerView.findViewById<BarChart>(R.id.subModuleStepChart),
                nestedScrollView,
                entity.itemData?.numberValue2?.toInt() ?: 6000
            )
            holder.containerView.findViewById<BarChart>(R.id.subModuleStepChart).tag = "step_bar_chart"
        }

        // When recordTime is null the calendar is not reset here, so the chart uses whatever time
        // the shared calendar last held.
        entity.itemData?.recordTime?.let(calendar::setTimeInMillis)
        // Expects a JSON array of Sport objects. Any exception, including the NullPointerException
        // from !! when data is null, gives an empty list, which shows the no-data tip.
        val list = try {
            JsonParser.parseString(entity.itemData?.data!!).asJsonArray.map {
                JsonKit.getInstance().fromJson(it, Sport::class.java)
            }
        } catch (e: Exception) {
            listOf()
        }
        holder.containerView.findViewById<TextView>(R.id.noDataTip).isVisible = list.isEmpty()

        fillSportSubModuleChartData(
            calendar, list, context,
            holder.containerView.findViewById<BarChart>(R.id.subModuleStepChart)
        )
    }

    /**
     * Below 1000 the value is shown as whole meters, so 850.6 shows as "850" with the meter
     * string. From 1000 up it is divided by 1000 and passed to round(2), so 12345.0 becomes 12.345
     * before rounding and is shown with the kilometer string.
     */
    private fun buildDistanceSubModule(holder: Holder, entity: SubModule) {
        entity.itemData?.let {
            val distance = it.numberValue
            val distanceString =
                if (distance < 1000) distance.toInt().toString() else (distance / 1000).round(2)
            val unit =
                (if (distance < 1000) R.string.meter else R.string.kilometer).forString()
            val tvData = holder.containerView.findViewById<TextView>(R.id.subModuleData1)
            val builder = SpannableStringBuilder().apply {
                append(distanceString)
                val gray = ForegroundColorSpan(
                    ResKit.forAttrColor(context, R.attr.text_4)
                )
                val r = RelativeSizeSpan(0.4f)
                val start = length
                append(unit)
                setSpan(r, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(gray, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tvData.text = SpannedString(builder)
        }
    }


    /**
     * The indicator is made visible and placed at analyseValue as an Int, or at 6 when
     * analyseValue is null.
     */
    private fun buildVO2MaxSubModule(holder: Holder, entity: SubModule) {
        entity.itemData?.let {
            val value = it.numberValue
            val tvData = holder.containerView.findViewById<TextView>(R.id.subModuleData1)
            val builder = SpannableStringBuilder().apply {
                append(value.round())
                val gray = ForegroundColorSpan(
                    ResKit.forAttrColor(context, R.attr.text_4)
                )
                val r = RelativeSizeSpan(0.4f)
                val start = length
                append(" " + R.string.vo2_max_unit.forString())
                setSpan(r, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(gray, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tvData.text = SpannedString(builder)

            val analysis = it.analyseValue?.toInt() ?: 6
            UIKit.visible(holder.containerView.findViewById<VO2MaxIndicator>(R.id.vo2MaxIndicator))
            holder.containerView.findViewById<VO2MaxIndicator>(R.id.vo2MaxIndicator).setIndexLocation(analysis)
        }
    }


    /**
     * A timestamp of 0 means no record and returns an empty label. Otherwise the shared calendar
     * is moved to the timestamp, and the first and last day of its week are formatted.
     */
    private fun calWeekRangeString(timestamp: Long): String {
        if (timestamp == 0L) return ""
        calendar.timeInMillis = timestamp
        val start = TimeKit.toPatternString(calendar.getWeekFirstDayTime(), "MM/dd")
        val end = TimeKit.toPatternString(calendar.getWeekLastDayTime(), "MM/dd")
        return "$start ~ $end"
    }

    /**
     * Each position gets its own view type, so a holder is only reused for the same position. This
     * is what lets setViewLayout choose a layout by position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun setViewLayout(type: Int): Int {
        // Only position 2 inflates the layout with the step bar chart, whose chart and title views
        // buildStepSubModule looks up.
        if (type == 2) {
            return R.layout.item_rv_sport_step_with_bar_chart
        }
        return R.layout.item_rv_sport_record_summary_xt
    }

}
