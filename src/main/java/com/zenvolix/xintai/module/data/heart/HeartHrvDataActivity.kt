/*
 * Shows heart-rate variability readings by day, week, month or year, with one line chart per
 * period inside a container whose children follow the tab order. The caller passes a has-history
 * flag and the latest timestamp with data. initialize seeds all four period calendars from that
 * timestamp, and doExtra hands onSetData to showCorrectLoadSir as its block. onSetData reads the
 * selected tab to set the date label and the next-button state, then starts the matching fetch.
 * Chart touches go to setTouchInfo, and on the day tab a list of single measurements opens a
 * detail screen for each row.
 */
package com.zenvolix.xintai.module.data.heart

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEachIndexed
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.HRVMultiDaysItem
import com.zenvolix.xintai.entity.HRVResult
import com.zenvolix.xintai.loadsir.HealthDataNoContentCallback
import com.zenvolix.xintai.loadsir.HealthDataNoDeviceCallback
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.module.data.showCorrectLoadSir
import com.zenvolix.xintai.module.h5.ShowWebActivity
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.setHrvPeriodDataChartStyle
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.tabs.TabLayout
import com.jstudio.jkit.adapter.BaseRecyclerAdapter
import com.jstudio.jkit.adapter.ListAdapter
import com.jstudio.jkit.getYear
import com.jstudio.jkit.round
import com.jstudio.jkit.setToMax
import com.jstudio.jkit.setToMin
import com.jstudio.jkit.toPatternString
import com.jstudio.jkit.visible
import com.jstudio.loadinglayout.LoadService
import com.jstudio.loadinglayout.LoadSir
import kotlinx.coroutines.Job
import java.util.Calendar

class HeartHrvDataActivity : CommonActivity() {

    companion object {

        /**
         * The extras are read back lazily under the same keys. A timestamp of 0 leaves every
         * period calendar at the current time.
         */
        fun showContext(context: Context, hasHistoryData: Boolean, latestDateWithData: Long) {
            Intent(context, HeartHrvDataActivity::class.java).also {
                it.putExtra("arg1", hasHistoryData)
                it.putExtra("arg2", latestDateWithData)
                context.startActivity(it)
            }
        }

        /**
         * Each row shows the assess time as hours and minutes and the average HRV cut by toInt, so
         * 42.9 is shown as "42ms".
         */
        class HrvResultAdapter(context: Context) : ListAdapter<HRVResult>(context, null) {
            override fun setViewLayout(type: Int): Int = R.layout.item_rv_hrv_daily_data

            override fun fillContent(holder: BaseRecyclerAdapter.Holder, position: Int, entity: HRVResult) {
                holder.containerView.apply {
                    findViewById<TextView>(R.id.timePeriod).text = entity.assessTime.toPatternString("HH:mm")
                    findViewById<TextView>(R.id.hrvValue).text = "${entity.avgHrv.toInt()}ms"
                }
            }
        }
    }

    /**
     * The intent is read only on first access, not while the activity is being constructed.
     */
    private val hasHistoryData: Boolean by lazy { intent.getBooleanExtra("arg1", false) }
    private val latestDateWithData: Long by lazy { intent.getLongExtra("arg2", 0) }

    override fun setViewLayout(): Int {
        return R.layout.activity_heart_hrv_data
    }

    /**
     * nowCalendar is fixed when the activity is created and is the upper bound for the next
     * button. The four period calendars are separate, so each tab keeps its own position when the
     * user switches tabs.
     */
    private val nowCalendar: Calendar = Calendar.getInstance()
    val dayCalendar: Calendar = Calendar.getInstance()
    val weekCalendar: Calendar = Calendar.getInstance()
    val monthCalendar: Calendar = Calendar.getInstance()
    val yearCalendar: Calendar = Calendar.getInstance()

    /**
     * bindEvent registers the item click on this adapter, so it must be assigned in initialize
     * before bindEvent runs.
     */
    lateinit var adapter: HrvResultAdapter

    var loadChartJob: Job? = null

    lateinit var loadService: LoadService<Any>

    private fun getDayStr(): String {
        return dayCalendar.timeInMillis.toPatternString("yyyy-MM-dd")
    }

    /**
     * The work is done on a copy, so moving to the first and then the last day of the week leaves
     * weekCalendar where the user put it. The range covers the whole week that holds the selected
     * date.
     */
    private fun getWeekStr(): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = weekCalendar.timeInMillis
        val minTimestamp = cal.setToMin(Calendar.DAY_OF_WEEK).timeInMillis
        val maxTimestamp = cal.setToMax(Calendar.DAY_OF_WEEK).timeInMillis
        return "${minTimestamp.toPatternString("yyyy-MM-dd")} ~ ${maxTimestamp.toPatternString("yyyy-MM-dd")}"
    }

    private fun getMonthStr(): String {
        return monthCalendar.toPatternString("yyyy-MM")
    }

    private fun getYearStr(): String {
        return yearCalendar.toPatternString("yyyy")
    }

    override fun initialize() {
        setAppBarTitle(R.string.hrv_title)
        setAppBarOptionButton(R.drawable.ic_info)
        adapter = HrvResultAdapter(this)
        findViewById<RecyclerView>(R.id.todayMeasureRecyclerView).adapter = adapter
        setHrvPeriodDataChartStyle(this,
            findViewById(R.id.nestedScrollView),
            *arrayOf<LineChart>(
                findViewById(R.id.chartDaily),
                findViewById(R.id.chartWeekly),
                findViewById(R.id.chartMonthly),
                findViewById(R.id.chartYearly)
            ))

        // Registering chartAndDataLayout means the placeholders replace only the charts and data.
        // The app bar and tabs stay usable.
        loadService = LoadSir.getDefault().register(findViewById<ConstraintLayout>(R.id.chartAndDataLayout))

        // Both placeholders set the same image and title. Only the no-content one also sets a
        // description.
        loadService.setCallBack(HealthDataNoContentCallback::class.java) { _, v ->
            v.findViewById<ImageView>(R.id.placeholderImage).setImageResource(R.mipmap.img_hrv_placeholder)
            v.findViewById<TextView>(R.id.title).setText(R.string.no_hrv_data)
            v.findViewById<TextView>(R.id.loadSirDesc).setText(R.string.hrv_data_no_enough)
            v.findViewById<TextView>(R.id.nextStep).setOnClickListener(HeartHrvDataActivityInitializeInvokeInlinedOnClickClosure1x1(this@HeartHrvDataActivity))
        }

        loadService.setCallBack(HealthDataNoDeviceCallback::class.java) { _, v ->
            v.findViewById<ImageView>(R.id.placeholderImage).setImageResource(R.mipmap.img_hrv_placeholder)
            v.findViewById<TextView>(R.id.title).setText(R.string.no_hrv_data)
            v.findViewById<TextView>(R.id.nextStep).setOnClickListener(HeartHrvDataActivityInitializeInvokeInlinedOnClickClosure2x1(this@HeartHrvDataActivity))
        }

        // 0 is what getLongExtra returns when the extra is missing, so the calendars stay at the
        // current time.
        if (latestDateWithData == 0L) {
            return
        }

        dayCalendar.timeInMillis = latestDateWithData
        weekCalendar.timeInMillis = latestDateWithData
        monthCalendar.timeInMillis = latestDateWithData
        yearCalendar.timeInMillis = latestDateWithData
    }

    override fun bindEvent() {
        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener { onBackPressedSupport() }
        findViewById<ImageView>(R.id.appBarRightButton).setOnClickListener {
            ShowWebActivity.loadUrl(this, "https://news.example/news/detail.html?articleDuid=ebad6bc8fa24452a9d9221ddd23b7f35")
        }

        // Only the chart whose index equals the tab position stays visible, which relies on the
        // container's children being in tab order. updateExtraInfo runs before onSetData so the
        // list and about section match the new tab before data loads.
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                findViewById<FrameLayout>(R.id.chartViewContainer).forEachIndexed { index, view ->
                    view.visibility = if (tab.position == index) View.VISIBLE else View.GONE
                }
                updateExtraInfo()
                onSetData()
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        findViewById<ImageView>(R.id.previousDate).setOnClickListener { this.previous() }
        findViewById<ImageView>(R.id.nextDate).setOnClickListener { this.next() }
        findViewById<TextView>(R.id.selectedDate).setOnClickListener { this.pickDate() }

        // The as? cast gives null when the entry carries no HRVMultiDaysItem, and setTouchInfo
        // then shows dashes. The four chart listeners differ only in the period string they pass.
        findViewById<LineChart>(R.id.chartDaily).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight?) {
                setTouchInfo(e.data as? HRVMultiDaysItem, "DAY")
            }

            override fun onNothingSelected() {
                setTouchInfo(null, "DAY")
            }
        })

        findViewById<LineChart>(R.id.chartWeekly).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight?) {
                setTouchInfo(e.data as? HRVMultiDaysItem, "WEEK")
            }

            override fun onNothingSelected() {
                setTouchInfo(null, "WEEK")
            }
        })

        findViewById<LineChart>(R.id.chartMonthly).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight?) {
                setTouchInfo(e.data as? HRVMultiDaysItem, "MONTH")
            }

            override fun onNothingSelected() {
                setTouchInfo(null, "MONTH")
            }
        })

        findViewById<LineChart>(R.id.chartYearly).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight?) {
                setTouchInfo(e.data as? HRVMultiDaysItem, "YEAR")
            }

            override fun onNothingSelected() {
                setTouchInfo(null, "YEAR")
            }
        })
        // The detail screen gets the clicked HRVResult under "arg1", the same key this screen uses
        // for its own first extra.
        adapter.setOnItemClickBlock { _, pos, _ ->
            Intent(this, HeartHrvSingleDetailActivity::class.java).also {
                it.putExtra("arg1", adapter.getItem(pos))
                startActivity(it)
            }
        }
    }

    /**
     * The has-history flag and whether the device supports HRV are both passed in. onSetData is
     * given as the block, so no fetch starts here directly.
     */
    override fun doExtra() {
        showCorrectLoadSir(loadService, hasHistoryData, DeviceConfigMMKV.isSupportHRV()) {
            onSetData()
        }
    }

    /**
     * Each branch sets the label, enables next only when the shown period is earlier than the
     * current one, and fetches that period. Tabs from 3 upward all fall into the year branch.
     */
    fun onSetData() {
        when (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition) {
            0 -> {
                findViewById<TextView>(R.id.selectedDate).text = getDayStr()
                // Both dates become yyyyMMdd integers, so the comparison ignores the time of day.
                // A selected day ending in ...04 against today ending in ...05 enables next, and
                // equal values disable it.
                findViewById<ImageView>(R.id.nextDate).isEnabled = (nowCalendar.toPatternString("yyyyMMdd")).toInt() > (dayCalendar.toPatternString("yyyyMMdd")).toInt()
                this.fetchDailyData()
            }
            1 -> {
                findViewById<TextView>(R.id.selectedDate).text = getWeekStr()
                // Weeks are compared by their first day, taken on clones, so a week spanning two
                // months is one week whichever day the calendar holds.
                findViewById<ImageView>(R.id.nextDate).isEnabled = (nowCalendar.clone() as Calendar).setToMin(Calendar.DAY_OF_WEEK).timeInMillis > (weekCalendar.clone() as Calendar).setToMin(Calendar.DAY_OF_WEEK).timeInMillis
                this.fetchMultiDaysData("WEEK")
            }
            2 -> {
                findViewById<TextView>(R.id.selectedDate).text = getMonthStr()
                // The same integer trick works at month level. A month is earlier exactly when its
                // six-digit yyyyMM number is smaller, even across a year boundary, because the
                // year digits lead.
                findViewById<ImageView>(R.id.nextDate).isEnabled = (nowCalendar.toPatternString("yyyyMM")).toInt() > (monthCalendar.toPatternString("yyyyMM")).toInt()
                this.fetchMultiDaysData("MONTH")
            }
            else -> {
                findViewById<TextView>(R.id.selectedDate).text = getYearStr()
                // Only the calendar year is compared, so next stays enabled until the selected
                // year reaches the current one.
                findViewById<ImageView>(R.id.nextDate).isEnabled = nowCalendar.getYear() > yearCalendar.getYear()
                this.fetchMultiDaysData("YEAR")
            }
        }
        // A disabled button is drawn at half opacity. It is still visible but cannot be clicked.
        findViewById<ImageView>(R.id.nextDate).apply {
            alpha = if (isEnabled) 1f else 0.5f
        }
    }

    /**
     * A null item resets both fields to dashes. The year chart formats the point time with a
     * localized pattern from resources, and every other period uses month/day.
     */
    fun setTouchInfo(item: HRVMultiDaysItem?, timeType: String) {
        findViewById<TextView>(R.id.subModuleData1).text = item?.hrv?.round() ?: "--"
        findViewById<TextView>(R.id.dataPointTime).text = if (item == null) {
            "--:--"
        } else {
            when(timeType) {
                "YEAR" -> item.time.toPatternString(forString(R.string.mm_date_format))
                else -> item.time.toPatternString("MM/dd")
            }
        }
    }

    /**
     * The day tab shows the day's measurement list and hides the HRV explanation, and other tabs
     * do the reverse. The title is made visible only for other tabs, so on the day tab it keeps
     * whatever visibility the layout gives it.
     */
    private fun updateExtraInfo() {
        val isDay = (findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition == 0)
        findViewById<RecyclerView>(R.id.todayMeasureRecyclerView).visibility = if (isDay) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.aboutHrv).visibility = if (isDay) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.aboutTitle).setText(if (isDay) R.string.measure_data_of_day else R.string.about_hrv)
        if (!isDay) {
            findViewById<TextView>(R.id.aboutTitle).visible()
        }
    }
}
