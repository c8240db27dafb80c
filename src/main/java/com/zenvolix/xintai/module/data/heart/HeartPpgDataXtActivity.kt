/*
 * Shows a family member's pulse-wave (PPG) results as four period views, for a day, week, month or
 * year, chosen by a tab, plus a paged list of individual measurements. Each period has its own
 * calendar holding the period on display. The selected tab position is the key read by
 * getTimeRangePair, changeDateButtonStatus, fetchChartData, setTouchInfo and the chart container,
 * so all of them must keep 0 for day, 1 for week, 2 for month and anything higher for year. The
 * list is requested over the same time range as the chart, 30 rows per page. When a new
 * measurement finishes with RESULT_OK, all four calendars reset to now and doExtra runs again.
 */
package com.zenvolix.xintai.module.data.heart

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.EnumPPGRaging
import com.zenvolix.xintai.entity.PPGList
import com.zenvolix.xintai.entity.PpgCountItem
import com.zenvolix.xintai.loadsir.HealthDataNoContentCallback
import com.zenvolix.xintai.loadsir.HealthDataNoDeviceCallback
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.common.GlobalVar
import com.zenvolix.xintai.module.connect.DeviceScanQRCodeActivity
import com.zenvolix.xintai.module.data.showCorrectLoadSir
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.network.ResultBodyArrayParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.getMonthFirstDayTime
import com.zenvolix.xintai.tools.getMonthLastDayTime
import com.zenvolix.xintai.tools.getWeekFirstDayTime
import com.zenvolix.xintai.tools.getWeekLastDayTime
import com.zenvolix.xintai.tools.getYearFirstDayTime
import com.zenvolix.xintai.tools.getYearLastDayTime
import com.zenvolix.xintai.tools.loadMore
import com.zenvolix.xintai.tools.setMeasureCountPpgChartStyle
import com.zenvolix.xintai.tools.setPpgCountBarChartStyle
import com.zenvolix.xintai.tools.setPpgPieChartStyle
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.TimeKit
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.Calendar
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf
import rxhttp.toParser

import kotlinx.coroutines.Job

class HeartPpgDataXtActivity : CommonActivity() {

    private lateinit var loadService: LoadService<Any>
    /**
     * Controls whether the statistics, pull-to-refresh and load-more are enabled, and is passed to
     * showCorrectLoadSir to choose the placeholder. Being lazy, it is read from the intent once
     * and keeps that value even when doExtra runs again after a measurement.
     */
    private val hasHistoryData: Boolean by lazy {
        intent.getBooleanExtra("arg1", false)
    }
    /**
     * Defaults to the current time when "arg2" is absent. showContent puts a nullable Long, so a
     * null latestDataTime leaves no usable long extra.
     */
    private val latestDateWithData: Long by lazy {
        intent.getLongExtra("arg2", System.currentTimeMillis())
    }
    /**
     * Captured once when the activity is constructed and never moved, so every comparison that
     * enables the next arrow measures against the creation time, not the moment of the comparison.
     */
    private val nowCalendar: Calendar = Calendar.getInstance()
    /**
     * These four calendars are moved separately, so switching tabs keeps each period where it was
     * last left.
     */
    val dayCalendar: Calendar = Calendar.getInstance()
    val weekCalendar: Calendar = Calendar.getInstance()
    val monthCalendar: Calendar = Calendar.getInstance()
    val yearCalendar: Calendar = Calendar.getInstance()

    fun getDayStr() = TimeKit.toPatternString(dayCalendar.timeInMillis, "yyyy-MM-dd")

    /**
     * Both ends are computed on a copy, so weekCalendar itself is never handed to setToMin or
     * setToMax. The label reads first day ~ last day of that week, each as yyyy-MM-dd.
     */
    fun getWeekStr(): String {
        val weekCalendarTemp = Calendar.getInstance()
        weekCalendarTemp.timeInMillis = weekCalendar.timeInMillis
        val startTime = TimeKit.setToMin(weekCalendarTemp, Calendar.DAY_OF_WEEK).timeInMillis
        val endTime = TimeKit.setToMax(weekCalendarTemp, Calendar.DAY_OF_WEEK).timeInMillis
        return "${TimeKit.toPatternString(startTime, "yyyy-MM-dd")} ~ ${
            TimeKit.toPatternString(
                endTime,
                "yyyy-MM-dd"
            )
        }"
    }

    fun getMonthStr() = TimeKit.toPatternString(monthCalendar, "yyyy-MM")

    fun getYearStr() = TimeKit.toPatternString(yearCalendar, "yyyy")

    override fun setViewLayout(): Int = R.layout.activity_xt_heart_ppg_data

    override fun initialize() {
        setAppBarTitle(R.string.pulse_wave_head_title)
        setAppBarOptionButton(R.drawable.ic_info)
        // Computed once at startup: the measure button shows only while the connected device is
        // ready and the bound model passes isHwSeriesModelBound; it is not rechecked if the device
        // state changes later.
        findViewById<LinearLayout>(R.id.ppgMeasureFunLayout).visibility =
            if (DeviceConfigMMKV.isConnectedDeviceReady() && DeviceConfigMMKV.isHwSeriesModelBound()) View.VISIBLE else View.GONE

        adapter = HeartPpgDataAdapter(this)
        // Starts the list empty, so the RecyclerView has a bound adapter before any request
        // returns.
        adapter.setData(null)
        findViewById<RecyclerView>(R.id.ppgDataList).adapter = adapter

        loadService = LoadSir.getDefault()
            .register(findViewById<ConstraintLayout>(R.id.chartAndDataLayout))
        // The two placeholders show the same image and title. They differ only in their next-step
        // action: here it taps startPPGDetect on the user's behalf, while the no-device one opens
        // QR scanning to bind a device.
        loadService.setCallBack(HealthDataNoContentCallback::class.java) { _, view ->
            view.findViewById<ImageView>(R.id.placeholderImage)
                .setImageResource(R.mipmap.img_hrv_placeholder)
            view.findViewById<TextView>(com.drake.brv.R.id.title).setText(R.string.no_ppg_data)
            view.findViewById<TextView>(R.id.nextStep).setOnClickListener(this@HeartPpgDataXtActivity.NextStepClickListener())

        }
        loadService.setCallBack(HealthDataNoDeviceCallback::class.java) { _, view ->
            view.findViewById<ImageView>(R.id.placeholderImage)
                .setImageResource(R.mipmap.img_hrv_placeholder)
            view.findViewById<TextView>(com.drake.brv.R.id.title).setText(R.string.no_ppg_data)
            view.findViewById<TextView>(R.id.nextStep).setOnClickListener(this@HeartPpgDataXtActivity.NextStepDeviceClickListener())
        }

        // All four calendars start at the day passed in "arg2". If the extra was not supplied,
        // this is today.
        dayCalendar.timeInMillis = latestDateWithData
        weekCalendar.timeInMillis = latestDateWithData
        monthCalendar.timeInMillis = latestDateWithData
        yearCalendar.timeInMillis = latestDateWithData

        // The daily tab uses a pie chart and the other three use bar charts. The bar charts also
        // get the nested scroll view, which is passed in together with each chart.
        setPpgPieChartStyle(this, findViewById<PieChart>(R.id.chartDaily))
        setPpgCountBarChartStyle(
            this,
            findViewById<BarChart>(R.id.chartWeekly),
            findViewById(R.id.nestedScrollView)
        )
        setPpgCountBarChartStyle(
            this,
            findViewById<BarChart>(R.id.chartMonthly),
            findViewById(R.id.nestedScrollView)
        )
        setPpgCountBarChartStyle(
            this,
            findViewById<BarChart>(R.id.chartYearly),
            findViewById(R.id.nestedScrollView)
        )
        setMeasureCountPpgChartStyle(this, findViewById<PieChart>(R.id.measurePieChart))
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }
        findViewById<ImageView>(R.id.appBarRightButton).setOnClickListener {
            ShowWebActivity.loadUrl(
                this,
                "https://articles.example/news/detail.html?articleDuid=253fa4bd7cb94fd5a1c6d7b70cc3eaf5"
            )
        }
        findViewById<MaterialButton>(R.id.startPPGDetect).setOnClickListener(StartDetectClickListener())
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            refreshContent()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            loadMoreContent()
        }
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Shows only the child whose index equals the tab position, so the children of
            // chartViewContainer must be in the same order as the tabs. onSetDate then reloads the
            // newly visible period.
            override fun onTabSelected(tab: TabLayout.Tab) {
                findViewById<ViewGroup>(R.id.chartViewContainer).apply {
                    repeat(childCount) { index ->
                        getChildAt(index).visibility =
                            if (tab.position == index) View.VISIBLE else View.GONE

                    }
                }
                onSetDate()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit

        })
        findViewById<BarChart>(R.id.chartWeekly).setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            // With MPAndroidChart, stackIndex is -1 for an entry that is not stacked, so
            // setTouchInfo falls to its else branch and shows the total. Data that is not a
            // PpgCountItem casts to null and shows the dashes.
            override fun onValueSelected(e: Entry, h: Highlight) {
                setTouchInfo(e.data as? PpgCountItem, h.stackIndex)
            }

            override fun onNothingSelected() {
                setTouchInfo(null)
            }

        })
        findViewById<BarChart>(R.id.chartMonthly).setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                setTouchInfo(e.data as? PpgCountItem, h.stackIndex)
            }

            override fun onNothingSelected() {
                setTouchInfo(null)
            }

        })
        findViewById<BarChart>(R.id.chartYearly).setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                setTouchInfo(e.data as? PpgCountItem, h.stackIndex)
            }

            override fun onNothingSelected() {
                setTouchInfo(null)
            }

        })

        findViewById<ImageView>(R.id.previousDate).setOnClickListener {
            previous()
        }
        findViewById<ImageView>(R.id.nextDate).setOnClickListener {
            next()
        }
        findViewById<TextView>(R.id.selectedDate).setOnClickListener {
            pickDate()
        }
        // Hands the tapped row's own fields to the detail screen, so that screen receives them
        // from this call instead of requesting them again.
        adapter.setOnItemClickBlock { _, position, _ ->
            val item = adapter.getItem(position)
            HeartPpgDetailXtActivity.showDetail(
                this,
                item.odsGroup,
                item.avgHeart,
                item.minHr,
                item.maxHr,
                item.assessTime,
                item.pid
            )
        }
    }

    override fun doExtra() {
        // Called at startup and again after a successful measurement. The statistics row and both
        // refresh gestures follow hasHistoryData. When showCorrectLoadSir runs the block, the
        // chart loads first through onSetDate and the list after it through refreshContent.
        lifecycleScope.runTask {
            findViewById<LinearLayout>(R.id.statisticLayout).visibility =
                if (hasHistoryData) View.VISIBLE else View.GONE
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(hasHistoryData)
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(hasHistoryData)
            showCorrectLoadSir(loadService,
                hasHistoryData, DeviceConfigMMKV.isSupportPPG()
            ) {
                onSetDate()
                refreshContent()
            }
        }
    }

    /**
     * Returns the start and end in milliseconds of the period shown by the selected tab. The same
     * pair limits both the list request and load-more, so switching tabs or dates changes what a
     * refresh returns.
     */
    internal fun getTimeRangePair(): Pair<Long, Long> {
        return when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
            0 -> {
                Pair(
                    TimeKit.startTimeInMillisOfToday(dayCalendar),
                    TimeKit.endTimeInMillisOfToday(dayCalendar)
                )
            }
            1 -> {
                Pair(getWeekFirstDayTime(weekCalendar), getWeekLastDayTime(weekCalendar))
            }
            2 -> {
                Pair(getMonthFirstDayTime(monthCalendar), getMonthLastDayTime(monthCalendar))
            }
            else -> {
                Pair(getYearFirstDayTime(yearCalendar), getYearLastDayTime(yearCalendar))
            }
        }
    }

    /**
     * Must run after every change of tab or calendar: it loads the chart, hides the per-bar value
     * readout on the daily tab, which has no bars, and updates the date label and next arrow.
     */
    fun onSetDate() {
        fetchChartData()
        findViewById<Group>(R.id.dataValueGroup).visibility =
            if (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition == 0)
                View.GONE else View.VISIBLE

        changeDateButtonStatus()
    }

    /**
     * Next is enabled only while the shown period lies before the current one. Day and month are
     * compared as integers built from yyyyMMdd and yyyyMM, whose numeric order matches date order.
     * For example, two dates in the same month give equal yyyyMM numbers, so next is disabled.
     */
    private fun changeDateButtonStatus() {
        when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
            0 -> {
                findViewById<TextView>(R.id.selectedDate).text = getDayStr()
                findViewById<ImageView>(R.id.nextDate).isEnabled =
                    TimeKit.toPatternString(nowCalendar, "yyyyMMdd")
                        .toInt() > TimeKit.toPatternString(dayCalendar, "yyyyMMdd").toInt()
            }
            1 -> {
                findViewById<TextView>(R.id.selectedDate).text = getWeekStr()
                // Weeks are compared by their first day, taken on clones, so a week spanning two
                // months is one week whichever day weekCalendar holds.
                findViewById<ImageView>(R.id.nextDate).isEnabled =
                    TimeKit.setToMin(nowCalendar.clone() as Calendar, Calendar.DAY_OF_WEEK).timeInMillis >
                        TimeKit.setToMin(weekCalendar.clone() as Calendar, Calendar.DAY_OF_WEEK).timeInMillis
            }
            2 -> {
                findViewById<TextView>(R.id.selectedDate).text = getMonthStr()
                findViewById<ImageView>(R.id.nextDate).isEnabled =
                    TimeKit.toPatternString(nowCalendar, "yyyyMM")
                        .toInt() > TimeKit.toPatternString(monthCalendar, "yyyyMM").toInt()
            }
            else -> {
                findViewById<TextView>(R.id.selectedDate).text = getYearStr()
                findViewById<ImageView>(R.id.nextDate).isEnabled =
                    TimeKit.getYear(nowCalendar) > TimeKit.getYear(yearCalendar)
            }
        }

        // A disabled arrow is also dimmed to half opacity, since isEnabled alone does not change
        // how the ImageView looks.
        findViewById<ImageView>(R.id.nextDate).let {
            it.alpha = if (it.isEnabled) 1f else 0.5f
        }
    }

    /**
     * Shows the date and count of a touched bar, or dashes when nothing is selected. The year tab
     * uses the localized mm_date_format pattern and the other tabs use MM/dd. index is the stack
     * slot: 0 normal, 1 irregular, 2 high rate, 3 low rate. Any other value shows the sum, e.g.
     * counts of 2, 1, 0 and 3 show 6.
     */
    fun setTouchInfo(item: PpgCountItem?, index: Int? = null) {
        if (item == null) {
            findViewById<TextView>(R.id.dateTime).text = "--:--"
            findViewById<TextView>(R.id.dataValue).text = "--"
        } else {
            findViewById<TextView>(R.id.dateTime).text =
                if (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition >= 3) {
                    TimeKit.toPatternString(item.assessTime, forString(R.string.mm_date_format))
                } else {
                    TimeKit.toPatternString(item.assessTime, "MM/dd")
                }

            val dataValue = when (index) {
                0 -> {
                    item.normal
                }
                1 -> {
                    item.irregular
                }
                2 -> {
                    item.highRate
                }
                3 -> {
                    item.lowRate
                }
                else -> {
                    item.normal + item.irregular + item.highRate + item.lowRate
                }
            }
            findViewById<TextView>(R.id.dataValue).text = "$dataValue"
        }

    }

    inner class StartDetectClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // The info dialog appears only until it has been confirmed once. After that, a tap
            // goes straight to the watch's PPG measurement (the controls show only while a Hw
            // series watch is connected).
            val store = GlobalVar.obtain().configMMKV
            // The flag is stored in configMMKV, so the notice is shown once per installation
            // rather than once per screen visit. It is written before the measurement starts, so
            // the notice is not shown again even if the measurement is abandoned.
            if (store.decodeBool(HUAWEI_PPG_DONATE_DIALOG_SHOWN, false)) {
                startPpgMeasure()
            } else {
                // The dialog cannot be cancelled and has only a positive button, so the only way
                // past it is to confirm, which both records the flag and starts the measurement.
                AlertDialog.Builder(v.context)
                    .setTitle(R.string.dialog_ppg_donate_title)
                    .setMessage(R.string.dialog_ppg_donate_message)
                    .setCancelable(false).setPositiveButton(
                        R.string.iknow
                    ) { dialog: DialogInterface?, which: Int ->
                        store.encode(HUAWEI_PPG_DONATE_DIALOG_SHOWN, true)
                        startPpgMeasure()
                    }
                    .show()
            }
        }

    }

    private fun startPpgMeasure() {
        // The result returns through huaweiPPGLauncher, which refreshes this screen only when the
        // result code is RESULT_OK.
        huaweiPPGLauncher.launch(Intent(this, HuaweiPpgDetectActivity::class.java))
    }

    inner class NextStepClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Sends the tap through the real measure button, so the one-time notice and its stored
            // flag apply here too.
            findViewById<MaterialButton>(R.id.startPPGDetect).performClick()
        }
    }

    inner class NextStepDeviceClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            DeviceScanQRCodeActivity.scanAndBindDirectly(this@HeartPpgDataXtActivity)
        }
    }

    var loadChartJob: Job? = null
    /**
     * Chooses the loader for the selected tab, using the same tab-to-period mapping as
     * getTimeRangePair.
     */
    private fun fetchChartData() {
        when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
            0 -> {
                fetchDailyData()
            }
            1 -> {
                fetchWeekData()
            }
            2 -> {
                fetchMonthData()
            }
            else -> {
                fetchYearData()
            }
        }
    }

    /**
     * Returns at once when no family member is selected, finishing the refresh spinner first.
     */
    private fun refreshContent() {
        val uid = UserConfigMMKV.selectedFamilyId ?: run {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            return
        }

        // The request covers the selected tab's range, first page of 30. Its rows replace the
        // whole list, so a refresh never appends.
        runTask({
            val map = hashMapOf<String, Any>(
                "uid" to uid,
                "maxTime" to getTimeRangePair().second,
                "minTime" to getTimeRangePair().first,
                "pageSize" to 30,
            )
            val response = getRequest("/heart/ppg/result/list", map)
                .toParser(ResultBodyArrayParser<PPGList>(typeOf<PPGList>().javaType)).await()
            adapter.setData(mutableListOf<PPGList>().apply {
                // An empty answer clears the adapter.
                addAll(response)
            })
        }, {
            // finishRefresh(false) ends the spinner and marks the refresh as unsuccessful.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
        }, { }) {
            // Ends the spinner and shows the statistics row only if the list now holds rows,
            // overriding the visibility doExtra set from hasHistoryData.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            findViewById<LinearLayout>(R.id.statisticLayout).also {
                it.visibility = if (adapter.itemCount > 0) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Does nothing when no family member is selected, when the adapter has no collection, or when
     * the list is empty. Otherwise it passes the assessTime of the last row to loadMore as the
     * paging cursor, with the same uid, range and page size as refreshContent.
     */
    private fun loadMoreContent() {
        val uid = UserConfigMMKV.selectedFamilyId ?: return
        val dates = adapter.collection ?: return
        val timeMin = dates.lastOrNull()?.assessTime ?: return
        val params = hashMapOf<String, Any>(
            "uid" to uid,
            "maxTime" to getTimeRangePair().second,
            "minTime" to getTimeRangePair().first,
            "pageSize" to 30
        )

        val smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)

        loadMore("/heart/ppg/result/list", params, adapter, smartRefreshLayout, timeMin)
    }

    lateinit var adapter: HeartPpgDataAdapter

    // 华为手表ppg测量
    private val huaweiPPGLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // All four calendars jump to now, so a new measurement is visible whichever tab is
                // selected. doExtra then reloads the chart and list.
                val currentTimeMillis = System.currentTimeMillis()
                dayCalendar.timeInMillis = currentTimeMillis
                weekCalendar.timeInMillis = currentTimeMillis
                monthCalendar.timeInMillis = currentTimeMillis
                yearCalendar.timeInMillis = currentTimeMillis
                LogKit.d(javaClass.simpleName, "refresh")
                doExtra()
            }
        }

    companion object {
        // Set once the PPG data donation notice has been confirmed.
        private const val HUAWEI_PPG_DONATE_DIALOG_SHOWN = "huawei_ppg_donate_dialog_shown"

        /**
         * arg1 and arg2 are the keys read by hasHistoryData and latestDateWithData. Omitting
         * latestDataTime leaves the null default.
         */
        fun showContent(context: Context, hasHistoryData: Boolean, latestDataTime: Long? = null) {
            Intent(context, HeartPpgDataXtActivity::class.java).apply {
                putExtra("arg1", hasHistoryData)
                putExtra("arg2", latestDataTime)
            }.let {
                context.startActivity(it)
            }
        }

        class HeartPpgDataAdapter(context: Context) : ListAdapter<PPGList>(context, null) {

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: PPGList) {
                // A gradeCode that matches no entry shows as UNCERTAINTY, so unknown grades still
                // get a color and a label.
                val ppgRaging = EnumPPGRaging.values()
                    .firstOrNull { it.gradeCode == entity.gradeCode } ?: EnumPPGRaging.UNCERTAINTY

                holder.containerView.findViewById<ShapeableImageView>(R.id.resultTip)
                    .setBackgroundResource(ppgRaging.colorResId)

                holder.containerView.findViewById<TextView>(R.id.resultText).setText(ppgRaging.gradeName)
                // If avgHeart is fractional, toInt drops the fraction, e.g. 72.9 shows as 72
                // before the beats-per-minute unit.
                holder.containerView.findViewById<TextView>(R.id.data).text =
                    "${entity.avgHeart.toInt()} ${forString(R.string.beats_per_min)}"
                holder.containerView.findViewById<TextView>(R.id.time).text =
                    "${TimeKit.toPatternString(entity.assessTime, "yyyy-MM-dd HH:mm")}"
            }

            override fun setViewLayout(type: Int): Int = R.layout.item_rv_ppg_measure_result
        }
    }
}
