/*
 * Binds the home screen's list of health cards (heart rate, blood pressure, temperature, SpO2,
 * sleep, exercise and blood sugar) to their item layouts. getItemViewType picks a type from the
 * card's cardType and its position, setViewLayout turns that type into a layout, and fillContent
 * routes each bind to the fill method for the same cardType and position. Every fill method takes
 * one of two paths. With no cardData it shows the placeholder image, name and sub-name and hides
 * the chart. With cardData it writes the value text, a risk label and a chart. Health thresholds
 * come from UserConfigMMKV, read on every bind.
 */
package com.zenvolix.xintai.module.home.main

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.CardModule
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.tools.fillHomeHrChartData
import com.zenvolix.xintai.tools.fillSleepDurationDailyChartData
import com.zenvolix.xintai.tools.forColor
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.createScaleFontSpan
import com.zenvolix.xintai.tools.setHomeDataHrChartStyle
import com.zenvolix.xintai.view.BloodPressureHistogram
import com.zenvolix.xintai.view.CircleProgressBar
import com.zenvolix.xintai.view.IndicatorBar
import com.zenvolix.xintai.view.SleepBar
import com.zenvolix.xintai.view.Spo2Histogram
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.imageview.ShapeableImageView
import com.jstudio.jkit.round
import com.jstudio.jkit.StringKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.UIKit
import com.jstudio.jkit.adapter.ListAdapter
import java.util.Calendar

/**
 * Adapter over CardModule items for a RecyclerView. It needs the fragment for image loads and the
 * RecyclerView only to attach a span size lookup. Bound views are reused across positions, so
 * every fill method sets each text and visibility on both the no-data path and the data path; a
 * branch that skipped one would show stale content from another card.
 */
class DataModuleAdapter(
    private val fragment: Fragment,
    recyclerView: RecyclerView,
    context: Context,
    collection: MutableList<CardModule>?
) : ListAdapter<CardModule>(context, collection) {

    /**
     * Holds a reference to UserConfigMMKV. The risk labels, blood pressure and SpO2 charts read
     * minRestHr, maxRestHr, minDBp, maxSBp, minTemperature, maxTemperature, minSpo2h, minSleepSecs
     * and maxSleepSecs through it on each bind, so a changed setting shows up the next time a card
     * is bound.
     */
    private val standard = UserConfigMMKV

    /**
     * The safe cast means a layout manager that is not a GridLayoutManager gets no span size
     * lookup and the adapter still works. The lookup is set once, at construction, so swapping the
     * layout manager afterwards drops it.
     */
    init {
        (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = DataModuleAdapterClosure()
    }

    // The first two cards use the horizontal layouts, the rest the vertical ones
    override fun getItemViewType(position: Int): Int {
        // Types 1 to 7 are the horizontal layouts and 8 to 14 the vertical ones, in the same
        // cardType order, so a vertical type is always its horizontal type plus 7. For example,
        // "Sleep" at position 1 gives 5, and at position 4 gives 12.
        return if (position <= 1) {
            // Any cardType other than the six named strings, null included, falls to the blood
            // sugar type. The match is exact and case-sensitive, so "heart" would get type 7, not
            // 1.
            when (getItem(position).cardType) {
                "Heart" -> 1
                "BloodPressure" -> 2
                "Temperature" -> 3
                "SpO2" -> 4
                "Sleep" -> 5
                "Exercise" -> 6
                else -> 7
            }
        } else {
            // Same mapping as the branch above, shifted by 7. setViewLayout depends on these exact
            // numbers, so a new card kind needs matching entries in this method, in fillContent
            // and in setViewLayout.
            when (getItem(position).cardType) {
                "Heart" -> 8
                "BloodPressure" -> 9
                "Temperature" -> 10
                "SpO2" -> 11
                "Sleep" -> 12
                "Exercise" -> 13
                else -> 14
            }
        }
    }

    /**
     * Runs for each bind and routes it to one of fourteen fill methods. The fill methods look
     * views up by ids that exist only in their own layout, so the choice here must match the type
     * that getItemViewType gave the same position.
     */
    override fun fillContent(holder: Holder, position: Int, entity: CardModule) {
        // Uses the same position <= 1 test as getItemViewType, so positions 0 and 1 reach the
        // horizontal fill methods and every later position reaches the vertical ones.
        if (position <= 1) {
            // Branches on getItem(position).cardType rather than on entity, the same value
            // getItemViewType reads. Unknown card types reach the blood sugar method, which
            // matches the layout that type 7 picks.
            when (getItem(position).cardType) {
                "Heart" -> fillHeartHor(holder, position, entity)
                "BloodPressure" -> fillBpHor(holder, position, entity)
                "Temperature" -> fillTempHor(holder, position, entity)
                "SpO2" -> fillSpo2hHor(holder, position, entity)
                "Sleep" -> fillSleepHor(holder, position, entity)
                "Exercise" -> fillSportHor(holder, position, entity)
                else -> fillBloodSugarHor(holder, position, entity)
            }
        } else {
            // Vertical counterpart of the switch above. An unknown cardType again falls to blood
            // sugar, matching type 14 and its default layout.
            when (getItem(position).cardType) {
                "Heart" -> fillHeartVer(holder, position, entity)
                "BloodPressure" -> fillBpVer(holder, position, entity)
                "Temperature" -> fillTempVer(holder, position, entity)
                "SpO2" -> fillSpo2hVer(holder, position, entity)
                "Sleep" -> fillSleepVer(holder, position, entity)
                "Exercise" -> fillSportVer(holder, position, entity)
                else -> fillBloodSugarVer(holder, position, entity)
            }
        }
    }

    /**
     * Fills a horizontal heart rate card. value1 is the heart rate, analyseData an optional risk
     * text, recordTime the record time and hrListVo the points for the line chart.
     */
    private fun fillHeartHor(holder: Holder, position: Int, entity: CardModule) {
        // The icon loads on both paths, so it always reflects the current card.
        ImageKit.with(fragment).load(entity.cardImg).into(holder.containerView.findViewById(R.id.hHeartIcon))
        val data = entity.cardData
        // A null cardData selects the placeholder path: the card background image, the name in
        // Text2, the sub-name in Text3, and no time, risk label or chart.
        if (data == null) {
            // Only this path loads cardBg. The data path below clears the same image view instead,
            // so a reused view never keeps the placeholder background.
            ImageKit.with(fragment).load(entity.cardBg).into(holder.containerView.findViewById(R.id.hHeartCardBgImage))
            holder.containerView.findViewById<TextView>(R.id.hHeartText1).text = ""
            holder.containerView.findViewById<TextView>(R.id.hHeartTime).text = ""
            holder.containerView.findViewById<TextView>(R.id.hHeartText2).text = entity.cardName
            holder.containerView.findViewById<TextView>(R.id.hHeartText3).apply {
                text = entity.cardSubName
                UIKit.visible(this)
            }
            holder.containerView.findViewById<TextView>(R.id.hHeartRisk).apply {
                UIKit.gone(this)
            }
            holder.containerView.findViewById<LineChart>(R.id.hHeartChart).apply {
                UIKit.gone(this)
            }
        } else {
            // Clears the background image, because a view reused from a card on the no-data path
            // would still hold cardBg.
            holder.containerView.findViewById<ShapeableImageView>(R.id.hHeartCardBgImage).setImageResource(0)
            holder.containerView.findViewById<TextView>(R.id.hHeartText1).apply {
                text = entity.cardName
            }
            holder.containerView.findViewById<TextView>(R.id.hHeartTime).apply {
                // recordTime is compared with 0 and used as epoch milliseconds. A positive value
                // is formatted as "M/d", so March 5 reads "3/5"; zero or a negative value leaves
                // the time empty.
                text = if (data.recordTime > 0) TimeKit.toPatternString(data.recordTime, "M/d") else ""
            }
            // Truncates the reading, so 72.9 becomes 72. This same integer feeds both the
            // displayed number and the normal-range test.
            val hr = data.value1.toInt()
            holder.containerView.findViewById<TextView>(R.id.hHeartText2).apply {
                text = ""
                append(forString(R.string.heart_rate))
                append(" ")
                // Only the number gets the scaled span. A reading that truncates to 0 or below
                // shows "--" but still keeps the beats-per-minute label after it.
                append(createScaleFontSpan((if (hr > 0) hr.toString() else "--")))
                append(" ")
                append(forString(R.string.beats_per_min))
            }
            holder.containerView.findViewById<TextView>(R.id.hHeartText3).apply {
                UIKit.gone(this)
            }
            holder.containerView.findViewById<TextView>(R.id.hHeartRisk).apply {
                // A non-empty analyseData always wins and is shown with error styling. Only when
                // it is null or empty does the code fall back to its own range check.
                if (data.analyseData.isNullOrEmpty()) {
                    // Both bounds are exclusive. A rate exactly equal to minRestHr or maxRestHr
                    // leaves the label invisible instead of marked normal, as does a missing rate
                    // of 0 when minRestHr is 0 or more.
                    if (hr > standard.minRestHr && hr < standard.maxRestHr) {
                        UIKit.visible(this)
                        setText(R.string.normal)
                        setTextColor(forColor(R.color.label_normal))
                        setBackgroundResource(R.drawable.shape_normal_label)
                    } else {
                        UIKit.invisible(this)
                    }
                } else {
                    // The risk text is shown as it arrives, and always in the error colour and
                    // shape, never the normal ones.
                    UIKit.visible(this)
                    text = data.analyseData
                    setTextColor(forColor(R.color.label_error))
                    setBackgroundResource(R.drawable.shape_error_label)
                }
            }
            holder.containerView.findViewById<LineChart>(R.id.hHeartChart).apply {
                // The chart is shown only when hrListVo has at least one point. A null or empty
                // list hides it.
                if (data.hrListVo.isNullOrEmpty()) {
                    UIKit.gone(this)
                } else {
                    UIKit.visible(this)
                    // The tag marks a chart that has already been styled. Because chart views are
                    // reused between binds, setHomeDataHrChartStyle runs once per chart view
                    // rather than on every bind, and only the data is refreshed below.
                    if (tag !is String) {
                        setHomeDataHrChartStyle(this@DataModuleAdapter.context, this)
                        tag = "styleSet"
                    }
                    // A Calendar set to recordTime is passed to fillHomeHrChartData along with the
                    // points. A recordTime of 0 sets it to the epoch.
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = data.recordTime
                    // The !! relies on the isNullOrEmpty check just above.
                    fillHomeHrChartData(calendar, data.hrListVo!!, this@DataModuleAdapter.context, this)
                }
            }
        }
    }


    /**
     * Vertical heart rate card. Views, data fields, placeholder path and risk rules match
     * fillHeartHor, with a shorter value line.
     */
    private fun fillHeartVer(holder: Holder, position: Int, entity: CardModule) {
        ImageKit.with(fragment).load(entity.cardImg).into(holder.containerView.findViewById(R.id.vHeartIcon))
        val data = entity.cardData
        if (data == null) {
            ImageKit.with(fragment).load(entity.cardBg).into(holder.containerView.findViewById(R.id.vHeartCardBgImage))
            holder.containerView.findViewById<TextView>(R.id.vHeartText1).text = ""
            holder.containerView.findViewById<TextView>(R.id.vHeartTime).text = ""
            holder.containerView.findViewById<TextView>(R.id.vHeartText2).text = entity.cardName
            holder.containerView.findViewById<TextView>(R.id.vHeartText3).apply {
                text = entity.cardSubName
                UIKit.visible(this)
            }
            holder.containerView.findViewById<TextView>(R.id.vHeartRisk).apply {
                UIKit.gone(this)
            }
            holder.containerView.findViewById<LineChart>(R.id.vHeartChart).apply {
                UIKit.gone(this)
            }
        } else {
            holder.containerView.findViewById<ShapeableImageView>(R.id.vHeartCardBgImage).setImageResource(0)
            holder.containerView.findViewById<TextView>(R.id.vHeartText1).apply {
                text = entity.cardName
            }
            holder.containerView.findViewById<TextView>(R.id.vHeartTime).apply {
                text = if (data.recordTime > 0) TimeKit.toPatternString(data.recordTime, "M/d") else ""
            }
            // Unlike the horizontal card, the rate stays a Double here, so the normal-range check
            // below compares the untruncated reading. 59.5 against a minRestHr of 59 passes,
            // although it is displayed as 59.
            val hr = data.value1
            holder.containerView.findViewById<TextView>(R.id.vHeartText2).apply {
                text = ""
                // The number is truncated only for display. Any value of 0.0 or below shows "--",
                // and no heart rate label comes first.
                append(createScaleFontSpan((if (hr > 0.0) hr.toInt().toString() else "--")))
                append(forString(R.string.beats_per_min))
            }
            holder.containerView.findViewById<TextView>(R.id.vHeartText3).apply {
                UIKit.gone(this)
            }
            holder.containerView.findViewById<TextView>(R.id.vHeartRisk).apply {
                if (data.analyseData.isNullOrEmpty()) {
                    // Both bounds are exclusive, compared against the Double reading.
                    if (hr > standard.minRestHr && hr < standard.maxRestHr) {
                        UIKit.visible(this)
                        setText(R.string.normal)
                        setTextColor(forColor(R.color.label_normal))
                        setBackgroundResource(R.drawable.shape_normal_label)
                    } else {
                        UIKit.invisible(this)
                    }
                } else {
                    UIKit.visible(this)
                    text = data.analyseData
                    setTextColor(forColor(R.color.label_error))
                    setBackgroundResource(R.drawable.shape_error_label)
                }
            }
            holder.containerView.findViewById<LineChart>(R.id.vHeartChart).apply {
                if (data.hrListVo.isNullOrEmpty()) {
                    UIKit.gone(this)
                } else {
                    UIKit.visible(this)
                    if (tag !is String) {
                        setHomeDataHrChartStyle(this@DataModuleAdapter.context, this)
                        tag = "styleSet"
                    }
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = data.recordTime
                    fillHomeHrChartData(calendar, data.hrListVo!!, this@DataModuleAdapter.context, this)
                }
            }
        }
    }

    /**
     * Horizontal blood pressure card. value1 is the diastolic value and value2 the systolic value,
     * bpListVo feeds the histogram, and analyseData overrides the normal check.
     */
    private fun fillBpHor(holder: Holder, position: Int, entity: CardModule) {
        ImageKit.with(fragment).load(entity.cardImg).into(holder.containerView.findViewById(R.id.hBpIcon))
        val data = entity.cardData
        if (data == null) {
            ImageKit.with(fragment).load(entity.cardBg).into(holder.containerView.findViewById(R.id.hBpCardBgImage))
            holder.containerView.findViewById<TextView>(R.id.hBpText1).text = ""
            holder.containerView.findViewById<TextView>(R.id.hBpTime).text = ""
            holder.containerView.findViewById<TextView>(R.id.hBpText2).text = entity.cardName
            holder.containerView.findViewById<TextView>(R.id.hBpText3).apply {
                text = entity.cardSubName
                UIKit.visible(this)
            }
            holder.containerView.findViewById<TextView>(R.id.hBpRisk).apply {
                UIKit.gone(this)
            }
            holder.containerView.findViewById<BloodPressureHistogram>(R.id.hBpChart).apply {
                UIKit.gone(this)
            }
        } else {
            holder.containerView.findViewById<ShapeableImageView>(R.id.hBpCardBgImage).setImageResource(0)
            holder.containerView.findViewById<TextView>(R.id.hBpText1).apply {
                text = entity.cardName
            }
            holder.containerView.findViewById<TextView>(R.id.hBpTime).apply {
                text = if (data.recordTime > 0) TimeKit.toPatternString(data.recordTime, "M/d") else ""
            }
            // Both values are truncated to Int, so 80.7 diastolic becomes 80. The display and the
            // risk test use these integers.
            val dbp = data.value1.toInt()
            val sbp = data.value2.toInt()
            holder.containerView.findViewById<TextView>(R.id.hBpText2).apply {
                text = ""
                append(forString(R.string.recently_bp))
                // Both readings must be positive to show "sbp/dbp"; value1 80.0 and value2 120.0
                // give "120/80". If either is 0, the line shows "--" with no line break before it.
                if (dbp > 0 && sbp > 0) {
                    append("\n")
                    append(createScaleFontSpan("$sbp/$dbp"))
                    append(forString(R.string.mmhg))
                } else {
                    append(createScaleFontSpan("--"))
                    append(forString(R.string.mmhg))
                }
            }
            holder.containerView.findViewById<TextView>(R.id.hBpText3).apply {
                UIKit.gone(this)
            }
            holder.containerView.findViewById<TextView>(R.id.hBpRisk).apply {
                if (data.analyseData.isNullOrEmpty()) {
                    // Normal needs dbp above minDBp, sbp below maxSBp and sbp above dbp, all
                    // strict. With minDBp 60 and maxSBp 140, 120/80 is marked normal, 140/80
                    // leaves the label invisible, and 0/0 fails the first test.
                    if (dbp > standard.minDBp && sbp < standard.maxSBp && sbp > dbp) {
                        UIKit.visible(this)
                        setText(R.string.normal)
                        setTextColor(forColor(R.color.label_normal))
                        setBackgroundResource(R.drawable.shape_normal_label)
                    } else {
                        UIKit.invisible(this)
                    }
                } else {
                    UIKit.visible(this)
                    text = data.analyseData
                    setTextColor(forColor(R.color.label_error))
                    setBackgroundResource(R.drawable.shape_error_label)
                }
            }
            holder.containerView.findViewById<BloodPressureHistogram>(R.id.hBpChart).apply {
                UIKit.visible(this)
                // The histogram is always shown on the data path. A null bpListVo becomes an empty
                // list, and the same maxSBp and minDBp thresholds are passed in.
                this.setBloodPressure(data.bpListVo ?: arrayListOf(), standard.maxSBp, standard.minDBp)
            }
        }
    }

    /**
     * Vertical blood pressure card. It reads the same fields as fillBpHor; the value line puts the
     * reading first and the unit on the next line.
     */
    private fun fillBpVer(holder: Holder, position: Int, entity: CardModule) {
        ImageKit.with(fragment).load(entity.cardImg).into(holder.containerView.findViewById(R.id.vBpIcon))
        val data = entity.cardData
        if (data == null) {
            ImageKit.with(fragment).load(entity.cardBg).into(holder.containerView.findViewById(R.id.vBpCardBgImage))
            holder.containerView.findViewById<TextView>(R.id.vBpText1).text = ""
            holder.containerView.findViewById<TextView>(R.id.vBpTime).text = ""
            holder.containerView.findViewById<TextView>(R.id.vBpText2).text = entity.cardName
            holder.containerView.findViewById<TextView>(R.id.vBpText3).apply {
                text = entity.cardSubName
                UIKit.visible(this)
            }
            holder.containerView.findViewById<TextView>(R.id.vBpRisk).apply {
                UIKit.gone(this)
            }
            holder.containerView.findViewById<BloodPressureHistogram>(R.id.vBpChart).apply {
                UIKit.gone(this)
            }
        } else {
            holder.containerView.findViewById<ShapeableImageView>(R.id.vBpCardBgImage).setImageResource(0)
            holder.containerView.findViewById<TextView>(R.id.vBpText1).apply {
                text = entity.cardName
            }
            holder.containerView.findViewById<TextView>(R.id.vBpTime).apply {
                text = if (data.recordTime > 0) TimeKit.toPatternString(data.recordTime, "M/d") else ""
            }
            val dbp = data.value1.toInt()
            val sbp = data.value2.toInt()
            holder.containerView.findViewById<TextView>(R.id.vBpText2).apply {
                text = ""
                // With both values positive the text is "sbp/dbp" followed by a line break and the
                // unit; otherwise it is "--" and the unit with no break.
                if (dbp > 0 && sbp > 0) {
                    append(createScaleFontSpan("$sbp/$dbp"))
                    append("\n")
                    append(forString(R.string.mmhg))
                } else {
                    append(createScaleFontSpan("--"))
                    append(forString(R.string.mmhg))
                }
            }
            holder.containerView.findViewById<TextView>(R.id.vBpText3).apply {
                UIKit.gone(this)
            }
            holder.containerView.findViewById<TextView>(R.id.vBpRisk).apply {
                if (data.analyseData.isNullOrEmpty()) {
                    // Normal needs only dbp above minDBp and sbp below maxSBp, both strict. With
                    // minDBp 60 and maxSBp 140, 120/80 is normal and 145/85 leaves the label
                    // invisible.
                    if (dbp > standard.minDBp && sbp < standard.maxSBp) {
                        UIKit.visible(this)
                        setText(R.string.normal)
                        setTextColor(forColor(R.color.label_normal))
                        setBackgroundResource(R.drawable.shape_normal_label)
                    } else {
                        UIKit.invisible(this)
                    }
                } else {
                    UIKit.visible(this)
                    text = data.analyseData
                    setTextColor(forColor(R.color.label_error))
                    setBackgroundResource(R.drawable.shape_error_label)
                }
            }
            holder.containerView.findViewById<BloodPressureHistogram>(R.id.vBpChart).apply {
                UIKit.visible(this)
                this.setBloodPressure(data.bpListVo ?: arrayListOf(), standard.maxSBp, standard.minDBp)
            }
        }
    }

    /**
     * Horizontal temperature card. value1 is the temperature in degrees Celsius, shown as text and
     * also drawn on an IndicatorBar.
     */
    private fun fillTempHor(holder: Holder, position: Int, entity: CardModule) {
        ImageKit.with(fragment).load(entity.cardImg).into(holder.containerView.findViewById(R.id.hTempIcon))
        val data = entity.cardData
        if (data == null) {
            ImageKit.with(fragment).load(entity.cardBg).into(holder.containerView.findViewById(R.id.hTempCardBgImage))
            holder.containerView.findViewById<TextView>(R.id.hTempText1).text = ""
            holder.containerView.findViewById<TextView>(R.id.hTempTime).text = ""
            holder.containerView.findViewById<TextView>(R.id.hTempText2).text = entity.cardName
            holder.containerView.findViewById<TextView>(R.id.hTempText3).apply {
                text = entity.cardSubName
                UIKit.visible(this)
            }
            holder.containerView.findViewById<TextView>(R.id.hTempRisk).apply {
                UIKit.gone(this)
            }
            holder.containerView.findViewById<IndicatorBar>(R.id.hTempChart).apply {
                UIKit.gone(this)
            }
        } else {
            holder.containerView.findViewById<ShapeableImageView>(R.id.hTempCardBgImage).setImageResource(0)
            holder.containerView.findViewById<TextView>(R.id.hTempText1).apply {
                text = entity.cardName
            }
            holder.containerView.findViewById<TextView>(R.id.hTempTime).apply {
                text = if (data.recordTime > 0) TimeKit.toPatternString(data.recordTime, "M/d") else ""
            }
            // The reading stays a Double. It is rounded only for display, and the range check uses
            // the full value.
            val temp = data.value1
            holder.containerView.findViewById<TextView>(R.id.hTempText2).apply {
                text = ""
                append(forString(R.string.temperature))
                append(" ")
                // A reading of 0.0 or below shows "--". The °C suffix is a fixed literal, not a
                // string resource.
                append(createScaleFontSpan((if (temp > 0.0) temp.round() else "--")))
                append("°C")
            }
            holder.containerView.findViewById<TextView>(R.id.hTempText3).apply {
                UIKit.gone(this)
            }
            holder.containerView.findViewById<TextView>(R.id.hTempRisk).apply {
                if (data.analyseData.isNullOrEmpty()) {
                    // Both bounds are exclusive. A reading equal to minTemperature or
                    // maxTemperature leaves the label invisible.
                    if (temp > standard.minTemperature && temp < standard.maxTemperature) {
                        UIKit.visible(this)
                        setText(R.string.normal)
                        setTextColor(forColor(R.color.label_normal))
                        setBackgroundResource(R.drawable.shape_normal_label)
                    } else {
                        UIKit.invisible(this)
                    }
                } else {
                    UIKit.visible(this)
                    text = data.analyseData
                    setTextColor(forColor(R.color.label_error))
                    setBackgroundResource(R.drawable.shape_error_label)
                }
            }
            holder.containerView.findViewById<IndicatorBar>(R.id.hTempChart).apply {
                UIKit.visible(this)
                // The bar is always shown on the data path and gets the raw value, including 0.0
                // when the display reads "--".
                setCurrent(temp.toFloat())
            }
        }
    }

    /**
     * Vertical temperature card. It matches fillTempHor except that a line break, not a space,
     * separates the label from the reading.
     */
    private fun fillTempVer(holder: Holder, position: Int, entity: CardModule) {
        ImageKit.with(fragment).load(entity.cardImg).into(holder.containerView.findViewById(R.id.vTempIcon))
        val data = entity.cardData
        if (data == null) {
            ImageKit.with(fragment).load(entity.cardBg).into(holder.containerView.findViewById(R.id.vTempCardBgImage))
            holder.containerView.findViewById<TextView>(R.id.vTempText1).text = ""
            holder.containerView.findViewById<TextView>(R.id.vTempTime).text = ""
            holder.containerView.findViewById<TextView>(R.id.vTempText2).text = entity.cardName
            holder.containerView.findViewById<TextView>(R.id.vTempText3).apply {
                text = entity.cardSubName
                UIKit.visible(this)
            }
            holder.containerView.findViewById<TextView>(R.id.vTempRisk).apply {
                UIKit.gone(this)
            }
            holder.containerView.findViewById<IndicatorBar>(R.id.vTempChart).apply {
                UIKit.gone(this)
            }
        } else {
            holder.containerView.findViewById<ShapeableImageView>(R.id.vTempCardBgImage).setImageResource(0)
            holder.containerView.findViewById<TextView>(R.id.vTempText1).apply {
                text = entity.cardName
            }
            holder.containerView.findViewById<TextView>(R.id.vTempTime).apply {
                text = if (data.recordTime > 0) TimeKit.toPatternString(data.recordTime, "M/d") else ""
            }
            val temp = data.value1
            // Rebuilt from an empty text each bind, so appends never pile up on a reused view.
            holder.containerView.findViewById<TextView>(R.id.vTempText2).apply {
                text = ""
                append(forString(R.string.temperature))
                append("\n")
                append(createScaleFontSpan((if (temp > 0.0) temp.round() else "--")))
                append("°C")
            }
            holder.containerView.findViewById<TextView>(R.id.vTempText3).apply {
                UIKit.gone(this)
            }
            holder.containerView.findViewById<TextView>(R.id.vTempRisk).apply {
                if (data.analyseData.isNullOrEmpty()) {
                    if (temp > standard.minTemperature && temp < standard.maxTemperature) {
                        UIKit.visible(this)
                        setText(R.string.normal)
                        setTextColor(forColor(R.color.label_normal))
                        setBackgroundResource(R.drawable.shape_normal_label)
                    } else {
                        UIKit.invisible(this)
                    }
                } else {
                    UIKit.visible(this)
                    text = data.analyseData
                    setTextColor(forColor(R.color.label_error))
                    setBackgroundResource(R.drawable.shape_error_label)
                }
            }
            holder.containerView.findViewById<IndicatorBar>(R.id.vTempChart).apply {
                UIKit.visible(this)
                setCurrent(temp.toFloat())
            }
        }
    }

    /**
     * Horizontal SpO2 card. value1 is the saturation percentage, and getSpo2hList() supplies the
     * histogram points.
     */
    private fun fillSpo2hHor(holder: Holder, position: Int, entity: CardModule) {
        ImageKit.with(fragment).load(entity.cardImg).into(holder.containerView.findViewById(R.id.hSpo2hIcon))
        val data = entity.cardData
        if (data == null) {
            ImageKit.with(fragment).load(entity.cardBg).into(holder.containerView.findViewById(R.id.hSpo2hCardBgImage))
            holder.containerView.findViewById<TextView>(R.id.hSpo2hText1).text = ""
            holder.containerView.findViewById<TextView>(R.id.hSpo2hTime).text = ""
            holder.containerView.findViewById<TextView>(R.id.hSpo2hText2).text = entity.cardName
            holder.containerView.findViewById<TextView>(R.id.hSpo2hText3).apply {
                text = entity.cardSubName
                UIKit.visible(this)
            }
            holder.containerView.findViewById<TextView>(R.id.hSpo2hRisk).apply {
                UIKit.gone(this)
            }
            holder.containerView.findViewById<Spo2Histogram>(R.id.hSpo2hChart).apply {
                UIKit.gone(this)
            }
        } else {
            holder.containerView.findViewById<ShapeableImageView>(R.id.hSpo2hCardBgImage).setImageResource(0)
            holder.containerView.findViewById<TextView>(R.id.hSpo2hText1).apply {
                text = entity.cardName
            }
            holder.containerView.findViewById<TextView>(R.id.hSpo2hTime).apply {
                text = if (data.recordTime > 0) TimeKit.toPatternString(data.recordTime, "M/d") else ""
            }
            // Kept as a Double for display. The normal check below truncates it.
            val spo2 = data.value1
            holder.containerView.findViewById<TextView>(R.id.hSpo2hText2).apply {
                text = ""
                this.append(forString(R.string.spo2h))
                this.append(" ")
                // Readings above 0.0 go through round(); anything else shows "--". The percent
                // label follows in both cases.
                if (spo2 > 0.0) {
                    this.append(createScaleFontSpan(spo2.round()))
                } else {
                    this.append(createScaleFontSpan("--"))
                }
                this.append(forString(R.string.percent))
            }
            holder.containerView.findViewById<TextView>(R.id.hSpo2hText3).apply {
                UIKit.gone(this)
            }

            holder.containerView.findViewById<TextView>(R.id.hSpo2hRisk).apply {
                if (data.analyseData.isNullOrEmpty()) {
                    // Only a lower bound applies: the truncated reading must be strictly above
                    // minSpo2h. With minSpo2h 94, 95.2 is normal, while 94.9 truncates to 94 and
                    // leaves the label invisible.
                    if (spo2.toInt() > standard.minSpo2h) {
                        UIKit.visible(this)
                        setText(R.string.normal)
                        setTextColor(forColor(R.color.label_normal))
                        setBackgroundResource(R.drawable.shape_normal_label)
                    } else {
                        UIKit.invisible(this)
                    }
                } else {
                    UIKit.visible(this)
                    text = data.analyseData
                    setTextColor(forColor(R.color.label_error))
                    setBackgroundResource(R.drawable.shape_error_label)
                }
            }
            holder.containerView.findViewById<Spo2Histogram>(R.id.hSpo2hChart).apply {
                // The histogram appears only when getSpo2hList() returns a non-empty list.
                // Otherwise it is hidden.
                if (data.getSpo2hList() == null || data.getSpo2hList().isNullOrEmpty()) {
                    UIKit.gone(this)
                } else {
                    UIKit.visible(this)
                    this.setSpo2List(data.getSpo2hList() ?: arrayListOf(), standard.minSpo2h)
                }
            }
        }
    }

    /**
     * Vertical SpO2 card. It matches fillSpo2hHor except for the line break after the label.
     */
    private fun fillSpo2hVer(holder: Holder, position: Int, entity: CardModule) {
        ImageKit.with(fragment).load(entity.cardImg).into(holder.containerView.findViewById(R.id.vSpo2hIcon))
        val data = entity.cardData
        if (data == null) {
            ImageKit.with(fragment).load(entity.cardBg).into(holder.containerView.findViewById(R.id.vSpo2hCardBgImage))
            holder.containerView.findViewById<TextView>(R.id.vSpo2hText1).text = ""
            holder.containerView.findViewById<TextView>(R.id.vSpo2hTime).text = ""
            holder.containerView.findViewById<TextView>(R.id.vSpo2hText2).text = entity.cardName
            holder.containerView.findViewById<TextView>(R.id.vSpo2hText3).apply {
                text = entity.cardSubName
                UIKit.visible(this)
            }
            holder.containerView.findViewById<TextView>(R.id.vSpo2hRisk).apply {
                UIKit.gone(this)
            }
            holder.containerView.findViewById<Spo2Histogram>(R.id.vSpo2hChart).apply {
                UIKit.gone(this)
            }
        } else {
            holder.containerView.findViewById<ShapeableImageView>(R.id.vSpo2hCardBgImage).setImageResource(0)
            holder.containerView.findViewById<TextView>(R.id.vSpo2hText1).apply {
                text = entity.cardName
            }
            holder.containerView.findViewById<TextView>(R.id.vSpo2hTime).apply {
                text = if (data.recordTime > 0) TimeKit.toPatternString(data.recordTime, "M/d") else ""
            }
            val spo2 = data.value1
            holder.containerView.findViewById<TextView>(R.id.vSpo2hText2).apply {
                text = ""
                append(forString(R.string.spo2h))
                append("\n")
                if (spo2 > 0.0) {
                    append(createScaleFontSpan(spo2.round()))
                } else {
                    append(createScaleFontSpan("--"))
                }
                append(forString(R.string.percent))
            }
            holder.containerView.findViewById<TextView>(R.id.vSpo2hText3).apply {
                UIKit.gone(this)
            }

            holder.containerView.findViewById<TextView>(R.id.vSpo2hRisk).apply {
                if (data.analyseData.isNullOrEmpty()) {
                    if (spo2.toInt() > standard.minSpo2h) {
                        UIKit.visible(this)
                        setText(R.string.normal)
                        setTextColor(forColor(R.color.label_normal))
                        setBackgroundResource(R.drawable.shape_normal_label)
                    } else {
                        UIKit.invisible(this)
                    }
                } else {
                    UIKit.visible(this)
                    text = data.analyseData
                    setTextColor(forColor(R.color.label_error))
                    setBackgroundResource(R.drawable.shape_error_label)
                }
            }
            holder.containerView.findViewById<Spo2Histogram>(R.id.vSpo2hChart).apply {
                if (data.getSpo2hList() == null || data.getSpo2hList().isNullOrEmpty()) {
                    UIKit.gone(this)
                } else {
                    UIKit.visible(this)
                    this.setSpo2List(data.getSpo2hList() ?: arrayListOf(), standard.minSpo2h)
                }
            }
        }
    }


    /**
     * Horizontal sleep card. value1 is the sleep duration in seconds, value2 selects a chart mode,
     * sleepListVo holds the chart segments, and analyseData overrides the duration check.
     */
    private fun fillSleepHor(holder: Holder, position: Int, entity: CardModule) {
        ImageKit.with(fragment).load(entity.cardImg).into(holder.containerView.findViewById(R.id.hSleepIcon))
        val data = entity.cardData
        if (data == null) {
            ImageKit.with(fragment).load(entity.cardBg).into(holder.containerView.findViewById(R.id.hSleepCardBgImage))
            holder.containerView.findViewById<TextView>(R.id.hSleepText1).text = ""
            holder.containerView.findViewById<TextView>(R.id.hSleepTime).text = ""
            holder.containerView.findViewById<TextView>(R.id.hSleepText2).text = entity.cardName
            holder.containerView.findViewById<TextView>(R.id.hSleepText3).apply {
                text = entity.cardSubName
                UIKit.visible(this)
            }
            holder.containerView.findViewById<TextView>(R.id.hSleepRisk).apply {
                UIKit.gone(this)
            }
            holder.containerView.findViewById<SleepBar>(R.id.hSleepChart).apply {
                UIKit.gone(this)
            }
        } else {
            holder.containerView.findViewById<ShapeableImageView>(R.id.hSleepCardBgImage).setImageResource(0)
            holder.containerView.findViewById<TextView>(R.id.hSleepText1).apply {
                text = entity.cardName
            }
            holder.containerView.findViewById<TextView>(R.id.hSleepTime).apply {
                text = if (data.recordTime > 0) TimeKit.toPatternString(data.recordTime, "M/d") else ""
            }
            // The duration is compared with hour and minute bounds as a Double and truncated only
            // when it is split into hours and minutes.
            val sleep = data.value1
            holder.containerView.findViewById<TextView>(R.id.hSleepText2).apply {
                text = ""
                append(forString(R.string.sleep_duration))
                append(" ")
                // For example, 27000 s gives 7 h 30 min. Values over 60 s and below one hour show
                // minutes only. Sixty seconds or less shows "--" min.
                if (sleep >= 3600.0) {
                    val sleepInt = sleep.toInt()
                    append(createScaleFontSpan((sleepInt / 3600).toString()))
                    append(forString(R.string.hrs))
                    append(createScaleFontSpan((sleepInt % 3600 / 60).toString()))
                    append(forString(R.string.mins))
                } else if (sleep > 60.0) {
                    val sleepInt = sleep.toInt()
                    append(createScaleFontSpan(((sleepInt % 3600) / 60).toString()))
                    append(forString(R.string.mins))
                } else {
                    append(createScaleFontSpan("--"))
                    append(forString(R.string.mins))
                }
            }
            holder.containerView.findViewById<TextView>(R.id.hSleepText3).apply {
                UIKit.gone(this)
            }
            // On the data path the risk label is always visible, unlike the other cards, because
            // every duration ends up as too high, too low or normal.
            holder.containerView.findViewById<TextView>(R.id.hSleepRisk).apply {
                UIKit.visible(this)
                if (data.analyseData.isNullOrEmpty()) {
                    when {
                        // Bounds are exclusive on both sides, so exactly maxSleepSecs or
                        // minSleepSecs counts as normal. A duration of 0 falls to too low whenever
                        // minSleepSecs is positive.
                        sleep > standard.maxSleepSecs -> {
                            setText(R.string.too_high)
                            setTextColor(forColor(R.color.label_error))
                            setBackgroundResource(R.drawable.shape_error_label)
                        }
                        sleep < standard.minSleepSecs -> {
                            setText(R.string.too_low)
                            setTextColor(forColor(R.color.label_error))
                            setBackgroundResource(R.drawable.shape_error_label)
                        }
                        else -> {
                            setText(R.string.normal)
                            setTextColor(forColor(R.color.label_normal))
                            setBackgroundResource(R.drawable.shape_normal_label)
                        }
                    }
                } else {
                    text = data.analyseData
                    setTextColor(forColor(R.color.label_error))
                    setBackgroundResource(R.drawable.shape_error_label)
                }
            }
            // The chart shows only when the duration is positive. It is still filled below when
            // hidden, so it holds current data either way.
            holder.containerView.findViewById<SleepBar>(R.id.hSleepChart).apply {
                visibility = if (sleep > 0.0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The first argument is true only when value2 truncates to exactly 1; 1.9 counts,
                // 2.0 does not. A null sleepListVo becomes an empty list.
                fillSleepDurationDailyChartData(
                    data.value2.toInt() == 1,
                    if (data.sleepListVo == null) arrayListOf() else data.sleepListVo!!,
                    this
                )
            }
        }
    }

    /**
     * Vertical sleep card. The duration text matches fillSleepHor with a line break after the
     * label, but the risk label uses fixed hour bounds instead of the configured ones.
     */
    private fun fillSleepVer(holder: Holder, position: Int, entity: CardModule) {
        ImageKit.with(fragment).load(entity.cardImg).into(holder.containerView.findViewById(R.id.vSleepIcon))
        val data = entity.cardData
        if (data == null) {
            ImageKit.with(fragment).load(entity.cardBg).into(holder.containerView.findViewById(R.id.vSleepCardBgImage))
            holder.containerView.findViewById<TextView>(R.id.vSleepText1).text = ""
            holder.containerView.findViewById<TextView>(R.id.vSleepTime).text = ""
            holder.containerView.findViewById<TextView>(R.id.vSleepText2).text = entity.cardName
            holder.containerView.findViewById<TextView>(R.id.vSleepText3).apply {
                text = entity.cardSubName
                UIKit.visible(this)
            }
            holder.containerView.findViewById<TextView>(R.id.vSleepRisk).apply {
                UIKit.gone(this)
            }
            holder.containerView.findViewById<SleepBar>(R.id.vSleepChart).apply {
                UIKit.gone(this)
            }
        } else {
            holder.containerView.findViewById<ShapeableImageView>(R.id.vSleepCardBgImage).setImageResource(0)
            holder.containerView.findViewById<TextView>(R.id.vSleepText1).apply {
                text = entity.cardName
            }
            holder.containerView.findViewById<TextView>(R.id.vSleepTime).apply {
                text = if (data.recordTime > 0) TimeKit.toPatternString(data.recordTime, "M/d") else ""
            }
            // The same seconds value drives the text and the chart visibility. The risk checks
            // below read data.value1 directly, which is the same number.
            val sleep = data.value1
            holder.containerView.findViewById<TextView>(R.id.vSleepText2).apply {
                text = ""
                append(forString(R.string.sleep_duration))
                append("\n")
                // Same split as the horizontal card: at 3600 s and above it shows hours and the
                // remaining minutes, above 60 s minutes only, otherwise "--".
                if (sleep >= 3600.0) {
                    val sleepInt = sleep.toInt()
                    append(createScaleFontSpan((sleepInt / 3600).toString()))
                    append(forString(R.string.hrs))
                    append(createScaleFontSpan((sleepInt % 3600 / 60).toString()))
                    append(forString(R.string.mins))
                } else if (sleep > 60.0) {
                    val sleepInt = sleep.toInt()
                    append(createScaleFontSpan(((sleepInt % 3600) / 60).toString()))
                    append(forString(R.string.mins))
                } else {
                    append(createScaleFontSpan("--"))
                    append(forString(R.string.mins))
                }
            }
            holder.containerView.findViewById<TextView>(R.id.vSleepText3).apply {
                UIKit.gone(this)
            }
            // The label is made visible up front because each branch below only sets its text and
            // colours.
            UIKit.visible(holder.containerView.findViewById<TextView>(R.id.vSleepRisk))
            if (data.analyseData.isNullOrEmpty()) {
                // Fixed bounds: above 36000 s (10 h) is too high and below 21600 s (6 h) too low.
                // 28800 s (8 h) is normal, and exactly 10 h or 6 h is also normal.
                if (data.value1 > 10 * 3600) {
                    holder.containerView.findViewById<TextView>(R.id.vSleepRisk).apply {
                        setText(R.string.too_high)
                        setTextColor(forColor(R.color.label_error))
                        setBackgroundResource(R.drawable.shape_error_label)
                    }
                } else if (data.value1 < 6 * 3600) {
                    holder.containerView.findViewById<TextView>(R.id.vSleepRisk).apply {
                        setText(R.string.too_low)
                        setTextColor(forColor(R.color.label_error))
                        setBackgroundResource(R.drawable.shape_error_label)
                    }
                } else {
                    holder.containerView.findViewById<TextView>(R.id.vSleepRisk).apply {
                        setText(R.string.normal)
                        setTextColor(forColor(R.color.label_normal))
                        setBackgroundResource(R.drawable.shape_normal_label)
                    }
                }
            } else {
                holder.containerView.findViewById<TextView>(R.id.vSleepRisk).apply {
                    text = data.analyseData
                    setTextColor(forColor(R.color.label_error))
                    setBackgroundResource(R.drawable.shape_error_label)
                }
            }
            // The chart shows only for a positive duration, as on the horizontal card.
            holder.containerView.findViewById<SleepBar>(R.id.vSleepChart).apply {
                visibility = if (sleep > 0.0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The vertical card always passes true as the first argument and ignores value2,
                // so both chart modes can only appear on the horizontal card.
                fillSleepDurationDailyChartData(
                    true,
                    if (data.sleepListVo == null) arrayListOf() else data.sleepListVo!!,
                    this
                )
            }
        }
    }

    /**
     * Horizontal exercise card. getSportData() supplies duration, steps and step target. value1 is
     * the step count, value2 the calories and value3 the distance in metres. There is no risk
     * label; a CircleProgressBar shows progress toward the target.
     */
    private fun fillSportHor(holder: Holder, position: Int, entity: CardModule) {
        ImageKit.with(fragment).load(entity.cardImg).into(holder.containerView.findViewById(R.id.hSportIcon))
        val data = entity.cardData
        if (data == null) {
            ImageKit.with(fragment).load(entity.cardBg).into(holder.containerView.findViewById(R.id.hSportCardBgImage))
            holder.containerView.findViewById<TextView>(R.id.hSportText1).text = ""
            holder.containerView.findViewById<TextView>(R.id.hSportTime).text = ""
            holder.containerView.findViewById<TextView>(R.id.hSportText2).text = entity.cardName
            holder.containerView.findViewById<TextView>(R.id.hSportText3).apply {
                text = entity.cardSubName
                UIKit.visible(this)
            }
            holder.containerView.findViewById<CircleProgressBar>(R.id.hSportChart).apply {
                UIKit.gone(this)
            }
        } else {
            holder.containerView.findViewById<ShapeableImageView>(R.id.hSportCardBgImage).setImageResource(0)
            holder.containerView.findViewById<TextView>(R.id.hSportText1).apply {
                text = entity.cardName
            }
            holder.containerView.findViewById<TextView>(R.id.hSportTime).apply {
                text = if (data.recordTime > 0) TimeKit.toPatternString(data.recordTime, "M/d") else ""
            }
            // A null getSportData() gives a duration of 0.0. The step and target reads below use
            // the same fallback.
            val duration = data.getSportData()?.totalDuration ?: 0.0
            holder.containerView.findViewById<TextView>(R.id.hSportText2).apply {
                text = ""
                // Above 60 the duration is divided by 60 and truncated to minutes, so 150 shows 2
                // minutes; from just above 0 up to exactly 60 it shows as seconds, so 60 shows 60
                // seconds. At 0 nothing is written, and the step count follows directly.
                if (duration > 60.0) {
                    append(createScaleFontSpan((duration / 60).toInt().toString()))
                    append(forString(R.string.minute))
                } else if (duration > 0.0) {
                    append(createScaleFontSpan(duration.toInt().toString()))
                    append(forString(R.string.second))
                }
                // The step count is truncated, and "--" stands in for any value of 0.0 or below.
                append(createScaleFontSpan((if (data.value1 > 0.0) data.value1.toInt().toString() else "--")))
                append(" ")
                append(forString(R.string.step))
            }
            holder.containerView.findViewById<TextView>(R.id.hSportText3).apply {
                // Calories above 10000 are divided by 1000 and truncated, with the k_cal label, so
                // 25300 shows 25. From above 0 up to exactly 10000 they show whole with the cal
                // label. Zero or below gives an empty string.
                val calText = if (data.value2 > 10000.0) {
                    "${forString(R.string.calorie_consumed)} ${(data.value2 / 1000.0).toInt()} ${forString(R.string.k_cal)}"
                } else if (data.value2 > 0.0) {
                    "${forString(R.string.calorie_consumed)} ${data.value2.toInt()} ${forString(R.string.cal)}"

                } else {
                    ""
                }
                // Distances above 1000 are divided by 1000 and passed to round(2) with the
                // kilometer label. Up to 1000 they show as truncated metres. Zero or below gives
                // an empty string.
                val distance = if (data.value3 > 1000.0) {
                    "${forString(R.string.distance)} ${(data.value3 / 1000.0).round(2)} ${forString(R.string.kilometer)}"
                } else if (data.value3 > 0.0) {
                    "${forString(R.string.distance)} ${data.value3.toInt()} ${forString(R.string.meter)}"
                } else {
                    ""
                }
                // The calorie and distance parts are joined with a full-width comma by
                // StringKit.combineString.
                text = StringKit.combineString(
                    "，",
                    calText,
                    distance,
                )
            }
            val step = data.getSportData()?.totalStep ?: 0.0
            val targetStep = data.getSportData()?.targetStep ?: 0.0
            // Progress is steps over target times 100, truncated: 4500 of 10000 gives 45. It is
            // not capped here, so 12000 of 10000 passes 120. A missing step count or target gives
            // 0.
            if (step > 0.0 && targetStep > 0.0) {
                holder.containerView.findViewById<CircleProgressBar>(R.id.hSportChart).apply {
                    setProgress((step / targetStep * 100).toInt())
                }
            } else {
                holder.containerView.findViewById<CircleProgressBar>(R.id.hSportChart).apply {
                    setProgress((0))
                }
            }
            holder.containerView.findViewById<CircleProgressBar>(R.id.hSportChart).apply {
                UIKit.visible(this)
            }
        }
    }

    /**
     * Vertical exercise card. It reads the same fields as fillSportHor but draws progress on a
     * platform ProgressBar and puts the duration on its own line.
     */
    private fun fillSportVer(holder: Holder, position: Int, entity: CardModule) {
        ImageKit.with(fragment).load(entity.cardImg).into(holder.containerView.findViewById(R.id.vSportIcon))
        val data = entity.cardData
        if (data == null) {
            ImageKit.with(fragment).load(entity.cardBg).into(holder.containerView.findViewById(R.id.vSportCardBgImage))
            holder.containerView.findViewById<TextView>(R.id.vSportText1).text = ""
            holder.containerView.findViewById<TextView>(R.id.vSportTime).text = ""
            holder.containerView.findViewById<TextView>(R.id.vSportText2).text = entity.cardName
            holder.containerView.findViewById<TextView>(R.id.vSportText3).apply {
                text = entity.cardSubName
                UIKit.visible(this)
            }
            holder.containerView.findViewById<ProgressBar>(R.id.vSportChart).apply {
                UIKit.gone(this)
            }
        } else {
            holder.containerView.findViewById<ShapeableImageView>(R.id.vSportCardBgImage).setImageResource(0)
            holder.containerView.findViewById<TextView>(R.id.vSportText1).apply {
                text = entity.cardName
            }
            holder.containerView.findViewById<TextView>(R.id.vSportTime).apply {
                text = if (data.recordTime > 0) TimeKit.toPatternString(data.recordTime, "M/d") else ""
            }
            // As on the horizontal card, a null getSportData() gives a duration of 0.0 and no
            // duration line.
            val duration = data.getSportData()?.totalDuration ?: 0.0
            holder.containerView.findViewById<TextView>(R.id.vSportText2).apply {
                text = ""
                if (duration > 60.0) {
                    append(createScaleFontSpan((duration / 60).toInt().toString()))
                    append(forString(R.string.minute))
                    append("\n")
                } else if (duration > 0.0) {
                    append(createScaleFontSpan(duration.toInt().toString()))
                    append(forString(R.string.second))
                    append("\n")
                }
                // The step count is always shown truncated, with no "--" substitute, so a missing
                // count reads 0.
                append(createScaleFontSpan((data.value1.toInt().toString())))
                append(" ")
                append(forString(R.string.step))
            }
            holder.containerView.findViewById<TextView>(R.id.vSportText3).apply {
                val calText = if (data.value2 > 10000.0) {
                    "${forString(R.string.calorie_consumed)} ${(data.value2 / 1000.0).toInt()} ${forString(R.string.k_cal)}"
                } else if (data.value2 > 0.0) {
                    "${forString(R.string.calorie_consumed)} ${data.value2.toInt()} ${forString(R.string.cal)}"

                } else {
                    ""
                }
                // Same calorie and distance rules as the horizontal card, but the kilometre case
                // uses the km string.
                val distance = if (data.value3 > 1000.0) {
                    "${forString(R.string.distance)} ${(data.value3 / 1000.0).round(2)} ${forString(R.string.km)}"
                } else if (data.value3 > 0.0) {
                    "${forString(R.string.distance)} ${data.value3.toInt()} ${forString(R.string.meter)}"
                } else {
                    ""
                }
                text = StringKit.combineString(
                    "，",
                    calText,
                    distance,
                )
            }
            val step = data.getSportData()?.totalStep ?: 0.0
            val targetStep = data.getSportData()?.targetStep ?: 0.0
            // Steps and target must both be positive; otherwise progress is set to 0.
            if (step > 0.0 && targetStep > 0.0) {
                val p = (step / targetStep * 100).toInt()
                holder.containerView.findViewById<ProgressBar>(R.id.vSportChart).apply {
                    // A positive step count that truncates to 0 percent is raised to 1, so 50 of
                    // 10000 steps (0.5) still shows progress. The platform ProgressBar clamps
                    // values above its max.
                    setProgress((if (p == 0) 1 else p))
                }
            } else {
                holder.containerView.findViewById<ProgressBar>(R.id.vSportChart).apply {
                    setProgress((0))
                }
            }
            holder.containerView.findViewById<ProgressBar>(R.id.vSportChart).apply {
                UIKit.visible(this)
            }
        }
    }

    /**
     * Horizontal blood sugar card, also used for any unrecognised cardType. value2 is the reading
     * in mmol/L, getBsTypeStringRes() gives the label and bsDataByType feeds the IndicatorBar.
     */
    private fun fillBloodSugarHor(holder: Holder, position: Int, entity: CardModule) {
        ImageKit.with(fragment).load(entity.cardImg).into(holder.containerView.findViewById(R.id.hBsIcon))
        val data = entity.cardData
        if (data == null) {
            ImageKit.with(fragment).load(entity.cardBg).into(holder.containerView.findViewById(R.id.hBsCardBgImage))
            holder.containerView.findViewById<TextView>(R.id.hBsText1).text = ""
            holder.containerView.findViewById<TextView>(R.id.hBsTime).text = ""
            holder.containerView.findViewById<TextView>(R.id.hBsText2).text = entity.cardName
            holder.containerView.findViewById<TextView>(R.id.hBsText3).apply {
                text = entity.cardSubName
                UIKit.visible(this)
            }
            holder.containerView.findViewById<TextView>(R.id.hBsRisk).apply {
                UIKit.gone(this)
            }
            holder.containerView.findViewById<IndicatorBar>(R.id.hBsChart).apply {
                UIKit.gone(this)
            }
        } else {
            holder.containerView.findViewById<ShapeableImageView>(R.id.hBsCardBgImage).setImageResource(0)
            holder.containerView.findViewById<TextView>(R.id.hBsText1).apply {
                text = entity.cardName
            }
            holder.containerView.findViewById<TextView>(R.id.hBsTime).apply {
                text = if (data.recordTime > 0) TimeKit.toPatternString(data.recordTime, "M/d") else ""
            }
            // The reading comes from value2, not value1, and any value of 0.0 or below shows as
            // "--".
            val sugar = data.value2
            holder.containerView.findViewById<TextView>(R.id.hBsText2).apply {
                text = ""
                // The label resource comes from the data, so each reading can carry a different
                // label.
                this.append(forString(data.getBsTypeStringRes()))
                this.append(createScaleFontSpan((if (sugar > 0.0) sugar.round() else "--")))
                this.append(forString(R.string.mmolL))
            }
            holder.containerView.findViewById<TextView>(R.id.hBsText3).apply {
                UIKit.gone(this)
            }
            holder.containerView.findViewById<TextView>(R.id.hBsRisk).apply {
                // There is no local range check: without analyseData the label is always
                // invisible, so this card never shows the normal label.
                if (data.analyseData.isNullOrEmpty()) {
                    UIKit.invisible(this)
                } else {
                    UIKit.visible(this)
                    text = data.analyseData
                    setTextColor(forColor(R.color.label_error))
                    setBackgroundResource(R.drawable.shape_error_label)
                }
            }
            holder.containerView.findViewById<IndicatorBar>(R.id.hBsChart).apply {
                UIKit.visible(this)
                // The three parts of bsDataByType are each converted to Float and passed in order
                // to setCurrent. The bar is shown even when the reading is missing.
                setCurrent(data.bsDataByType.first.toFloat(), data.bsDataByType.second.toFloat(), data.bsDataByType.third.toFloat())
            }
        }
    }

    /**
     * Vertical blood sugar card, also reached by unknown cardType values past position 1. Text and
     * risk rules match fillBloodSugarHor, but the bar is driven by an index instead of values.
     */
    private fun fillBloodSugarVer(holder: Holder, position: Int, entity: CardModule) {
        ImageKit.with(fragment).load(entity.cardImg).into(holder.containerView.findViewById(R.id.vBsIcon))
        val data = entity.cardData
        if (data == null) {
            ImageKit.with(fragment).load(entity.cardBg).into(holder.containerView.findViewById(R.id.vBsCardBgImage))
            holder.containerView.findViewById<TextView>(R.id.vBsText1).text = ""
            holder.containerView.findViewById<TextView>(R.id.vBsTime).text = ""
            holder.containerView.findViewById<TextView>(R.id.vBsText2).text = entity.cardName
            holder.containerView.findViewById<TextView>(R.id.vBsText3).apply {
                text = entity.cardSubName
                UIKit.visible(this)
            }
            holder.containerView.findViewById<TextView>(R.id.vBsRisk).apply {
                UIKit.gone(this)
            }
            holder.containerView.findViewById<IndicatorBar>(R.id.vBsChart).apply {
                UIKit.gone(this)
            }
        } else {
            holder.containerView.findViewById<ShapeableImageView>(R.id.vBsCardBgImage).setImageResource(0)
            holder.containerView.findViewById<TextView>(R.id.vBsText1).apply {
                text = entity.cardName
            }
            holder.containerView.findViewById<TextView>(R.id.vBsTime).apply {
                text = if (data.recordTime > 0) TimeKit.toPatternString(data.recordTime, "M/d") else ""
            }
            val sugar = data.value2
            holder.containerView.findViewById<TextView>(R.id.vBsText2).apply {
                text = ""
                this.append(forString(data.getBsTypeStringRes()))
                this.append("\n")
                this.append(createScaleFontSpan((if (sugar > 0.0) sugar.round() else "--")))
                this.append(forString(R.string.mmolL))
            }
            holder.containerView.findViewById<TextView>(R.id.vBsText3).apply {
                UIKit.gone(this)
            }
            holder.containerView.findViewById<TextView>(R.id.vBsRisk).apply {
                if (data.analyseData.isNullOrEmpty()) {
                    UIKit.invisible(this)
                } else {
                    UIKit.visible(this)
                    text = data.analyseData
                    setTextColor(forColor(R.color.label_error))
                    setBackgroundResource(R.drawable.shape_error_label)
                }
            }
            holder.containerView.findViewById<IndicatorBar>(R.id.vBsChart).apply {
                UIKit.visible(this)
                // value5 is truncated and mapped: 50001 selects index 1, 50002 index 0, and any
                // other value, 0 included, index 2.
                indicatorIndex = when (data.value5.toInt()) {
                    50001 -> 1
                    50002 -> 0
                    else -> 2
                }
            }
        }
    }


    /**
     * Maps the view types from getItemViewType to layouts: 1 to 7 are horizontal and 8 to 13
     * vertical, in the same card order. Anything else, including 14, inflates the vertical blood
     * sugar layout.
     */
    override fun setViewLayout(type: Int) = when (type) {
        1 -> R.layout.item_rv_module_heart_h
        2 -> R.layout.item_rv_module_bp_h
        3 -> R.layout.item_rv_module_temp_h
        4 -> R.layout.item_rv_module_spo2h_h
        5 -> R.layout.item_rv_module_sleep_h
        6 -> R.layout.item_rv_module_sport_h
        7 -> R.layout.item_rv_module_bs_h
        8 -> R.layout.item_rv_module_heart_v
        9 -> R.layout.item_rv_module_bp_v
        10 -> R.layout.item_rv_module_temp_v
        11 -> R.layout.item_rv_module_spo2h_v
        12 -> R.layout.item_rv_module_sleep_v
        13 -> R.layout.item_rv_module_sport_v
        else -> R.layout.item_rv_module_bs_v
    }
}
