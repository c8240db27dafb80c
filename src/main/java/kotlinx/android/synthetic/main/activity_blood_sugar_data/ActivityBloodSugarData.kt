// Synthetic view properties for layout activity_blood_sugar_data, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_blood_sugar_data

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.contrarywind.view.WheelView
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.charts.ScatterChart
import com.google.android.material.tabs.TabLayout
import com.zenvolix.xintai.R

val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.bloodSugarDataPieChart get() = findViewById<PieChart>(R.id.bloodSugarDataPieChart)!!
val Fragment.bloodSugarDataPieChart get() = requireView().findViewById<PieChart>(R.id.bloodSugarDataPieChart)!!
val Activity.bloodSugarHistory get() = findViewById<FrameLayout>(R.id.bloodSugarHistory)!!
val Fragment.bloodSugarHistory get() = requireView().findViewById<FrameLayout>(R.id.bloodSugarHistory)!!
val Activity.chartLoadingLayout get() = findViewById<android.view.View>(R.id.chartLoadingLayout)!!
val Fragment.chartLoadingLayout get() = requireView().findViewById<android.view.View>(R.id.chartLoadingLayout)!!
val Activity.chartMonthly get() = findViewById<ScatterChart>(R.id.chartMonthly)!!
val Fragment.chartMonthly get() = requireView().findViewById<ScatterChart>(R.id.chartMonthly)!!
val Activity.chartViewContainer get() = findViewById<FrameLayout>(R.id.chartViewContainer)!!
val Fragment.chartViewContainer get() = requireView().findViewById<FrameLayout>(R.id.chartViewContainer)!!
val Activity.chartWeekly get() = findViewById<ScatterChart>(R.id.chartWeekly)!!
val Fragment.chartWeekly get() = requireView().findViewById<ScatterChart>(R.id.chartWeekly)!!
val Activity.chartYearly get() = findViewById<ScatterChart>(R.id.chartYearly)!!
val Fragment.chartYearly get() = requireView().findViewById<ScatterChart>(R.id.chartYearly)!!
val Activity.dataPointTime get() = findViewById<TextView>(R.id.dataPointTime)!!
val Fragment.dataPointTime get() = requireView().findViewById<TextView>(R.id.dataPointTime)!!
val Activity.day get() = findViewById<WheelView>(R.id.day)!!
val Fragment.day get() = requireView().findViewById<WheelView>(R.id.day)!!
val Activity.inputBloodSugar get() = findViewById<FrameLayout>(R.id.inputBloodSugar)!!
val Fragment.inputBloodSugar get() = requireView().findViewById<FrameLayout>(R.id.inputBloodSugar)!!
val Activity.maxBloodSugar get() = findViewById<TextView>(R.id.maxBloodSugar)!!
val Fragment.maxBloodSugar get() = requireView().findViewById<TextView>(R.id.maxBloodSugar)!!
val Activity.maxMarker get() = findViewById<TextView>(R.id.maxMarker)!!
val Fragment.maxMarker get() = requireView().findViewById<TextView>(R.id.maxMarker)!!
val Activity.minBloodSugar get() = findViewById<TextView>(R.id.minBloodSugar)!!
val Fragment.minBloodSugar get() = requireView().findViewById<TextView>(R.id.minBloodSugar)!!
val Activity.minMarker get() = findViewById<TextView>(R.id.minMarker)!!
val Fragment.minMarker get() = requireView().findViewById<TextView>(R.id.minMarker)!!
val Activity.month get() = findViewById<WheelView>(R.id.month)!!
val Fragment.month get() = requireView().findViewById<WheelView>(R.id.month)!!
val Activity.nestedScrollView get() = findViewById<NestedScrollView>(R.id.nestedScrollView)!!
val Fragment.nestedScrollView get() = requireView().findViewById<NestedScrollView>(R.id.nestedScrollView)!!
val Activity.nextDate get() = findViewById<ImageView>(R.id.nextDate)!!
val Fragment.nextDate get() = requireView().findViewById<ImageView>(R.id.nextDate)!!
val Activity.normalBloodSugarRangeHint get() = findViewById<TextView>(R.id.normalBloodSugarRangeHint)!!
val Fragment.normalBloodSugarRangeHint get() = requireView().findViewById<TextView>(R.id.normalBloodSugarRangeHint)!!
val Activity.period get() = findViewById<TextView>(R.id.period)!!
val Fragment.period get() = requireView().findViewById<TextView>(R.id.period)!!
val Activity.previousDate get() = findViewById<ImageView>(R.id.previousDate)!!
val Fragment.previousDate get() = requireView().findViewById<ImageView>(R.id.previousDate)!!
val Activity.resultContent get() = findViewById<TextView>(R.id.resultContent)!!
val Fragment.resultContent get() = requireView().findViewById<TextView>(R.id.resultContent)!!
val Activity.selectedDate get() = findViewById<TextView>(R.id.selectedDate)!!
val Fragment.selectedDate get() = requireView().findViewById<TextView>(R.id.selectedDate)!!
val Activity.statisticLayout get() = findViewById<LinearLayout>(R.id.statisticLayout)!!
val Fragment.statisticLayout get() = requireView().findViewById<LinearLayout>(R.id.statisticLayout)!!
val Activity.subModuleData1 get() = findViewById<TextView>(R.id.subModuleData1)!!
val Fragment.subModuleData1 get() = requireView().findViewById<TextView>(R.id.subModuleData1)!!
val Activity.tabLayout get() = findViewById<TabLayout>(R.id.tabLayout)!!
val Fragment.tabLayout get() = requireView().findViewById<TabLayout>(R.id.tabLayout)!!
val Activity.year get() = findViewById<WheelView>(R.id.year)!!
val Fragment.year get() = requireView().findViewById<WheelView>(R.id.year)!!
