// Synthetic view properties for layout activity_spo2h_data_summary, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_spo2h_data_summary

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.tabs.TabLayout
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.day get() = itemView.findViewById<WheelView>(R.id.day)!!
val RecyclerView.ViewHolder.month get() = itemView.findViewById<WheelView>(R.id.month)!!
val RecyclerView.ViewHolder.year get() = itemView.findViewById<WheelView>(R.id.year)!!
val Activity.chartDaily get() = findViewById<BarChart>(R.id.chartDaily)!!
val Fragment.chartDaily get() = requireView().findViewById<BarChart>(R.id.chartDaily)!!
val Activity.chartLoadingLayout get() = findViewById<android.view.View>(R.id.chartLoadingLayout)!!
val Fragment.chartLoadingLayout get() = requireView().findViewById<android.view.View>(R.id.chartLoadingLayout)!!
val Activity.chartMonthly get() = findViewById<CandleStickChart>(R.id.chartMonthly)!!
val Fragment.chartMonthly get() = requireView().findViewById<CandleStickChart>(R.id.chartMonthly)!!
val Activity.chartWeekly get() = findViewById<CandleStickChart>(R.id.chartWeekly)!!
val Fragment.chartWeekly get() = requireView().findViewById<CandleStickChart>(R.id.chartWeekly)!!
val Activity.chartYearly get() = findViewById<CandleStickChart>(R.id.chartYearly)!!
val Fragment.chartYearly get() = requireView().findViewById<CandleStickChart>(R.id.chartYearly)!!
val Activity.monitorTitle get() = findViewById<TextView>(R.id.monitorTitle)!!
val Fragment.monitorTitle get() = requireView().findViewById<TextView>(R.id.monitorTitle)!!
val Activity.noDataTip get() = findViewById<TextView>(R.id.noDataTip)!!
val Fragment.noDataTip get() = requireView().findViewById<TextView>(R.id.noDataTip)!!
val Activity.normalTemperatureRangeHint get() = findViewById<LinearLayout>(R.id.normalTemperatureRangeHint)!!
val Fragment.normalTemperatureRangeHint get() = requireView().findViewById<LinearLayout>(R.id.normalTemperatureRangeHint)!!
val Activity.spo2hPieChart get() = findViewById<PieChart>(R.id.spo2hPieChart)!!
val Fragment.spo2hPieChart get() = requireView().findViewById<PieChart>(R.id.spo2hPieChart)!!
val Activity.statisticLayout get() = findViewById<ConstraintLayout>(R.id.statisticLayout)!!
val Fragment.statisticLayout get() = requireView().findViewById<ConstraintLayout>(R.id.statisticLayout)!!
val Activity.tabLayout get() = findViewById<TabLayout>(R.id.tabLayout)!!
val Fragment.tabLayout get() = requireView().findViewById<TabLayout>(R.id.tabLayout)!!
val Activity.tipAbnormalSpo2hRange get() = findViewById<TextView>(R.id.tipAbnormalSpo2hRange)!!
val Fragment.tipAbnormalSpo2hRange get() = requireView().findViewById<TextView>(R.id.tipAbnormalSpo2hRange)!!
val Activity.tipNormalSpo2hRange get() = findViewById<TextView>(R.id.tipNormalSpo2hRange)!!
val Fragment.tipNormalSpo2hRange get() = requireView().findViewById<TextView>(R.id.tipNormalSpo2hRange)!!
val Activity.toFullscreen get() = findViewById<ImageView>(R.id.toFullscreen)!!
val Fragment.toFullscreen get() = requireView().findViewById<ImageView>(R.id.toFullscreen)!!
