/*
 * Shows one year of glycated hemoglobin statistics for the selected family member: a scatter chart
 * of readings, a pie chart and the year's lowest and highest values with trend markers. The shared
 * yearCalendar holds the year on show. Previous and next buttons shift it and call refreshContent,
 * which redraws the header and then fetches "/hemog/year/statistics" for that year. Touching a
 * chart point shows its time and value. Returning from the input screen with RESULT_OK also
 * refreshes.
 */
package com.zenvolix.xintai.module.data.bs

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.entity.GHbHisItem
import com.zenvolix.xintai.entity.GHbStatistics
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.ResultBodyDataParser
import com.zenvolix.xintai.network.getRequest
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.fillGHbPieChartData
import com.zenvolix.xintai.tools.fillGHbYearsChartData
import com.zenvolix.xintai.tools.setGHbPieChartStyle
import com.zenvolix.xintai.tools.setGHbYearsChartStyle
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jstudio.jkit.getYear
import com.jstudio.jkit.setCompoundDrawable
import com.jstudio.jkit.toPatternString

import java.util.Calendar

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import rxhttp.toParser
import rxhttp.tryAwait

class GHbDataActivity : CommonActivity() {

    override fun setViewLayout() = R.layout.activity_glycated_hemoglobin_data

    /**
     * A value of 0 means no date was passed, and initialize then leaves yearCalendar on the
     * current year.
     */
    private val latestDateWithData by lazy { intent.getLongExtra("arg1", 0L) }

    /**
     * nowCalendar is fixed when the activity is created and serves only as the upper bound for
     * forward navigation; yearCalendar is the one the buttons move.
     */
    private val nowCalendar = Calendar.getInstance()
    private val yearCalendar = Calendar.getInstance()

    // anomaly status -> trend marker drawable
    private val markerMap = hashMapOf(
        0 to R.drawable.ic_decrease,
        1 to null,
        2 to R.drawable.ic_increase
    )

    /**
     * Registered as a property initializer so registration happens before the activity starts.
     * Cancelled or failed input leaves the screen untouched.
     */
    private val inputGHbResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != RESULT_OK) return@registerForActivityResult
            refreshContent()
        }

    override fun initialize() {
        setAppBarTitle(R.string.glycated_hemoglobin_statistic)
        setGHbYearsChartStyle(this, findViewById(R.id.chartYearly), findViewById(R.id.nestedScrollView))
        setGHbPieChartStyle(this, findViewById(R.id.gHbDataPieChart))

        // Without a passed date, the current year from Calendar.getInstance() stays selected.
        if (latestDateWithData == 0L) return
        yearCalendar.timeInMillis = latestDateWithData
    }

    override fun bindEvent() {

        findViewById<ImageView>(R.id.appBarLeftButton).setOnClickListener {
            onBackPressedSupport()
        }

        findViewById<ScatterChart>(R.id.chartYearly).setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight?) {
                // Entries whose data is not a GHbHisItem fall to null, which clears the touch info
                // just as deselection does.
                setTouchInfo(e.data as? GHbHisItem)
            }

            override fun onNothingSelected() {
                setTouchInfo(null)
            }
        })
        findViewById<ImageView>(R.id.previousDate).setOnClickListener {
            // Moving back is unbounded; only the next button is limited, by refreshContent.
            yearCalendar.add(Calendar.YEAR, -1)
            refreshContent()
        }
        findViewById<ImageView>(R.id.nextDate).setOnClickListener {
            yearCalendar.add(Calendar.YEAR, 1)
            refreshContent()
        }

        //添加糖化血红蛋白
        findViewById<FrameLayout>(R.id.inputGHb).setOnClickListener {
            inputGHbResult.launch(Intent(this, InputGHbDataActivity::class.java))
        }

        findViewById<FrameLayout>(R.id.gHbHistory).setOnClickListener {
            startActivity(Intent(this, GHbDataHistoryActivity::class.java))
        }
    }

    override fun doExtra() {
        refreshContent()
    }

    /**
     * With null, the time text is cleared and the value shows "--".
     */
    private fun setTouchInfo(gHb: GHbHisItem?) {
        findViewById<TextView>(R.id.dataPointTime).text =
            gHb?.recordTimeInMillis?.toPatternString("MM-dd HH:mm")
        findViewById<TextView>(R.id.subModuleData1).text = gHb?.ghb?.toString() ?: "--"
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun fetchYearData() {

        // With no selected family member, nothing is requested and the header set by
        // refreshContent stays as is.
        val selectedFamilyId = UserConfigMMKV.selectedFamilyId ?: return

        runTask(
            {
                val year = getRequest(
                    "/hemog/year/statistics", hashMapOf(
                        "uid" to selectedFamilyId,
                        "year" to yearCalendar.getYear()
                    )
                ).toParser(ResultBodyDataParser<GHbStatistics>(typeOf<GHbStatistics>().javaType))
                    .tryAwait()

                // No parsed result hides the statistics block and clears the chart so the previous
                // year's data is not left showing.
                if (year == null) {
                    findViewById<ScatterChart>(R.id.chartYearly).clear()
                    findViewById<LinearLayout>(R.id.statisticLayout).visibility = View.GONE
                    setTouchInfo(null)
                } else {
                    findViewById<LinearLayout>(R.id.statisticLayout).visibility = View.VISIBLE
                    year.run {
                        // Sorts in place by record time, ascending, so lastOrNull below picks the
                        // most recent reading as the initial touch info.
                        gHbList.run { if (size > 1) sortBy { it.recordTimeInMillis } }
                        fillGHbYearsChartData(
                            this@GHbDataActivity, gHbList,
                            findViewById(R.id.chartYearly)
                        )
                        setTouchInfo(gHbList.lastOrNull())

                        fillGHbPieChartData(year, findViewById(R.id.gHbDataPieChart))

                        findViewById<TextView>(R.id.minGHb).text = "$lowestGhb"
                        findViewById<TextView>(R.id.maxGHb).text = "$highestGhb"

                        // Status 0 gets the decrease icon, 2 the increase icon, and 1 or any
                        // unmapped status gets null, meaning no marker.
                        findViewById<TextView>(R.id.minGHb).setCompoundDrawable(
                            markerMap[year.lowestGhbStatus]
                        )
                        findViewById<TextView>(R.id.maxGHb).setCompoundDrawable(
                            markerMap[year.highestGhbStatus]
                        )
                    }
                }
            },
            null,
            onStart = { showProgressDialog(R.string.loading) },
            onFinally = { dismissProgressDialog() }
        )
    }

    private fun refreshContent() {
        // Next is enabled only while the selected year is before the current one, so equal years
        // disable it and the user cannot page into future years.
        findViewById<ImageView>(R.id.nextDate).isEnabled =
            nowCalendar.getYear() > yearCalendar.getYear()
        findViewById<TextView>(R.id.selectedDate).text =
            "${yearCalendar.getYear()}"
        // The year fills the point time as a placeholder until the fetch sets real touch info.
        findViewById<TextView>(R.id.dataPointTime).text =
            "${yearCalendar.getYear()}"

        // Runs after the header update, with a progress dialog shown for the duration of the
        // request.
        fetchYearData()
    }
}
