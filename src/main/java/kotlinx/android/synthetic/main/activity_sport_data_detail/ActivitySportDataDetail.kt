// Synthetic view properties for layout activity_sport_data_detail, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_sport_data_detail

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.tabs.TabLayout
import com.zenvolix.xintai.R

val Activity.chartMonthly get() = findViewById<BarChart>(R.id.chartMonthly)!!
val Fragment.chartMonthly get() = requireView().findViewById<BarChart>(R.id.chartMonthly)!!
val Activity.chartViewContainer get() = findViewById<FrameLayout>(R.id.chartViewContainer)!!
val Fragment.chartViewContainer get() = requireView().findViewById<FrameLayout>(R.id.chartViewContainer)!!
val Activity.chartWeekly get() = findViewById<BarChart>(R.id.chartWeekly)!!
val Fragment.chartWeekly get() = requireView().findViewById<BarChart>(R.id.chartWeekly)!!
val Activity.chartYearly get() = findViewById<BarChart>(R.id.chartYearly)!!
val Fragment.chartYearly get() = requireView().findViewById<BarChart>(R.id.chartYearly)!!
val Activity.dataFromTip get() = findViewById<TextView>(R.id.dataFromTip)!!
val Fragment.dataFromTip get() = requireView().findViewById<TextView>(R.id.dataFromTip)!!
val Activity.dataPointTime get() = findViewById<TextView>(R.id.dataPointTime)!!
val Fragment.dataPointTime get() = requireView().findViewById<TextView>(R.id.dataPointTime)!!
val Activity.editTarget get() = findViewById<TextView>(R.id.editTarget)!!
val Fragment.editTarget get() = requireView().findViewById<TextView>(R.id.editTarget)!!
val Activity.nestedScrollView get() = findViewById<NestedScrollView>(R.id.nestedScrollView)!!
val Fragment.nestedScrollView get() = requireView().findViewById<NestedScrollView>(R.id.nestedScrollView)!!
val Activity.nextDate get() = findViewById<ImageView>(R.id.nextDate)!!
val Fragment.nextDate get() = requireView().findViewById<ImageView>(R.id.nextDate)!!
val Activity.previousDate get() = findViewById<ImageView>(R.id.previousDate)!!
val Fragment.previousDate get() = requireView().findViewById<ImageView>(R.id.previousDate)!!
val Activity.selectedDate get() = findViewById<TextView>(R.id.selectedDate)!!
val Fragment.selectedDate get() = requireView().findViewById<TextView>(R.id.selectedDate)!!
val Activity.sportDataList get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.sportDataList)!!
val Fragment.sportDataList get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.sportDataList)!!
val Activity.subModuleData1 get() = findViewById<TextView>(R.id.subModuleData1)!!
val Fragment.subModuleData1 get() = requireView().findViewById<TextView>(R.id.subModuleData1)!!
val Activity.subModuleData2 get() = findViewById<TextView>(R.id.subModuleData2)!!
val Fragment.subModuleData2 get() = requireView().findViewById<TextView>(R.id.subModuleData2)!!
val Activity.tabLayout get() = findViewById<TabLayout>(R.id.tabLayout)!!
val Fragment.tabLayout get() = requireView().findViewById<TabLayout>(R.id.tabLayout)!!
val Activity.targetGroup get() = findViewById<Group>(R.id.targetGroup)!!
val Fragment.targetGroup get() = requireView().findViewById<Group>(R.id.targetGroup)!!
