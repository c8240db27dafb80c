// Synthetic view properties for layout activity_max_oxygen_uptake, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_max_oxygen_uptake

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val Fragment.appBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarLeftButton)
val Activity.chartMonthly: com.github.mikephil.charting.charts.BarChart get() = findViewById(R.id.chartMonthly)
val Fragment.chartMonthly: com.github.mikephil.charting.charts.BarChart get() = requireView().findViewById(R.id.chartMonthly)
val Activity.chartTitle: android.widget.TextView get() = findViewById(R.id.chartTitle)
val Fragment.chartTitle: android.widget.TextView get() = requireView().findViewById(R.id.chartTitle)
val Activity.chartValue: android.widget.TextView get() = findViewById(R.id.chartValue)
val Fragment.chartValue: android.widget.TextView get() = requireView().findViewById(R.id.chartValue)
val Activity.chartViewContainer: android.widget.FrameLayout get() = findViewById(R.id.chartViewContainer)
val Fragment.chartViewContainer: android.widget.FrameLayout get() = requireView().findViewById(R.id.chartViewContainer)
val Activity.chartWeekly: com.github.mikephil.charting.charts.BarChart get() = findViewById(R.id.chartWeekly)
val Fragment.chartWeekly: com.github.mikephil.charting.charts.BarChart get() = requireView().findViewById(R.id.chartWeekly)
val Activity.chartYearly: com.github.mikephil.charting.charts.BarChart get() = findViewById(R.id.chartYearly)
val Fragment.chartYearly: com.github.mikephil.charting.charts.BarChart get() = requireView().findViewById(R.id.chartYearly)
val Activity.evaluateSport: android.widget.TextView get() = findViewById(R.id.evaluateSport)
val Fragment.evaluateSport: android.widget.TextView get() = requireView().findViewById(R.id.evaluateSport)
val Activity.labelTextView: android.widget.TextView get() = findViewById(R.id.labelTextView)
val Fragment.labelTextView: android.widget.TextView get() = requireView().findViewById(R.id.labelTextView)
val Activity.nestedScrollView: androidx.core.widget.NestedScrollView get() = findViewById(R.id.nestedScrollView)
val Fragment.nestedScrollView: androidx.core.widget.NestedScrollView get() = requireView().findViewById(R.id.nestedScrollView)
val Activity.nextDate: android.widget.ImageView get() = findViewById(R.id.nextDate)
val Fragment.nextDate: android.widget.ImageView get() = requireView().findViewById(R.id.nextDate)
val Activity.previousDate: android.widget.ImageView get() = findViewById(R.id.previousDate)
val Fragment.previousDate: android.widget.ImageView get() = requireView().findViewById(R.id.previousDate)
val Activity.selectedDate: android.widget.TextView get() = findViewById(R.id.selectedDate)
val Fragment.selectedDate: android.widget.TextView get() = requireView().findViewById(R.id.selectedDate)
val Activity.tabLayout: com.google.android.material.tabs.TabLayout get() = findViewById(R.id.tabLayout)
val Fragment.tabLayout: com.google.android.material.tabs.TabLayout get() = requireView().findViewById(R.id.tabLayout)
val Activity.text: android.view.View get() = findViewById(R.id.text)
val Fragment.text: android.view.View get() = requireView().findViewById(R.id.text)
val Activity.vo2MaxRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.vo2MaxRecyclerView)
val Fragment.vo2MaxRecyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.vo2MaxRecyclerView)
