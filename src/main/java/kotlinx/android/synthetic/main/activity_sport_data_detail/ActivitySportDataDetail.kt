// Synthetic view properties for layout activity_sport_data_detail, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_sport_data_detail

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.chartMonthly: com.github.mikephil.charting.charts.BarChart get() = findViewById(R.id.chartMonthly)
val Fragment.chartMonthly: com.github.mikephil.charting.charts.BarChart get() = requireView().findViewById(R.id.chartMonthly)
val Activity.chartViewContainer: android.widget.FrameLayout get() = findViewById(R.id.chartViewContainer)
val Fragment.chartViewContainer: android.widget.FrameLayout get() = requireView().findViewById(R.id.chartViewContainer)
val Activity.chartWeekly: com.github.mikephil.charting.charts.BarChart get() = findViewById(R.id.chartWeekly)
val Fragment.chartWeekly: com.github.mikephil.charting.charts.BarChart get() = requireView().findViewById(R.id.chartWeekly)
val Activity.chartYearly: com.github.mikephil.charting.charts.BarChart get() = findViewById(R.id.chartYearly)
val Fragment.chartYearly: com.github.mikephil.charting.charts.BarChart get() = requireView().findViewById(R.id.chartYearly)
val Activity.dataFromTip: android.widget.TextView get() = findViewById(R.id.dataFromTip)
val Fragment.dataFromTip: android.widget.TextView get() = requireView().findViewById(R.id.dataFromTip)
val Activity.dataPointTime: android.widget.TextView get() = findViewById(R.id.dataPointTime)
val Fragment.dataPointTime: android.widget.TextView get() = requireView().findViewById(R.id.dataPointTime)
val Activity.editTarget: android.widget.TextView get() = findViewById(R.id.editTarget)
val Fragment.editTarget: android.widget.TextView get() = requireView().findViewById(R.id.editTarget)
val Activity.nestedScrollView: androidx.core.widget.NestedScrollView get() = findViewById(R.id.nestedScrollView)
val Fragment.nestedScrollView: androidx.core.widget.NestedScrollView get() = requireView().findViewById(R.id.nestedScrollView)
val Activity.nextDate: android.widget.ImageView get() = findViewById(R.id.nextDate)
val Fragment.nextDate: android.widget.ImageView get() = requireView().findViewById(R.id.nextDate)
val Activity.previousDate: android.widget.ImageView get() = findViewById(R.id.previousDate)
val Fragment.previousDate: android.widget.ImageView get() = requireView().findViewById(R.id.previousDate)
val Activity.selectedDate: android.widget.TextView get() = findViewById(R.id.selectedDate)
val Fragment.selectedDate: android.widget.TextView get() = requireView().findViewById(R.id.selectedDate)
val Activity.sportDataList: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.sportDataList)
val Fragment.sportDataList: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.sportDataList)
val Activity.subModuleData1: android.widget.TextView get() = findViewById(R.id.subModuleData1)
val Fragment.subModuleData1: android.widget.TextView get() = requireView().findViewById(R.id.subModuleData1)
val Activity.subModuleData2: android.widget.TextView get() = findViewById(R.id.subModuleData2)
val Fragment.subModuleData2: android.widget.TextView get() = requireView().findViewById(R.id.subModuleData2)
val Activity.tabLayout: com.google.android.material.tabs.TabLayout get() = findViewById(R.id.tabLayout)
val Fragment.tabLayout: com.google.android.material.tabs.TabLayout get() = requireView().findViewById(R.id.tabLayout)
val Activity.targetGroup: androidx.constraintlayout.widget.Group get() = findViewById(R.id.targetGroup)
val Fragment.targetGroup: androidx.constraintlayout.widget.Group get() = requireView().findViewById(R.id.targetGroup)
