/*
 * Binds a list of health sub-module cards, each a SubModule whose itemDict names the metric type
 * and whose optional itemData holds the latest reading. getItemViewType turns five type strings
 * into view types, and setViewLayout maps those to dedicated layouts, while every other type
 * shares the generic card layout. fillContent loads the icon and name, then hands off to
 * loadItemXt. That method resets views a reused holder may still show, formats value and unit per
 * type, and drives the heart-rate line chart, PPG pie chart, blood-pressure histogram, sleep
 * diagram or step progress. It ends by picking one of the risk-label helpers, and most branches
 * set both value views explicitly, even to empty strings, so an earlier bind's text does not
 * remain.
 */
package com.zenvolix.xintai.module.data

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.PPGStatisticMain
import com.zenvolix.xintai.entity.SubModule
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.tools.fillHomeHrChartData
import com.zenvolix.xintai.tools.fillHomePPgPieChartData
import com.zenvolix.xintai.tools.fillSleepDurationDailyChartData
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.setHomeDataHrChartStyle
import com.zenvolix.xintai.tools.setHomePPgPieChartStyle
import com.zenvolix.xintai.view.BloodPressureHistogram
import com.zenvolix.xintai.view.SleepDiagram
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieEntry
import com.jstudio.jkit.JsonKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.round
import java.util.Calendar

class SubModuleAdapter(context: Context) : ListAdapter<SubModule>(context) {

    /**
     * Holds the UserConfigMMKV object; only its maxSBp and minDBp values are read, and only when
     * the blood-pressure histogram is filled.
     */
    private val standard = UserConfigMMKV

    /**
     * Only five itemType strings get their own view type, numbered 1 to 5 to match the cases in
     * setViewLayout. Any other string, including the many value-only types handled in loadItemXt,
     * returns 0 and uses the generic layout, so a new dedicated layout needs a new number in both
     * methods.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).itemDict.itemType) {
            "heart_rate" -> 1
            "sleep" -> 2
            "bp_sbp" -> 3
            "sport_step" -> 4
            "heart_ppg" -> 5
            else -> 0
        }
    }

    /**
     * Binds one card: the icon URL, with null replaced by an empty string before loading, then the
     * display name, then all value, chart and label views through loadItemXt.
     */
    override fun fillContent(holder: Holder, position: Int, entity: SubModule) {
        ImageKit.with(context)
            .load(entity.itemDict.itemImg ?: "")
            .into(holder.containerView.findViewById<ImageView>(R.id.subModuleIcon))
        holder.containerView.findViewById<TextView>(R.id.subModuleName).text = entity.itemDict.itemName
        loadItemXt(holder, entity)
    }

    /**
     * Fills a card from entity.itemData, or clears it when there is none. Views are looked up by
     * id on each access, so every id used in a branch has to exist in the layout chosen for that
     * itemType; calling setProgress or setText on a view that is not there would throw.
     */
    private fun loadItemXt(holder: Holder, entity: SubModule) {
        val it = entity.itemData
        // rangeTip is hidden first on every bind, so only the three blood_fat branches below can
        // show it again; without this a reused generic card could keep another type's range tip.
        goneIfPresent(holder, R.id.rangeTip)
        // With no data at all, the value and risk views are hidden and the time cleared. Chart,
        // progress and target views of the item's type are hidden or emptied as well.
        if (it == null) {
            UIKit.gone(holder.containerView.findViewById<TextView>(R.id.subModuleData1))
            UIKit.gone(holder.containerView.findViewById<TextView>(R.id.subModuleData2))
            UIKit.gone(holder.containerView.findViewById<TextView>(R.id.subModuleRiskContent))
            when (entity.itemDict.itemType) {
                "heart_rate" -> goneIfPresent(holder, R.id.latestInfoTime, R.id.subModuleHeartChart, R.id.subModuleHrChartXLabel, R.id.divider)
                "bp_sbp" -> goneIfPresent(holder, R.id.subModuleBpChart, R.id.bpDivider)
                "heart_ppg" -> goneIfPresent(holder, R.id.subModulePpgStatistic)
                "sport_step" -> {
                    // The step layout's progress bar is reset to 0 so a reused step card does not
                    // keep the fill of an earlier reading.
                    holder.containerView.findViewById<ProgressBar>(R.id.dailyTargetProgress).setProgress(0)
                    goneIfPresent(holder, R.id.targetHintGroup)
                }
                "sleep" -> fillSleepDurationDailyChartData(false, arrayListOf(), holder.containerView.findViewById<SleepDiagram>(R.id.subModuleSleepDiagram))
            }
            holder.containerView.findViewById<TextView>(R.id.subModuleTime).text = ""
            return
        }
        // A reading counts as empty only when numberValue is exactly 0.0 and both text fields are
        // null or empty; then both value views are hidden. The blood_fat branches read this
        // visibility afterwards, so this step must stay before the when.
        if (it.numberValue == .0 && it.textValue.isNullOrEmpty() && it.analyseValue.isNullOrEmpty()) {
            holder.containerView.findViewById<TextView>(R.id.subModuleData1).visibility = View.GONE
            holder.containerView.findViewById<TextView>(R.id.subModuleData2).visibility = View.GONE
        } else {
            holder.containerView.findViewById<TextView>(R.id.subModuleData1).visibility = View.VISIBLE
            holder.containerView.findViewById<TextView>(R.id.subModuleData2).visibility = View.VISIBLE
        }
        // recordTime is treated as epoch milliseconds (the heart_rate branch feeds it to
        // Calendar.timeInMillis); zero or negative leaves the date blank.
        holder.containerView.findViewById<TextView>(R.id.subModuleTime).text = if (it.recordTime > 0) TimeKit.toPatternString(it.recordTime, forString(R.string.mm_dd_date_format)) else ""
        when (entity.itemDict.itemType) {
            "bp_sbp" -> {
                // Only the last blood-pressure entry is shown. Its averages are truncated by
                // toInt, so avgSbp 118.6 and avgDbp 79.9 display as 118/79, and a missing entry or
                // field shows "--" in its place.
                val last = it.getBpListVo()?.lastOrNull()
                holder.containerView.findViewById<TextView>(R.id.subModuleData1).text =
                    "${last?.avgSbp?.toInt() ?: "--"}/${last?.avgDbp?.toInt() ?: "--"}"
                holder.containerView.findViewById<TextView>(R.id.subModuleData2).text = forString(
                    R.string.mmhg
                )
                // The histogram and its divider appear only when the list has entries; otherwise
                // both are hidden so a reused card shows no old chart.
                if (it.getBpListVo().isNullOrEmpty()) {
                    UIKit.gone(holder.containerView.findViewById<BloodPressureHistogram>(R.id.subModuleBpChart))
                    UIKit.gone(holder.containerView.findViewById<View>(R.id.bpDivider))
                } else {
                    UIKit.visible(holder.containerView.findViewById<View>(R.id.bpDivider))
                    UIKit.visible(holder.containerView.findViewById<BloodPressureHistogram>(R.id.subModuleBpChart))
                    holder.containerView.findViewById<BloodPressureHistogram>(R.id.subModuleBpChart)
                        .setBloodPressure(it.getBpListVo() ?: arrayListOf(), standard.maxSBp, standard.minDBp)
                }
            }

            "sport_duration" -> {
                // Integer division by 60 drops partial minutes: numberValue 150 gives 2, and
                // anything under 60 gives 0, which blanks both value and unit.
                val minute = it.numberValue.toInt() / 60
                if (minute > 0) {
                    holder.containerView.findViewById<TextView>(R.id.subModuleData1).text =
                        minute.toString()
                    holder.containerView.findViewById<TextView>(R.id.subModuleData2).text =
                        forString(R.string.minute)
                } else {
                    holder.containerView.findViewById<TextView>(R.id.subModuleData1).text = ""
                    holder.containerView.findViewById<TextView>(R.id.subModuleData2).text = ""
                }
            }

            "blood_fat_h" -> {
                // The raw double is shown as Kotlin prints it, so 1.2 shows "1.2" and 3.0 shows
                // "3.0".
                holder.containerView.findViewById<TextView>(R.id.subModuleData1).text = it.numberValue.toString()
                holder.containerView.findViewById<TextView>(R.id.subModuleData2).setText(R.string.mmolL)
                // The range tip follows the visibility decided by the emptiness check above:
                // visible when the value views are visible, hidden otherwise.
                holder.containerView.findViewById<TextView>(R.id.rangeTip).visibility =
                    if (holder.containerView.findViewById<TextView>(R.id.subModuleData1).visibility == View.VISIBLE)
                        View.VISIBLE else View.GONE
                // When the value views are hidden, the risk label is hidden and the method returns
                // early, skipping the label choice at the end. Otherwise the tip gets the HDL
                // range text and the general label runs as for other types.
                if (holder.containerView.findViewById<TextView>(R.id.subModuleData1).visibility == View.GONE) {
                    UIKit.gone(holder.containerView.findViewById<TextView>(R.id.subModuleRiskContent))
                    return
                } else {
                    holder.containerView.findViewById<TextView>(R.id.rangeTip)
                        .setText(R.string.hdl_cholesterol_normal_range)
                }
            }

            "blood_fat" -> {
                // Same flow as blood_fat_h, with the LDL range text.
                holder.containerView.findViewById<TextView>(R.id.subModuleData1).text = it.numberValue.toString()
                holder.containerView.findViewById<TextView>(R.id.subModuleData2).setText(R.string.mmolL)
                holder.containerView.findViewById<TextView>(R.id.rangeTip).visibility =
                    if (holder.containerView.findViewById<TextView>(R.id.subModuleData1).visibility == View.VISIBLE)
                        View.VISIBLE else View.GONE
                if (holder.containerView.findViewById<TextView>(R.id.subModuleData1).visibility == View.GONE) {
                    UIKit.gone(holder.containerView.findViewById<TextView>(R.id.subModuleRiskContent))
                    return
                } else {
                    holder.containerView.findViewById<TextView>(R.id.rangeTip)
                        .setText(R.string.ldl_cholesterol_normal_range)
                }
            }

            "blood_fat_t" -> {
                // Same flow as blood_fat_h, with the total-cholesterol range text.
                holder.containerView.findViewById<TextView>(R.id.subModuleData1).text = it.numberValue.toString()
                holder.containerView.findViewById<TextView>(R.id.subModuleData2).setText(R.string.mmolL)
                holder.containerView.findViewById<TextView>(R.id.rangeTip).visibility =
                    if (holder.containerView.findViewById<TextView>(R.id.subModuleData1).visibility == View.VISIBLE)
                        View.VISIBLE else View.GONE
                if (holder.containerView.findViewById<TextView>(R.id.subModuleData1).visibility == View.GONE) {
                    UIKit.gone(holder.containerView.findViewById<TextView>(R.id.subModuleRiskContent))
                    return
                } else {
                    holder.containerView.findViewById<TextView>(R.id.rangeTip)
                        .setText(R.string.total_cholesterol_normal_range)
                }
            }

            "sleep_gesture" -> {
                // Fractions are truncated, so 0.9 becomes 0 and blanks both views; any value of 1
                // or more is shown with the exponent unit string.
                val value = it.numberValue.toInt()
                holder.containerView.findViewById<TextView>(R.id.subModuleData1).text =
                    if (value > 0) value.toString() else ""
                holder.containerView.findViewById<TextView>(R.id.subModuleData2).text =
                    if (value > 0) forString(R.string.exponent) else ""
            }

            "sleep_spo2" -> {
                val value = it.numberValue.toInt()
                holder.containerView.findViewById<TextView>(R.id.subModuleData1).text =
                    if (value > 0) value.toString() else ""
                holder.containerView.findViewById<TextView>(R.id.subModuleData2).text =
                    if (value > 0) forString(R.string.percent) else ""
            }

            "sleep_apnea" -> {
                // Unlike the other sleep values, zero or below shows a no-apnea message in place
                // of a number, and the unit stays empty.
                val value = it.numberValue.toInt()
                holder.containerView.findViewById<TextView>(R.id.subModuleData1).text =
                    if (value > 0) value.toString() else forString(R.string.no_apnea_happen)
                holder.containerView.findViewById<TextView>(R.id.subModuleData2).text =
                    if (value > 0) forString(R.string.beats_per_min) else ""
            }

            "sleep_hypoxia" -> {
                // Zero or below shows a no-hypoxia message instead of a number, with an empty
                // unit.
                val value = it.numberValue.toInt()
                holder.containerView.findViewById<TextView>(R.id.subModuleData1).text =
                    if (value > 0) value.toString() else forString(R.string.no_hypoxia_happen)
                holder.containerView.findViewById<TextView>(R.id.subModuleData2).text =
                    if (value > 0) forString(R.string.beats_per_min) else ""
            }

            "sleep_respiratory" -> {
                val value = it.numberValue.toInt()
                holder.containerView.findViewById<TextView>(R.id.subModuleData1).text =
                    if (value > 0) value.toString() else ""
                holder.containerView.findViewById<TextView>(R.id.subModuleData2).text =
                    if (value > 0) forString(R.string.beats_per_min) else ""
            }

            "sport_distance" -> {
                // Values whose integer part is 0 blank both views. Values above 1000 are divided
                // by 1000 and passed to round(2) with the kilometer unit, and the rest are
                // truncated and shown with the meter unit. For example, 1500 becomes 1.5 before
                // rounding, 1000 shows "1000" meters and 999.7 shows "999".
                val value = it.numberValue
                if (value.toInt() == 0) {
                    holder.containerView.findViewById<TextView>(R.id.subModuleData1).text = ""
                    holder.containerView.findViewById<TextView>(R.id.subModuleData2).text = ""
                } else if (value > 1000) {
                    holder.containerView.findViewById<TextView>(R.id.subModuleData1).text =
                        (value / 1000).round(2)
                    holder.containerView.findViewById<TextView>(R.id.subModuleData2).setText(R.string.kilometer)
                } else {
                    holder.containerView.findViewById<TextView>(R.id.subModuleData1).text =
                        value.toInt().toString()
                    holder.containerView.findViewById<TextView>(R.id.subModuleData2).setText(R.string.meter)
                }
            }

            "cardiac_load" -> {
                // Same truncation rule as the sleep scores: below 1 blanks both views, otherwise
                // the number is shown with the exponent unit.
                val value = it.numberValue.toInt()
                holder.containerView.findViewById<TextView>(R.id.subModuleData1).text =
                    if (value > 0) value.toString() else ""
                holder.containerView.findViewById<TextView>(R.id.subModuleData2).text =
                    if (value > 0) forString(R.string.exponent) else ""
            }

            "heart_rate" -> {
                // numberValue is truncated to whole beats, so 72.8 shows 72.
                holder.containerView.findViewById<TextView>(R.id.subModuleData1).text = it.numberValue.toInt().toString()
                holder.containerView.findViewById<TextView>(R.id.subModuleData2).text = forString(R.string.beats_per_min)
                // With no heart-rate list, the chart, its x-axis label frame, the divider and the
                // latest-time text are hidden together; otherwise they are shown together.
                if (it.getHrListVo().isNullOrEmpty()) {
                    UIKit.gone(holder.containerView.findViewById<TextView>(R.id.latestInfoTime))
                    UIKit.gone(holder.containerView.findViewById<LineChart>(R.id.subModuleHeartChart))
                    UIKit.gone(holder.containerView.findViewById<FrameLayout>(R.id.subModuleHrChartXLabel))
                    UIKit.gone(holder.containerView.findViewById<View>(R.id.divider))
                } else {
                    UIKit.visible(holder.containerView.findViewById<View>(R.id.divider))
                    UIKit.visible(holder.containerView.findViewById<LineChart>(R.id.subModuleHeartChart))
                    UIKit.visible(holder.containerView.findViewById<FrameLayout>(R.id.subModuleHrChartXLabel))
                    // The lambda parameter shadows the outer reading: the time comes from the last
                    // list entry, formatted as HH:mm, or is left blank if there is none.
                    holder.containerView.findViewById<TextView>(R.id.latestInfoTime).text =
                        it.getHrListVo()?.lastOrNull()?.let {
                            TimeKit.toPatternString(it.recordTime, "HH:mm")
                        } ?: ""
                    UIKit.visible(holder.containerView.findViewById<TextView>(R.id.latestInfoTime))
                    // The chart style is applied once per chart view and marked with a String tag,
                    // so rebinding a reused holder only refreshes data. Any tag that is not a
                    // String, including none, causes the style to be applied again.
                    if (holder.containerView.findViewById<LineChart>(R.id.subModuleHeartChart).tag !is String) {
                        setHomeDataHrChartStyle(context, holder.containerView.findViewById<LineChart>(R.id.subModuleHeartChart))
                        holder.containerView.findViewById<LineChart>(R.id.subModuleHeartChart).tag = "styleSet"
                    }
                    // The chart gets a Calendar built from the reading's recordTime along with the
                    // list; the list is non-null here because the empty check above failed.
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = it.recordTime
                    fillHomeHrChartData(calendar, it.getHrListVo()!!, context, holder.containerView.findViewById<LineChart>(R.id.subModuleHeartChart))
                }
            }

            "heart_ecg" -> {
                // ECG and HRV show the truncated numberValue with beats-per-minute or milliseconds
                // units; their risk labels are chosen after the when.
                holder.containerView.findViewById<TextView>(R.id.subModuleData1).text = it.numberValue.toInt().toString()
                holder.containerView.findViewById<TextView>(R.id.subModuleData2).text = forString(R.string.beats_per_min)
            }

            "heart_hrv" -> {
                holder.containerView.findViewById<TextView>(R.id.subModuleData1).text = it.numberValue.toInt().toString()
                holder.containerView.findViewById<TextView>(R.id.subModuleData2).text = forString(R.string.millis_sec)
            }

            "heart_ppg" -> {
                // The summary only decides whether the statistic block is shown. The counts
                // themselves are parsed from itemData.data, so data has to be non-null whenever
                // the summary is non-empty, or the !! below throws.
                if (entity.itemData?.getPpgSummary().isNullOrEmpty()) {
                    UIKit.gone(holder.containerView.findViewById<ConstraintLayout>(R.id.subModulePpgStatistic))
                } else {
                    UIKit.visible(holder.containerView.findViewById<ConstraintLayout>(R.id.subModulePpgStatistic))
                    // Same once-per-view styling as the heart-rate chart, marked with a different
                    // String tag.
                    if (holder.containerView.findViewById<PieChart>(R.id.subModulePPgChart).tag !is String) {
                        setHomePPgPieChartStyle(context, holder.containerView.findViewById<PieChart>(R.id.subModulePPgChart))
                        holder.containerView.findViewById<PieChart>(R.id.subModulePPgChart).tag = "ppgChartHomeStyle"
                    }
                    val ppgData = entity.itemData?.data!!
                    // The JSON string in data is parsed into PPGStatisticMain through the shared
                    // JsonKit instance.
                    val ppgMain = JsonKit.getInstance().fromJson(ppgData, PPGStatisticMain::class.java)
                    val ppgStatistics = mutableListOf<PieEntry>()
                    ppgStatistics.add(PieEntry(ppgMain.normal.toFloat()))
                    // normal is added and then subtracted, so abnormal equals af + irregular +
                    // highRate + lowRate + highPrematureBeats + middlePrematureBeats +
                    // prematureBeats. With normal 40 and the others summing to 10, the pie gets
                    // slices 40 and 10 and the counts read 40 and 10.
                    val abnormal = ppgMain.af + ppgMain.irregular + ppgMain.normal + ppgMain.highRate + ppgMain.lowRate +
                        ppgMain.highPrematureBeats + ppgMain.middlePrematureBeats + ppgMain.prematureBeats - ppgMain.normal
                    ppgStatistics.add(PieEntry(abnormal.toFloat()))
                    holder.containerView.findViewById<TextView>(R.id.normalCount).text = ppgMain.normal.toString()
                    holder.containerView.findViewById<TextView>(R.id.abnormalCount).text = abnormal.toString()
                    // The entries reach the pie in list order, normal first, then abnormal.
                    fillHomePPgPieChartData(ppgStatistics, holder.containerView.findViewById<PieChart>(R.id.subModulePPgChart))
                }
            }

            "sleep" -> {
                val sleepValue = it.numberValue
                // The text is cleared first because the branches below append to it; without this
                // a rebind would add onto the previous reading.
                holder.containerView.findViewById<TextView>(R.id.subModuleData1).text = ""
                // numberValue is in seconds. For example, 5430 gives hour 1 and minute 30, shown
                // as "1" + hrs + "30" + mins. Exactly 3600 shows "1" + hrs + "0" + mins.
                val hour = sleepValue.toInt() / 3600
                val minute = sleepValue.toInt() % 3600 / 60
                val hourStr = hour.toString()
                val minuteStr = minute.toString()
                // Under an hour but above 60 seconds only minutes show, so 1800 gives "30" + mins
                // and 90 gives "1" + mins. Sixty seconds or less shows "--" + mins.
                if (sleepValue >= 3600) {
                    holder.containerView.findViewById<TextView>(R.id.subModuleData1).append(hourStr)
                    holder.containerView.findViewById<TextView>(R.id.subModuleData1).append(forString(R.string.hrs))
                    holder.containerView.findViewById<TextView>(R.id.subModuleData1).append(minuteStr)
                    holder.containerView.findViewById<TextView>(R.id.subModuleData1).append(forString(R.string.mins))
                } else if (sleepValue > 60) {
                    holder.containerView.findViewById<TextView>(R.id.subModuleData1).append(minuteStr)
                    holder.containerView.findViewById<TextView>(R.id.subModuleData1).append(forString(R.string.mins))
                } else {
                    holder.containerView.findViewById<TextView>(R.id.subModuleData1).append("--")
                    holder.containerView.findViewById<TextView>(R.id.subModuleData1).append(forString(R.string.mins))
                }
                // The units are already part of subModuleData1, so the unit view is emptied.
                holder.containerView.findViewById<TextView>(R.id.subModuleData2).text = ""
                // numberValue2 equal to 1 after truncation becomes the diagram's flag; a null
                // sleep list is replaced by an empty one.
                val getup = it.numberValue2.toInt() == 1
                fillSleepDurationDailyChartData(getup, it.getSleepListVo() ?: arrayListOf(), holder.containerView.findViewById<SleepDiagram>(R.id.subModuleSleepDiagram))
            }

            "sport_step" -> {
                // The step count is in numberValue and the goal in numberValue2, both truncated to
                // Int.
                val value = it.numberValue.toInt()
                val goal = it.numberValue2.toInt()
                holder.containerView.findViewById<TextView>(R.id.subModuleData1).text =
                    if (value > 0) value.toString() else ""
                holder.containerView.findViewById<TextView>(R.id.subModuleData2).text =
                    if (value > 0) forString(R.string.step) else ""
                // With goal 6000 and 4500 steps the bar is set to 75; 9000 steps gives 150, which
                // the ProgressBar clamps to its maximum. A zero or negative goal hides the target
                // group and leaves the progress as it was.
                if (goal > 0) {
                    holder.containerView.findViewById<TextView>(R.id.target).text =
                        forString(R.string.target) + " " + goal
                    holder.containerView.findViewById<ProgressBar>(R.id.dailyTargetProgress)
                        .setProgress((value.toFloat() / goal.toFloat() * 100).toInt())
                    UIKit.visible(holder.containerView.findViewById<Group>(R.id.targetHintGroup))
                } else {
                    UIKit.gone(holder.containerView.findViewById<Group>(R.id.targetHintGroup))
                }
            }
        }
        // Heart rate hides both risk labels, ECG uses the rhythm check and HRV hides the label.
        // Every other type, such as blood pressure, sleep and step cards, gets the general normal
        // or error label, and blood_fat types reach this point only when their value views are
        // visible.
        if (entity.itemDict.itemType == "heart_rate") {
            setHeartLabelStyle(holder)
        } else if (entity.itemDict.itemType == "heart_ecg") {
            setHeartEcgLabelStyle(holder, it)
        } else if (entity.itemDict.itemType == "heart_hrv") {
            UIKit.gone(holder.containerView.findViewById<TextView>(R.id.subModuleRiskContent))
        } else {
            setGeneralLabelStyle(holder, it)
        }
    }

    /**
     * Hides each given view through UIKit.gone, so several views can be reset in one call.
     */
    private fun goneIfPresent(holder: Holder, vararg ids: Int) {
        ids.forEach { UIKit.gone(holder.containerView.findViewById<View>(it)) }
    }

    /**
     * Hides both risk-label views used by the heart-rate card.
     */
    private fun setHeartLabelStyle(holder: Holder) {
        UIKit.gone(holder.containerView.findViewById<TextView>(R.id.subModuleRiskContent))
        UIKit.gone(holder.containerView.findViewById<TextView>(R.id.subModuleRiskContentNear))
    }

    private fun setHeartEcgLabelStyle(holder: Holder, item: SubModule.ItemData) {
        // A missing time, a non-positive value or a null analyseValue hides the label. Any other
        // analyseValue than the two localized normal-rhythm strings shows an error label.
        if (item.recordTime <= 0 || item.numberValue <= 0.0 || item.analyseValue == null) {
            UIKit.gone(holder.containerView.findViewById<TextView>(R.id.subModuleRiskContent))
        } else if (item.analyseValue != forString(R.string.sinus_rhythm) && item.analyseValue != forString(R.string.rhythm_normal)) {
            UIKit.visible(holder.containerView.findViewById<TextView>(R.id.subModuleRiskContent))
            holder.containerView.findViewById<TextView>(R.id.subModuleRiskContent)
                .setBackgroundResource(R.drawable.shape_error_label)
            holder.containerView.findViewById<TextView>(R.id.subModuleRiskContent)
                .setTextColor(forColor(R.color.label_error))
            holder.containerView.findViewById<TextView>(R.id.subModuleRiskContent).text =
                item.analyseValue.toString()
        } else {
            // The normal label always shows the sinus-rhythm text, even when analyseValue matched
            // the rhythm-normal string instead.
            UIKit.visible(holder.containerView.findViewById<TextView>(R.id.subModuleRiskContent))
            holder.containerView.findViewById<TextView>(R.id.subModuleRiskContent)
                .setBackgroundResource(R.drawable.shape_normal_label)
            holder.containerView.findViewById<TextView>(R.id.subModuleRiskContent)
                .setTextColor(forColor(R.color.label_normal))
            holder.containerView.findViewById<TextView>(R.id.subModuleRiskContent)
                .setText(R.string.sinus_rhythm)
        }
    }

    /**
     * Chooses the label for general cards. A null or empty analyseValue counts as normal, so a
     * reading with positive time and value but no analysis still shows the normal label.
     */
    private fun setGeneralLabelStyle(holder: Holder, item: SubModule.ItemData) {
        val noRecord = item.recordTime <= 0 || item.numberValue <= .0
        if (noRecord) {
            UIKit.gone(holder.containerView.findViewById<TextView>(R.id.subModuleRiskContent))
            return
        }
        if (item.analyseValue.isNullOrEmpty() || item.analyseValue == forString(R.string.normal)) {
            UIKit.visible(holder.containerView.findViewById<TextView>(R.id.subModuleRiskContent))
            holder.containerView.findViewById<TextView>(R.id.subModuleRiskContent)
                .setBackgroundResource(R.drawable.shape_normal_label)
            holder.containerView.findViewById<TextView>(R.id.subModuleRiskContent)
                .setTextColor(forColor(R.color.label_normal))
            holder.containerView.findViewById<TextView>(R.id.subModuleRiskContent)
                .setText(R.string.normal)
        } else {
            // Any other analyseValue is shown verbatim in the error style.
            UIKit.visible(holder.containerView.findViewById<TextView>(R.id.subModuleRiskContent))
            holder.containerView.findViewById<TextView>(R.id.subModuleRiskContent)
                .setBackgroundResource(R.drawable.shape_error_label)
            holder.containerView.findViewById<TextView>(R.id.subModuleRiskContent)
                .setTextColor(forColor(R.color.label_error))
            holder.containerView.findViewById<TextView>(R.id.subModuleRiskContent).text =
                item.analyseValue
        }
    }

    /**
     * Maps the view types from getItemViewType to layouts; 0 and any number not listed use
     * item_rv_submodule.
     */
    override fun setViewLayout(viewType: Int): Int {
        return when (viewType) {
            1 -> R.layout.item_rv_xt_submodule_heart_rate
            2 -> R.layout.item_rv_xt_submodule_sleep_duration
            3 -> R.layout.item_rv_xt_submodule_blood_pressure
            4 -> R.layout.item_rv_submodule_sport_step
            5 -> R.layout.item_rv_xt_submodule_ppg
            else -> R.layout.item_rv_submodule
        }
    }
}
