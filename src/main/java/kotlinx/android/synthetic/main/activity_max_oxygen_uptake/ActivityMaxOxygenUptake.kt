// Synthetic view properties for layout activity_max_oxygen_uptake, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_max_oxygen_uptake

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.tabs.TabLayout
import com.zenvolix.xintai.R

val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.chartMonthly get() = findViewById<BarChart>(R.id.chartMonthly)!!
val Fragment.chartMonthly get() = requireView().findViewById<BarChart>(R.id.chartMonthly)!!
val Activity.chartTitle get() = findViewById<TextView>(R.id.chartTitle)!!
val Fragment.chartTitle get() = requireView().findViewById<TextView>(R.id.chartTitle)!!
val Activity.chartValue get() = findViewById<TextView>(R.id.chartValue)!!
val Fragment.chartValue get() = requireView().findViewById<TextView>(R.id.chartValue)!!
val Activity.chartViewContainer get() = findViewById<FrameLayout>(R.id.chartViewContainer)!!
val Fragment.chartViewContainer get() = requireView().findViewById<FrameLayout>(R.id.chartViewContainer)!!
val Activity.chartWeekly get() = findViewById<BarChart>(R.id.chartWeekly)!!
val Fragment.chartWeekly get() = requireView().findViewById<BarChart>(R.id.chartWeekly)!!
val Activity.chartYearly get() = findViewById<BarChart>(R.id.chartYearly)!!
val Fragment.chartYearly get() = requireView().findViewById<BarChart>(R.id.chartYearly)!!
val Activity.evaluateSport get() = findViewById<TextView>(R.id.evaluateSport)!!
val Fragment.evaluateSport get() = requireView().findViewById<TextView>(R.id.evaluateSport)!!
val Activity.labelTextView get() = findViewById<TextView>(R.id.labelTextView)!!
val Fragment.labelTextView get() = requireView().findViewById<TextView>(R.id.labelTextView)!!
val Activity.nestedScrollView get() = findViewById<NestedScrollView>(R.id.nestedScrollView)!!
val Fragment.nestedScrollView get() = requireView().findViewById<NestedScrollView>(R.id.nestedScrollView)!!
val Activity.nextDate get() = findViewById<ImageView>(R.id.nextDate)!!
val Fragment.nextDate get() = requireView().findViewById<ImageView>(R.id.nextDate)!!
val Activity.previousDate get() = findViewById<ImageView>(R.id.previousDate)!!
val Fragment.previousDate get() = requireView().findViewById<ImageView>(R.id.previousDate)!!
val Activity.selectedDate get() = findViewById<TextView>(R.id.selectedDate)!!
val Fragment.selectedDate get() = requireView().findViewById<TextView>(R.id.selectedDate)!!
val Activity.tabLayout get() = findViewById<TabLayout>(R.id.tabLayout)!!
val Fragment.tabLayout get() = requireView().findViewById<TabLayout>(R.id.tabLayout)!!
val Activity.text get() = findViewById<android.view.View>(R.id.text)!!
val Fragment.text get() = requireView().findViewById<android.view.View>(R.id.text)!!
val Activity.vo2MaxRecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.vo2MaxRecyclerView)!!
val Fragment.vo2MaxRecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.vo2MaxRecyclerView)!!
