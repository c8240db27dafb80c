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
import app.ui.binding.FullSpo2hBinding
import java.util.Calendar
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Job
import parsers.ResultBodyParserFactory
import app.res.AttrIds
import app.res.ColorRes
import app.res.StringResIds

class FullSpo2hActivity : CommonActivity<FullSpo2hBinding>() {

    companion object {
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
            // A null or empty uid falls back to the current user, so the screen always loads some
            // user's data.
            intent.putExtra("arg4", if(uid.isNullOrEmpty()) UserRepository.getCurrentUserId() else uid)
            context.startActivity(intent)
        }
    }


    /**
     * Reads 0 when the extra is absent; initObservers treats 0 or below as "today".
     */
    private val startTimeMillis by lazy { intent.getLongExtra("arg1", 0) }
    private val deviceModelDuid by lazy { intent.getStringExtra("arg2") ?: "" }
    private val deviceUuid by lazy { intent.getStringExtra("arg3") ?: "" }
    /**
     * Same fallback as in launch, for intents that did not go through launch.
     */
    private val uid by lazy {  intent.getStringExtra("arg4") ?: UserRepository.getCurrentUserId() }
    private var loadJob: Job? = null

    override fun createBinding(): FullSpo2hBinding = FullSpo2hBinding.inflate(layoutInflater)

    override fun initContent() {
        setTitleRes(StringResIds.spo2h)
        val chart = binding.chartDaily

        styleChart(this, chart, null)
    }

    override fun initObservers() {
        val initialMs = if (startTimeMillis <= 0L) System.currentTimeMillis() else startTimeMillis
        binding.selectedDate.text = DateUtils2.formatMillis(initialMs, "yyyy-MM-dd")
        loadDate(DateUtils2.formatMillis(initialMs, "yyyy-MM-dd"))
    }

    override fun initData() {
        binding.previousDate.setOnClickListener {
            // Steps one day back from the displayed date rather than from any stored state.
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
            CalendarDialog().apply {
                arguments = null
                // Opens the calendar on the date currently shown.
                setSelectedDate(cal.timeInMillis)
                setOnDateConfirmed { selectedTimeMillis ->
                    loadDate(DateUtils2.formatMillis(selectedTimeMillis, "yyyy-MM-dd"))
                }
            }.showDialog(supportFragmentManager, null)
        }
        binding.nextDate.setOnClickListener {
            val dateStr = binding.selectedDate.text.toString()
            val cal = Calendar.getInstance().apply { 
                timeInMillis = DateUtils2.parseMillis(dateStr, "yyyy-MM-dd") 
            }
            cal.add(Calendar.DAY_OF_YEAR, 1)
            loadDate(DateUtils2.formatCalendar(cal, "yyyy-MM-dd"))
        }
        binding.chartDaily.setOnChartValueSelectedListener(object : j7.d_2 {
            override fun a() {
                setSummaryText("--:--", "--")
            }
            override fun b(entry: Entry, highlight: f7.c_2) {
                val selected = entry.a() as? Spo2h
                val timeText = selected?.recordTime?.let { DateUtils2.formatMillis(it, "HH:mm") } ?: "--:--"
                val valueText = selected?.avgValue?.toInt()?.toString() ?: "--"
                setSummaryText(timeText, valueText)
            }
        })
    }

    fun loadDate(date: String) {
        // The date label is the source of truth for the previous, next and calendar handlers, so
        // it is set before the request starts.
        binding.selectedDate.text = date
        // Cancels the previous load so a slower response for an earlier date cannot overwrite the
        // chart for the date now shown.
        ResourceUtils.cancelJob(loadJob)
        loadJob = execute(lifecycleScope, {

            val params = hashMapOf<String, Any>(
                "uid" to this@FullSpo2hActivity.uid,
                "measureItemType" to "spo2",
                "timeScale" to 1,
                "date" to date,
                "deviceModelDuid" to this@FullSpo2hActivity.deviceModelDuid,
                "deviceUuid" to this@FullSpo2hActivity.deviceUuid
            )
            val request = "/measure/getDaily"
                .getRequest(
                    params,
                    false,
                    false,
                    yc.b_2.REQUEST_NETWORK_FAILED_READ_CACHE
                )
            val parser = ResultBodyParserFactory.wrapResultBodyDataParser<Spo2hPack>(typeOf<Spo2hPack>().javaType)
            val pack = rxhttp.b_2.a(request, parser).a()
            // A missing valueList is treated as empty, which clears the chart and resets the
            // summary to placeholders.
            val items = pack.valueList ?: arrayListOf()
            val cal = Calendar.getInstance().apply {
                timeInMillis = DateUtils2.parseMillis(date, "yyyy-MM-dd")
            }
            renderChartFor(
                cal,
                items, this@FullSpo2hActivity,
                binding.chartDaily
            )
            // Without a selection, the summary shows the first record of the day, or "--:--" and
            // "--" when there is none.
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



    fun setSummaryText(time: String, value: String) {
        binding.dataPointTime.text = time
        binding.subModuleData1.text = value
    }

    // -----------------------------日处理-----------------------

    fun renderChartFor(calendar: Calendar, dailyList: List<Spo2h>, context: Context, chart: BarChart) {
        // Clearing the data lets the chart show its no-data text instead of the previous day's
        // bars.
        if (dailyList.isEmpty()) {
            chart.setData(null)
            chart.s()
            chart.invalidate()
            return
        }
        chart.A()
        chart.S()
        // The x axis is fixed to one day in minutes, 0 to 1440 (24 × 60), so bars sit at their
        // time of day whatever the record count.
        chart.xAxis.I(0f)
        chart.xAxis.H(1440f)
        val periodStart = DateUtils2.startOfDay(calendar)
        // Each bar keeps its Spo2h record as data, so the selection listener and the zone filters
        // can read it back. A record at 08:30 gets x = 510.
        val allPoints = dailyList.map { daily ->
            BarEntry(minutesSinceStart(daily.recordTime, periodStart, 1).toFloat(), daily.avgValue.toFloat(), daily)
        }

        // Points are split by avgValue into bands: 95 and above, 90 to under 95, 80 to under 90,
        // and under 80. Each band gets its own colour.
        val zoneNormal = d7.b_2(
            allPoints.filter { (it.a() as Spo2h).avgValue >= 95 }, "normal")
        val zoneMid = d7.b_2(
            allPoints.filter { (it.a() as Spo2h).avgValue in 90.0..94.9999 }, "abnormal1")
        val zoneLow = d7.b_2(
            allPoints.filter { (it.a() as Spo2h).avgValue in 80.0..89.9999 }, "abnormal2")
        val zoneUrgent = d7.b_2(
            allPoints.filter { (it.a() as Spo2h).avgValue in 0.0..79.9999 }, "abnormal3")
        zoneNormal.o0(false)
        zoneNormal.n0(ResourceUtils.getColor(ColorRes.label_normal))
        zoneNormal.m0(c7.i_2.a_2.RIGHT)
        zoneMid.o0(false)
        zoneMid.n0(ResourceUtils.getColor(ColorRes.label_4))
        zoneMid.m0(c7.i_2.a_2.RIGHT)
        zoneLow.o0(false)
        zoneLow.n0(ResourceUtils.getColor(ColorRes.label_warning))
        zoneLow.m0(c7.i_2.a_2.RIGHT)
        zoneUrgent.o0(false)
        zoneUrgent.n0(ResourceUtils.getColor(ColorRes.label_high))
        zoneUrgent.m0(c7.i_2.a_2.RIGHT)
        // The units per minute must match the span passed to minutesSinceStart, which is 1 here,
        // or the labels would not match bar positions.
        chart.xAxis.S(MinuteAxisFormatter(1))
        chart.setData(d7.a_2(listOf(zoneNormal, zoneMid, zoneLow, zoneUrgent)))
        chart.invalidate()
    }


    fun styleChart(
        context: Context,
        chart: BarChart,
        dateScrollView: NestedScrollView?
    ) {
        chart.setDrawGridBackground(false)
        chart.description.g(false)
        chart.setDrawBorders(false)
        chart.setRenderer(RoundRectBarChartRenderer(chart, chart.animator, chart.viewPortHandler))
        chart.axisRight.g(true)
        chart.axisLeft.g(false)
        chart.axisRight.O(ColorUtils.getThemeResourceId(context, AttrIds.divider_1))
        chart.axisRight.P(0.5f)
        chart.setTouchEnabled(true)
        chart.setDragEnabled(true)
        chart.setScaleXEnabled(true)
        chart.setScaleYEnabled(false)
        chart.legend.g(false)
        chart.setNoDataTextColor(ResourceUtils.getColor(ColorRes.md_theme_primary))
        chart.setNoDataText(ResourceUtils.getString(StringResIds.no_data_yet))

        val xAxis = chart.xAxis
        xAxis.K(false)
        xAxis.L(false)
        xAxis.X(c7.h_2.a_2.BOTTOM)
        xAxis.h(ColorUtils.getThemeResourceId(context, AttrIds.text_4))
        xAxis.J(false)
        xAxis.G(ColorUtils.getThemeResourceId(context, AttrIds.text_1))
        xAxis.N(5f)
        xAxis.W(true)

        // 右 Y 轴刻度
        val rightAxis = chart.axisRight
        rightAxis.N(1f)
        rightAxis.S(e7.f_2())
        // The dashed line at 95 marks the lower bound of the normal band.
        val threshold = c7.g_2(95f, ResourceUtils.getString(StringResIds.larger_than_95))
        threshold.t(0.5f)
        threshold.i(8f)
        threshold.h(ResourceUtils.getColor(ColorRes.md_theme_primary))
        threshold.j(10f, 5f, 10f)
        threshold.s(ResourceUtils.getColor(ColorRes.md_theme_primary))
        threshold.r(c7.g_2.a_2.RIGHT_TOP)
        rightAxis.j(threshold)
        rightAxis.K(false)
        rightAxis.L(true)
        rightAxis.M(true)
        rightAxis.i0(true)
        rightAxis.l(10f, 5f, 10f)
        rightAxis.k0(10f)
        rightAxis.j0(100f)
        // The right axis is fixed at 70 to 100.
        rightAxis.I(70f)
        rightAxis.H(100f)
        rightAxis.G(ColorUtils.getThemeResourceId(context, AttrIds.text_4))
        rightAxis.l0(ColorUtils.getThemeResourceId(
            context,
            AttrIds.text_4
        ))
        rightAxis.h(ColorUtils.getThemeResourceId(
            context,
            AttrIds.text_4
        ))
    }


    /**
     * Integer division truncates toward zero. For example, 90 500 ms after the start gives minute
     * 1, and a record 30 s before the start gives 0.
     */
    fun minutesSinceStart(recordTime: Long, startMillis: Long, minuteSpan: Int): Int {
        return ((recordTime - startMillis) / 1000 / 60 / minuteSpan).toInt()
    }




    class MinuteAxisFormatter(
        private val minutesPerUnit: Int,
    ) : e7.e_2() {

        /**
         * The value is truncated to whole units before formatting. For example, 510.7 gives
         * "08:30" and 1440 gives "24:00".
         */
        override fun d(value: Float): String {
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
