// Synthetic view properties for layout activity_sleep_duration_data, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_sleep_duration_data

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.google.android.material.tabs.TabLayout
import com.zenvolix.xintai.R

val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.chartAndDataLayout get() = findViewById<ConstraintLayout>(R.id.chartAndDataLayout)!!
val Fragment.chartAndDataLayout get() = requireView().findViewById<ConstraintLayout>(R.id.chartAndDataLayout)!!
val Activity.chartMonthly get() = findViewById<BarChart>(R.id.chartMonthly)!!
val Fragment.chartMonthly get() = requireView().findViewById<BarChart>(R.id.chartMonthly)!!
val Activity.chartViewContainer get() = findViewById<FrameLayout>(R.id.chartViewContainer)!!
val Fragment.chartViewContainer get() = requireView().findViewById<FrameLayout>(R.id.chartViewContainer)!!
val Activity.chartWeekly get() = findViewById<BarChart>(R.id.chartWeekly)!!
val Fragment.chartWeekly get() = requireView().findViewById<BarChart>(R.id.chartWeekly)!!
val Activity.chartYearly get() = findViewById<BarChart>(R.id.chartYearly)!!
val Fragment.chartYearly get() = requireView().findViewById<BarChart>(R.id.chartYearly)!!
val Activity.dataPointTime get() = findViewById<TextView>(R.id.dataPointTime)!!
val Fragment.dataPointTime get() = requireView().findViewById<TextView>(R.id.dataPointTime)!!
val Activity.nextDate get() = findViewById<ImageView>(R.id.nextDate)!!
val Fragment.nextDate get() = requireView().findViewById<ImageView>(R.id.nextDate)!!
val Activity.previousDate get() = findViewById<ImageView>(R.id.previousDate)!!
val Fragment.previousDate get() = requireView().findViewById<ImageView>(R.id.previousDate)!!
val Activity.scrollView get() = findViewById<NestedScrollView>(R.id.scrollView)!!
val Fragment.scrollView get() = requireView().findViewById<NestedScrollView>(R.id.scrollView)!!
val Activity.selectedDate get() = findViewById<TextView>(R.id.selectedDate)!!
val Fragment.selectedDate get() = requireView().findViewById<TextView>(R.id.selectedDate)!!
val Activity.sleepDataList get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.sleepDataList)!!
val Fragment.sleepDataList get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.sleepDataList)!!
val Activity.sleepingDataPieChart get() = findViewById<PieChart>(R.id.sleepingDataPieChart)!!
val Fragment.sleepingDataPieChart get() = requireView().findViewById<PieChart>(R.id.sleepingDataPieChart)!!
val Activity.subModuleData1 get() = findViewById<TextView>(R.id.subModuleData1)!!
val Fragment.subModuleData1 get() = requireView().findViewById<TextView>(R.id.subModuleData1)!!
val Activity.subModuleData2 get() = findViewById<TextView>(R.id.subModuleData2)!!
val Fragment.subModuleData2 get() = requireView().findViewById<TextView>(R.id.subModuleData2)!!
val Activity.subModuleData3 get() = findViewById<TextView>(R.id.subModuleData3)!!
val Fragment.subModuleData3 get() = requireView().findViewById<TextView>(R.id.subModuleData3)!!
val Activity.subModuleData4 get() = findViewById<TextView>(R.id.subModuleData4)!!
val Fragment.subModuleData4 get() = requireView().findViewById<TextView>(R.id.subModuleData4)!!
val Activity.tabLayout get() = findViewById<TabLayout>(R.id.tabLayout)!!
val Fragment.tabLayout get() = requireView().findViewById<TabLayout>(R.id.tabLayout)!!
