// Synthetic view properties for layout activity_heart_rate_data, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_heart_rate_data

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.tabs.TabLayout
import com.zenvolix.xintai.R

val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.appBarRightButton get() = findViewById<ImageView>(R.id.appBarRightButton)!!
val Fragment.appBarRightButton get() = requireView().findViewById<ImageView>(R.id.appBarRightButton)!!
val Activity.chartAndDataLayout get() = findViewById<ConstraintLayout>(R.id.chartAndDataLayout)!!
val Fragment.chartAndDataLayout get() = requireView().findViewById<ConstraintLayout>(R.id.chartAndDataLayout)!!
val Activity.chartDaily get() = findViewById<LineChart>(R.id.chartDaily)!!
val Fragment.chartDaily get() = requireView().findViewById<LineChart>(R.id.chartDaily)!!
val Activity.chartMonthly get() = findViewById<CandleStickChart>(R.id.chartMonthly)!!
val Fragment.chartMonthly get() = requireView().findViewById<CandleStickChart>(R.id.chartMonthly)!!
val Activity.chartViewContainer get() = findViewById<FrameLayout>(R.id.chartViewContainer)!!
val Fragment.chartViewContainer get() = requireView().findViewById<FrameLayout>(R.id.chartViewContainer)!!
val Activity.chartWeekly get() = findViewById<CandleStickChart>(R.id.chartWeekly)!!
val Fragment.chartWeekly get() = requireView().findViewById<CandleStickChart>(R.id.chartWeekly)!!
val Activity.chartYearly get() = findViewById<CandleStickChart>(R.id.chartYearly)!!
val Fragment.chartYearly get() = requireView().findViewById<CandleStickChart>(R.id.chartYearly)!!
val Activity.dailyAverageTip get() = findViewById<TextView>(R.id.dailyAverageTip)!!
val Fragment.dailyAverageTip get() = requireView().findViewById<TextView>(R.id.dailyAverageTip)!!
val Activity.dataPointTime get() = findViewById<TextView>(R.id.dataPointTime)!!
val Fragment.dataPointTime get() = requireView().findViewById<TextView>(R.id.dataPointTime)!!
val Activity.heartDataList get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.heartDataList)!!
val Fragment.heartDataList get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.heartDataList)!!
val Activity.nestedScrollView get() = findViewById<NestedScrollView>(R.id.nestedScrollView)!!
val Fragment.nestedScrollView get() = requireView().findViewById<NestedScrollView>(R.id.nestedScrollView)!!
val Activity.nextDate get() = findViewById<ImageView>(R.id.nextDate)!!
val Fragment.nextDate get() = requireView().findViewById<ImageView>(R.id.nextDate)!!
val Activity.previousDate get() = findViewById<ImageView>(R.id.previousDate)!!
val Fragment.previousDate get() = requireView().findViewById<ImageView>(R.id.previousDate)!!
val Activity.selectedDate get() = findViewById<TextView>(R.id.selectedDate)!!
val Fragment.selectedDate get() = requireView().findViewById<TextView>(R.id.selectedDate)!!
val Activity.subModuleData1 get() = findViewById<TextView>(R.id.subModuleData1)!!
val Fragment.subModuleData1 get() = requireView().findViewById<TextView>(R.id.subModuleData1)!!
val Activity.tabLayout get() = findViewById<TabLayout>(R.id.tabLayout)!!
val Fragment.tabLayout get() = requireView().findViewById<TabLayout>(R.id.tabLayout)!!
val Activity.toFullscreen get() = findViewById<ImageView>(R.id.toFullscreen)!!
val Fragment.toFullscreen get() = requireView().findViewById<ImageView>(R.id.toFullscreen)!!
