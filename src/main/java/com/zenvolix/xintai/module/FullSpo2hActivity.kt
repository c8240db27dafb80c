/*
 * Shows one day of blood-oxygen readings as a bar chart of color bands, with buttons and a
 * calendar to change the day. Launch arguments travel through the Intent into lazy fields,
 * initContent styles the chart once, and initObservers picks the first day and calls loadDate.
 * Every day change runs through loadDate, which fetches the day's readings, plots them by minute
 * of day and fills the summary line. The selectedDate text view holds the current day string that
 * the previous, calendar and next handlers parse, so its "yyyy-MM-dd" format must stay in step
 * with those handlers.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.zenvolix.xintai.module

import android.content.Context
import android.content.Intent
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import app.support.CommonActivity
import com.zenvolix.xintai.dialog.CalendarDialog
import com.zenvolix.xintai.entity.Spo2h
import com.zenvolix.xintai.entity.Spo2hPack
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.tools.ColorUtils
import com.zenvolix.xintai.tools.DateUtils2
import com.zenvolix.xintai.tools.ResourceUtils
import com.zenvolix.xintai.view.RoundRectBarChartRenderer
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import app.ui.binding.FullSpo2hBinding
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Job
import rxhttp.toParser
import rxhttp.wrapper.param.wrapResultBodyDataParser
import app.res.AttrIds
import app.res.ColorRes
import app.res.StringResIds

class FullSpo2hActivity : CommonActivity<FullSpo2hBinding>() {

    companion object {
        /**
         * Packs the four values as extras "arg1" to "arg4". A null or empty uid is replaced by the
         * current user's id before the activity starts.
         */
        fun launch(
            context: Context,
            startTimeMillis: Long?,
            deviceModelDuid: String?,
            deviceUuid: String?,
            uid: String?
        ) {
            val intent = Intent(context, FullSpo2hActivity::class.java)
            intent.putExtra("arg1", startTimeMillis)
            intent.putExtra("arg2", deviceModelDuid)
            intent.putExtra("arg3", deviceUuid)
            intent.putExtra("arg4", if(uid.isNullOrEmpty()) UserRepository.getCurrentUserId() else uid)
            context.startActivity(intent)
        }
    }


    /**
     * A missing start time reads back as 0, and initObservers treats any value of 0 or below as
     * the current time.
     */
    private val startTimeMillis by lazy { intent.getLongExtra("arg1", 0) }
    private val deviceModelDuid by lazy { intent.getStringExtra("arg2") ?: "" }
    private val deviceUuid by lazy { intent.getStringExtra("arg3") ?: "" }
    /**
     * This falls back to the current user a second time, covering intents that were not built by
     * launch.
     */
    private val uid by lazy {  intent.getStringExtra("arg4") ?: UserRepository.getCurrentUserId() }
    /**
     * Holds the request in flight so that loadDate can cancel it before starting another. Without
     * this, a slow response for an older day could overwrite the chart of a newer one.
     */
    private var loadJob: Job? = null

    override fun createBinding(): FullSpo2hBinding = FullSpo2hBinding.inflate(layoutInflater)

    override fun initContent() {
        setAppBarTitleRes(StringResIds.spo2h)
        val chart = binding.chartDaily

        styleChart(this, chart, null)
    }

    override fun initObservers() {
        // A start time of 0 or below, including a missing extra, opens the current day.
        val initialMs = if (startTimeMillis <= 0L) System.currentTimeMillis() else startTimeMillis
        binding.selectedDate.text = DateUtils2.formatMillis(initialMs, "yyyy-MM-dd")
        loadDate(DateUtils2.formatMillis(initialMs, "yyyy-MM-dd"))
    }

    override fun initData() {
        // The previous-day handler parses the displayed text, not a stored field. Calendar.add
        // rolls across month and year boundaries, so the first of a month steps back to the last
        // day of the month before.
        binding.previousDate.setOnClickListener {
            val dateStr = binding.selectedDate.text.toString()
            val cal = Calendar.getInstance().apply { 
                timeInMillis = DateUtils2.parseMillis(dateStr, "yyyy-MM-dd") 
            }
            cal.add(Calendar.DAY_OF_YEAR, -1)
            loadDate(DateUtils2.formatCalendar(cal, "yyyy-MM-dd"))
        }
        binding.selectedDate.setOnClickListener {
            val dateStr = binding.selectedDate.text.toString()
            val cal = Calendar.getInstance().apply { 
                timeInMillis = DateUtils2.parseMillis(dateStr, "yyyy-MM-dd") 
            }
            // The dialog opens at the displayed day, and the day it confirms is reloaded through
            // loadDate like the arrow buttons.
            CalendarDialog().apply {
                arguments = null
                selectedDate = cal.timeInMillis
                onDateConfirmed = { selectedTimeMillis ->
                    loadDate(DateUtils2.formatMillis(selectedTimeMillis, "yyyy-MM-dd"))
                }
            }.showDialog(supportFragmentManager, null)
        }
        // This mirrors the previous-day handler with +1 day.
        binding.nextDate.setOnClickListener {
            val dateStr = binding.selectedDate.text.toString()
            val cal = Calendar.getInstance().apply { 
                timeInMillis = DateUtils2.parseMillis(dateStr, "yyyy-MM-dd") 
            }
            cal.add(Calendar.DAY_OF_YEAR, 1)
            loadDate(DateUtils2.formatCalendar(cal, "yyyy-MM-dd"))
        }
        // Each bar's entry.data is the Spo2h object attached in renderChartFor, so the summary can
        // show the tapped reading. The value is truncated, not rounded: an average of 96.7 shows
        // "96".
        binding.chartDaily.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {
                // Clearing the selection resets both summary fields to placeholders.
                setSummaryText("--:--", "--")
            }
            override fun onValueSelected(entry: Entry, highlight: Highlight) {
                val selected = entry.data as? Spo2h
                val timeText = selected?.recordTime?.let { DateUtils2.formatMillis(it, "HH:mm") } ?: "--:--"
                val valueText = selected?.avgValue?.toInt()?.toString() ?: "--"
                setSummaryText(timeText, valueText)
            }
        })
    }

    /**
     * The date text is set before the request starts, so the arrows step from the new day even
     * while loading. The two lambdas after the null are passed to execute to show and hide the
     * loading dialog.
     */
    fun loadDate(date: String) {
        binding.selectedDate.text = date
        ResourceUtils.cancelJob(loadJob)
        loadJob = execute(lifecycleScope, {

            // The request asks for the spo2 item at timeScale 1 for the given day, scoped to this
            // user and device.
            val params = hashMapOf<String, Any?>(
                "uid" to this@FullSpo2hActivity.uid,
                "measureItemType" to "spo2",
                "timeScale" to 1,
                "date" to date,
                "deviceModelDuid" to this@FullSpo2hActivity.deviceModelDuid,
                "deviceUuid" to this@FullSpo2hActivity.deviceUuid
            )
            // With REQUEST_NETWORK_FAILED_READ_CACHE, RxHttp tries the network first and uses a
            // cached response only when that request fails.
            val request = "/measure/getDaily"
                .getRequest(
                    params,
                    false,
                    false,
                    rxhttp.wrapper.cahce.CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                )
            // The reified type lets the parser unwrap the response body's data field into a
            // Spo2hPack.
            val parser = wrapResultBodyDataParser<Spo2hPack>(typeOf<Spo2hPack>().javaType)
            val pack = request.toParser(parser).await()
            // A null valueList becomes an empty list, which takes renderChartFor's clearing path.
            val items = pack.valueList ?: arrayListOf()
            val cal = Calendar.getInstance().apply {
                timeInMillis = DateUtils2.parseMillis(date, "yyyy-MM-dd")
            }
            renderChartFor(
                cal,
                items, this@FullSpo2hActivity,
                binding.chartDaily
            )
            // Before any bar is tapped, the summary shows the first reading in the list, or
            // placeholders when there is none.
            val first = items.firstOrNull()
            val timeText = first?.recordTime?.let { DateUtils2.formatMillis(it, "HH:mm") } ?: "--:--"
            val valueText = first?.avgValue?.toInt()?.toString() ?: "--"
            setSummaryText(timeText, valueText)

        }, null, {
            showProgressDialogRes(StringResIds.loading)
        }, {
            hideProgressDialog()
        })
    }



    /**
     * Both the selection listener and loadDate route their summary output through here.
     */
    fun setSummaryText(time: String, value: String) {
        binding.dataPointTime.text = time
        binding.subModuleData1.text = value
    }

    // -----------------------------日处理-----------------------

    fun renderChartFor(calendar: Calendar, dailyList: List<Spo2h>, context: Context, chart: BarChart) {
        // An empty day sets null data so the chart shows the no-data text set in styleChart. It
        // returns before any zoom or axis reset.
        if (dailyList.isEmpty()) {
            chart.setData(null)
            chart.notifyDataSetChanged()
            chart.invalidate()
            return
        }
        // These calls drop the zoom and any drag in progress left over from the previous day.
        chart.fitScreen()
        chart.resetTracking()
        // The x range 0 to 1440 covers every minute of one day.
        chart.xAxis.setAxisMinimum(0f)
        chart.xAxis.setAxisMaximum(1440f)
        val periodStart = DateUtils2.startOfDay(calendar)
        // Each bar sits at minutes after midnight, so a reading at 08:30 lands at x = 510. The
        // Spo2h object rides along as entry data for the selection listener.
        val allPoints = dailyList.map { daily ->
            BarEntry(minutesSinceStart(daily.recordTime, periodStart, 1).toFloat(), daily.avgValue.toFloat(), daily)
        }

        // Splitting the readings into four data sets gives each band its own color. The bands are
        // avgValue of 95 and up, 90 to 94.9999, 80 to 89.9999, and 0 to 79.9999. A reading of 93,
        // for example, goes to zoneMid.
        val zoneNormal = BarDataSet(
            allPoints.filter { (it.data as Spo2h).avgValue >= 95 }, "normal")
        val zoneMid = BarDataSet(
            allPoints.filter { (it.data as Spo2h).avgValue in 90.0..94.9999 }, "abnormal1")
        val zoneLow = BarDataSet(
            allPoints.filter { (it.data as Spo2h).avgValue in 80.0..89.9999 }, "abnormal2")
        val zoneUrgent = BarDataSet(
            allPoints.filter { (it.data as Spo2h).avgValue in 0.0..79.9999 }, "abnormal3")
        zoneNormal.setDrawValues(false)
        zoneNormal.setColor(ResourceUtils.getColor(ColorRes.label_normal))
        // Every set uses the right axis because styleChart disables the left one.
        zoneNormal.setAxisDependency(YAxis.AxisDependency.RIGHT)
        zoneMid.setDrawValues(false)
        zoneMid.setColor(ResourceUtils.getColor(ColorRes.label_4))
        zoneMid.setAxisDependency(YAxis.AxisDependency.RIGHT)
        zoneLow.setDrawValues(false)
        zoneLow.setColor(ResourceUtils.getColor(ColorRes.label_warning))
        zoneLow.setAxisDependency(YAxis.AxisDependency.RIGHT)
        zoneUrgent.setDrawValues(false)
        zoneUrgent.setColor(ResourceUtils.getColor(ColorRes.label_high))
        zoneUrgent.setAxisDependency(YAxis.AxisDependency.RIGHT)
        // The formatter's one minute per unit matches the minuteSpan of 1 passed to
        // minutesSinceStart.
        chart.xAxis.setValueFormatter(MinuteAxisFormatter(1))
        chart.setData(BarData(listOf(zoneNormal, zoneMid, zoneLow, zoneUrgent)))
        chart.invalidate()
    }


    /**
     * Sets the chart's fixed look once from initContent: a rounded-bar renderer, only the right Y
     * axis shown, dragging and horizontal zoom, and no legend or description.
     */
    fun styleChart(
        context: Context,
        chart: BarChart,
        dateScrollView: NestedScrollView?
    ) {
        chart.setDrawGridBackground(false)
        chart.description.setEnabled(false)
        chart.setDrawBorders(false)
        chart.setRenderer(RoundRectBarChartRenderer(chart, chart.animator, chart.viewPortHandler))
        chart.axisRight.setEnabled(true)
        chart.axisLeft.setEnabled(false)
        chart.axisRight.setGridColor(ColorUtils.getThemeResourceId(context, AttrIds.divider_1))
        chart.axisRight.setGridLineWidth(0.5f)
        chart.setTouchEnabled(true)
        chart.setDragEnabled(true)
        chart.setScaleXEnabled(true)
        chart.setScaleYEnabled(false)
        chart.legend.setEnabled(false)
        chart.setNoDataTextColor(ResourceUtils.getColor(ColorRes.md_theme_primary))
        chart.setNoDataText(ResourceUtils.getString(StringResIds.no_data_yet))

        val xAxis = chart.xAxis
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setTextColor(ColorUtils.getThemeResourceId(context, AttrIds.text_4))
        xAxis.setCenterAxisLabels(false)
        xAxis.setAxisLineColor(ColorUtils.getThemeResourceId(context, AttrIds.text_1))
        // With a granularity of 5, x labels fall only on multiples of 5 minutes.
        xAxis.setGranularity(5f)
        xAxis.setAvoidFirstLastClipping(true)

        // 右 Y 轴刻度
        val rightAxis = chart.axisRight
        rightAxis.setGranularity(1f)
        rightAxis.setValueFormatter(LargeValueFormatter())
        // The dashed line at 95 marks the same boundary that puts readings into zoneNormal.
        val threshold = LimitLine(95f, ResourceUtils.getString(StringResIds.larger_than_95))
        threshold.setLineWidth(0.5f)
        threshold.setTextSize(8f)
        threshold.setTextColor(ResourceUtils.getColor(ColorRes.md_theme_primary))
        threshold.enableDashedLine(10f, 5f, 10f)
        threshold.setLineColor(ResourceUtils.getColor(ColorRes.md_theme_primary))
        threshold.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP)
        rightAxis.addLimitLine(threshold)
        rightAxis.setDrawAxisLine(false)
        rightAxis.setDrawGridLines(true)
        rightAxis.setDrawLabels(true)
        rightAxis.setDrawZeroLine(true)
        rightAxis.enableGridDashedLine(10f, 5f, 10f)
        rightAxis.setSpaceTop(10f)
        rightAxis.setSpaceBottom(100f)
        // The fixed range of 70 to 100 keeps the scale the same from day to day.
        rightAxis.setAxisMinimum(70f)
        rightAxis.setAxisMaximum(100f)
        rightAxis.setAxisLineColor(ColorUtils.getThemeResourceId(context, AttrIds.text_4))
        rightAxis.setZeroLineColor(ColorUtils.getThemeResourceId(
            context,
            AttrIds.text_4
        ))
        rightAxis.setTextColor(ColorUtils.getThemeResourceId(
            context,
            AttrIds.text_4
        ))
    }


    /**
     * Integer division truncates toward zero: 90 seconds after start gives minute 1, and a record
     * 30 seconds before start gives 0. A minuteSpan of 0 would throw ArithmeticException.
     */
    fun minutesSinceStart(recordTime: Long, startMillis: Long, minuteSpan: Int): Int {
        return ((recordTime - startMillis) / 1000 / 60 / minuteSpan).toInt()
    }




    class MinuteAxisFormatter(
        private val minutesPerUnit: Int,
    ) : ValueFormatter() {

        /**
         * The float is truncated first, so 510.7 becomes 510 and prints as "08:30". The axis
         * maximum of 1440 prints as "24:00".
         */
        override fun getFormattedValue(value: Float): String {
            val units = value.toInt()
            val totalMinutes = units * minutesPerUnit
            val hours = totalMinutes / 60
            val minutes = totalMinutes % 60
            val hh = if (hours < 10) "0$hours" else "$hours"
            val mm = if (minutes < 10) "0$minutes" else "$minutes"
            return "$hh:$mm"
        }
    }
}
