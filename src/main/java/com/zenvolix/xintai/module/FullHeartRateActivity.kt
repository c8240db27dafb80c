/*
 * Shows one day of a user's heart-rate readings for one device as a line chart, with buttons and a
 * calendar dialog to change the day. The launcher puts the time, device ids and uid into the
 * intent, and lazy properties read them back. initObservers sets the shared calendar and date
 * label and then calls refreshData. Every date change does the same: it moves the calendar,
 * rewrites the label and calls refreshData. refreshData sends the label's date to the server,
 * drawChart splits the readings into line segments at gaps, and tapping a point fills the time and
 * value summary.
 */
package com.zenvolix.xintai.module

import android.content.Context
import android.content.Intent
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FullHeartRateBinding
import app.res.ColorRes
import app.res.DrawableResources
import app.res.StringResIds
import app.support.CommonActivity
import com.zenvolix.xintai.dialog.CalendarDialog
import com.zenvolix.xintai.entity.HeartRate
import com.zenvolix.xintai.entity.HeartRatePack
import com.zenvolix.xintai.mmkv.UserRepository
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.tools.ColorUtils
import com.zenvolix.xintai.tools.DateUtils2
import com.zenvolix.xintai.tools.ResourceUtils
import com.github.mikephil.charting.charts.LineChart
import androidx.appcompat.content.res.AppCompatResources
import com.jstudio.jkit.ResKit
import com.zenvolix.xintai.R
import com.github.mikephil.charting.data.Entry
import rxhttp.toParser
import rxhttp.wrapper.param.wrapResultBodyDataParser
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class FullHeartRateActivity : CommonActivity<FullHeartRateBinding>() {
    companion object Launcher {
        private const val ARG1 = "arg1"
        private const val ARG2 = "arg2"
        private const val ARG3 = "arg3"
        private const val ARG4 = "arg4"

        /**
         * An empty or null uid is replaced by the current user's id before it is stored, so the
         * activity receives that id instead of an empty string.
         */
        fun start(
            context: Context,
            timeMillis: Long?,
            deviceModelDuid: String?,
            deviceUuid: String?,
            uid: String?
        ) {
            context.startActivity(Intent(context, FullHeartRateActivity::class.java).apply {
                putExtra(ARG1, timeMillis)
                putExtra(ARG2, deviceModelDuid)
                putExtra(ARG3, deviceUuid)
                putExtra(ARG4, uid.takeUnless { it.isNullOrEmpty() } ?: UserRepository.getCurrentUserId())
            })
        }
    }

    /**
     * Given to CalendarDialog as its confirm callback. The label must be set before refreshData
     * runs, because refreshData reads the label both for the request date and to decide whether
     * the next button is enabled.
     */
    inner class DateSelectListener: Function1<Long, Unit> {
        override fun invoke(millis: Long) {
            calendar.timeInMillis = millis
            binding.selectedDate.text = DateUtils2.formatCalendar(calendar, "yyyy-MM-dd")
            refreshData()
        }
    }

    /**
     * Without a time extra, or with 0 (a web page's missing time arrives as 0), this is the
     * current time, which puts the calendar at today.
     */
    private val timeMillis: Long by lazy {
        intent.getLongExtra(ARG1, 0).takeIf { it > 0 } ?: System.currentTimeMillis()
    }
    /**
     * Missing extras become empty strings and are sent to the server in that form.
     */
    private val deviceModelDuid: String by lazy {
        intent.getStringExtra(ARG2) ?: ""
    }
    private val deviceUuid: String by lazy {
        intent.getStringExtra(ARG3) ?: ""
    }
    /**
     * Falls back to the current user id, then to an empty string if there is no current user.
     */
    private val uid: String by lazy {
        intent.getStringExtra(ARG4) ?: UserRepository.getCurrentUserId() ?: ""
    }
    /**
     * Shared by the date buttons, DateSelectListener and initObservers; each of them moves it and
     * then writes its formatted day into the label.
     */
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Fixed when the activity is created and compared as text against the label in refreshData.
     */
    private val today: String = DateUtils2.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")
    override fun initData() {
        // Adding -1 to DAY_OF_YEAR rolls over months and years, so March 1 of a leap year becomes
        // February 29.
        binding.previousDate.setOnClickListener {
            calendar.add(Calendar.DAY_OF_YEAR, -1)
            binding.selectedDate.text = DateUtils2.formatCalendar(calendar, "yyyy-MM-dd")
            refreshData()
        }
        // refreshData disables this button whenever the label shows today, so the buttons alone
        // cannot move past the current day.
        binding.nextDate.setOnClickListener {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            binding.selectedDate.text = DateUtils2.formatCalendar(calendar, "yyyy-MM-dd")
            refreshData()
        }
        // The dialog's starting day is parsed from the label text, not from the shared calendar;
        // this local calendar shadows the field.
        binding.selectedDate.setOnClickListener {
            val date = binding.selectedDate.text.toString()
            val calendar = Calendar.getInstance().apply {
                timeInMillis = DateUtils2.parseToMillis(date, "yyyy-MM-dd")
            }
            val dialog = CalendarDialog::class.java.getDeclaredConstructor().newInstance()
            dialog.arguments = null
            dialog.selectedDate = calendar.timeInMillis
            dialog.onDateConfirmed = DateSelectListener()
            dialog.show(supportFragmentManager, null)
        }
        binding.dailyChart.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            // The entry's data is the HeartRate attached in toEntry; a null entry or a failed cast
            // falls back to "--" placeholders.
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                val content = runCatching {
                    e!!.data as HeartRate
                }.getOrNull()
                if (content == null) {
                    setSummary("--", "--")
                } else {
                    // The value is truncated, not rounded, so an average of 72.9 is shown as 72.
                    setSummary(DateUtils2.formatTime(content.recordTime, "HH:mm"), "${content.avgValue.toInt()}")
                }
            }

            override fun onNothingSelected() {
                setSummary("--", "--")
            }

        })
    }

    /**
     * Sets up the first day shown: the launch time, or now if no positive time was passed.
     */
    override fun initObservers() {
        calendar.timeInMillis = timeMillis
        binding.selectedDate.text = DateUtils2.formatCalendar(calendar, "yyyy-MM-dd")
        refreshData()
    }

    /**
     * Chart styling is applied once here; drawChart later changes only the data, the x range and
     * the label formatter.
     */
    override fun initContent() {
        setAppBarTitleRes(StringResIds.heart_rate)
        setupChart(this, binding.dailyChart)
    }

    private fun setupChart(context: Context, chart: LineChart, parent: NestedScrollView? = null) {
        chart.apply {
            setDrawGridBackground(false)
            description.setEnabled(false)
            setDrawBorders(false)
            // Values use the right axis only, and styleDataSet binds every data set to it.
            axisRight.setEnabled(true)
            axisLeft.setEnabled(false)
            axisRight.setGridColor(
                ColorUtils.getColor(
                    context, ColorRes.divider_1
                )
            )
            axisRight.setGridLineWidth(0.5F)
            setTouchEnabled(true)
            setDragEnabled(true)
            setScaleXEnabled(true)
            // Zooming is horizontal only, so the value scale stays fixed while the day's timeline
            // is stretched.
            setScaleYEnabled(false)

            legend.setEnabled(false)
            setNoDataTextColor(ResKit.forAttrColor(context, R.attr.themeColor))
            setNoDataText(ResourceUtils.getString(StringResIds.no_data))
        }
        val xAxis = chart.xAxis
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setTextColor(ColorUtils.getColor(context, ColorRes.text_4))
        xAxis.setCenterAxisLabels(false)
        xAxis.setAxisLineColor(ColorUtils.getColor(context, ColorRes.text_1))
        // x values are minutes, so labels are at least 5 minutes apart.
        xAxis.setGranularity(5F)
        xAxis.setAxisMinimum(0F)
        xAxis.setAvoidFirstLastClipping(true)
        val rightAxis = chart.axisRight
        rightAxis.setGranularity(1F)
        rightAxis.setValueFormatter(LargeValueFormatter())
        rightAxis.setDrawAxisLine(false)
        rightAxis.setDrawGridLines(true)
        rightAxis.enableGridDashedLine(10F, 5F, 10F)
        // The value axis starts at 30 and leaves 20 percent of the range as headroom above the
        // highest reading.
        rightAxis.setSpaceTop(20F)
        rightAxis.setAxisMinimum(30F)
        rightAxis.setDrawZeroLine(true)
        rightAxis.setAxisLineColor(ColorUtils.getColor(context, ColorRes.text_4))
        rightAxis.setZeroLineColor(ColorUtils.getColor(context, ColorRes.text_4))
        rightAxis.setTextColor(ColorUtils.getColor(context, ColorRes.text_4))
    }

    /**
     * An empty list clears the data so the chart's no-data text is shown. Otherwise the zoom and
     * touch state left over from the previous day is reset before the new data goes in.
     */
    private fun drawChart(list: MutableList<HeartRate>, chart: LineChart) {
        if (list.isEmpty()) {
            chart.setData(null)
            chart.notifyDataSetChanged()
            chart.invalidate()
            return
        }
        chart.fitScreen()
        chart.resetTracking()
        // x values are minutes since the start of the day
        chart.xAxis.setAxisMinimum(0F)
        chart.xAxis.setAxisMaximum(1440F)
        val firstItem = list.first()
        val calendar = Calendar.getInstance().apply {
            timeInMillis = firstItem.recordTime
        }
        // Midnight is taken from the list's first element before sorting. All x positions are
        // measured from that midnight.
        val startOfDay = DateUtils2.startOfDayMillis(calendar)
        if (list.size > 1) {
            // Sorting happens in place on the caller's list, so refreshData later reads the
            // earliest reading with firstOrNull.
            list.sortWith(compareBy<HeartRate> {
                it.recordTime
            })
        }
        // Readings at 08:00, 08:30 and 09:10 give a 30-minute gap, which stays joined, and a
        // 40-minute gap, which splits them into [08:00, 08:30] and [09:10]. A gap of exactly 35
        // minutes (2,100,000 ms) stays joined.
        var items = ArrayList<Entry>()
        items.add(list.first().toEntry(startOfDay))
        val result = ArrayList<ArrayList<Entry>>()
        for (i in 1 until list.size) {
            val last = list[i - 1]
            val current = list[i]
            val diff = current.recordTime - last.recordTime
            // a gap of more than 35 minutes starts a new line segment
            if (diff > 35 * 60 * 1000) {
                result.add(items)
                items = ArrayList()
            }
            items.add(current.toEntry(startOfDay))
        }
        result.add(items)
        // Each segment becomes its own data set, labelled by its index, so the chart draws no line
        // across a gap.
        val sets = result.mapIndexed { index, items ->
            LineDataSet(items, index.toString()).apply {
                styleDataSet(this@FullHeartRateActivity, this)
            }
        }
        chart.xAxis.setValueFormatter(
            TimeAxisFormatter(),
        )
        chart.setData(LineData(sets))

        chart.notifyDataSetChanged()
        chart.invalidate()
    }


    private fun HeartRate.toEntry(startOfDay: Long): Entry {
        // Integer division drops the seconds: 08:30:45 becomes x = 510. The HeartRate is kept as
        // the entry's data for the selection listener.
        return Entry(((this.recordTime - startOfDay) / 1000 / 60).toFloat(), this.avgValue.toFloat(), this)
    }

    override fun createBinding(): FullHeartRateBinding {
        return FullHeartRateBinding.inflate(layoutInflater)
    }

    /**
     * Fills the tapped or first point's time and value fields; "--" is used for both when there is
     * nothing to show.
     */
    fun setSummary(time: String, heartRate: String) {
        binding.apply {
            dataPointTime.text = time
            subModuleData1.text = heartRate
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun refreshData() {
        // The text comparison depends on the label and today using the same yyyy-MM-dd format.
        binding.nextDate.apply {
            isEnabled = today != binding.selectedDate.text
            alpha = if (isEnabled) 1f else 0.5f
        }
        // The lambdas after null show the loading indicator before the request and dismiss it
        // afterwards.
        lifecycleScope.execute({
            val params = HashMap<String, Any>()
            params["uid"] = uid
            params["measureItemType"] = "heart_rate"
            params["timeScale"] = 1
            // The date sent is the label's text, which every date change updates before calling
            // here.
            params["date"] = binding.selectedDate.text
            params["deviceModelDuid"] = deviceModelDuid
            params["deviceUuid"] = deviceUuid
            // The cache mode asks the network first and reads the cached reply only if the request
            // fails.
            val request = getRequest(
                "/measure/getDaily",
                params,
                false,
                false,
                rxhttp.wrapper.cahce.CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
            )
            // The parser unwraps the response body's data into a HeartRatePack.
            val parser: rxhttp.wrapper.parse.Parser<HeartRatePack> =
                wrapResultBodyDataParser(typeOf<HeartRatePack>().javaType)
            val data = request.toParser(parser).await()
            // A null valueList is treated as empty, which clears the chart and resets the summary
            // to "--".
            val heartRate = (data.valueList ?: mutableListOf<HeartRate>()).apply {
                drawChart(this, binding.dailyChart)
            }.run {
                firstOrNull()
            }
            // After drawChart has sorted the list, this is the day's earliest reading.
            if (heartRate == null) {
                setSummary("--", "--")
            } else {
                setSummary(DateUtils2.formatTime(heartRate.recordTime, "HH:mm"), "${heartRate.avgValue.toInt()}")
            }
        }, null, {
            showLoading(StringResIds.loading)
        }, {
            dismissLoading()
        })
    }

    /**
     * Applied to every segment, so all segments share the same color, the gradient fill and the
     * vertical-only highlight line.
     */
    private fun styleDataSet(context: Context, dataSet: LineDataSet) {
        dataSet.apply {
            setAxisDependency(YAxis.AxisDependency.RIGHT)
            setLineWidth(1F)
            setColor(ResourceUtils.getColor(ColorRes.label_warning))
            setDrawCircles(false)
            setDrawFilled(true)
            setDrawValues(false)
            setMode(LineDataSet.Mode.LINEAR)
            setFillDrawable(
                AppCompatResources.getDrawable(
                    context,
                    DrawableResources.gradient_heart_rate_data_chart_bg
                )
            )
            setDrawHighlightIndicators(true)
            setDrawHorizontalHighlightIndicator(false)
            setHighLightColor(ColorUtils.getColor(context, ColorRes.text_4))
            // a single point gets drawn as a circle
            if (values != null && values.size == 1) {
                setDrawCircles(true)
                setCircleColor(ResourceUtils.getColor(ColorRes.label_warning))
                setCircleRadius(2F)
                setDrawCircleHole(true)
                setCircleHoleColor(ColorUtils.getColor(context, ColorRes.text_1_rev))
                setCircleHoleRadius(1F)
            }
        }
    }

    // formats minutes of the day as HH:mm
    class TimeAxisFormatter :
        ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            val totalMinutes = value.toInt()
            val hours = totalMinutes / 60
            val mins = totalMinutes % 60
            // 510.7 truncates to 510 and is shown as "08:30"; the axis maximum 1440 is shown as
            // "24:00".
            return String.format("%02d:%02d", hours, mins)
        }
    }
}
