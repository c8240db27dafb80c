// Synthetic view properties for layout activity_spo2h_data_summary, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_spo2h_data_summary

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.day: com.contrarywind.view.WheelView get() = itemView.findViewById(R.id.day)
val RecyclerView.ViewHolder.month: com.contrarywind.view.WheelView get() = itemView.findViewById(R.id.month)
val RecyclerView.ViewHolder.year: com.contrarywind.view.WheelView get() = itemView.findViewById(R.id.year)
val Activity.chartDaily: com.github.mikephil.charting.charts.BarChart get() = findViewById(R.id.chartDaily)
val Fragment.chartDaily: com.github.mikephil.charting.charts.BarChart get() = requireView().findViewById(R.id.chartDaily)
val Activity.chartLoadingLayout: android.view.View get() = findViewById(R.id.chartLoadingLayout)
val Fragment.chartLoadingLayout: android.view.View get() = requireView().findViewById(R.id.chartLoadingLayout)
val Activity.chartMonthly: com.github.mikephil.charting.charts.CandleStickChart get() = findViewById(R.id.chartMonthly)
val Fragment.chartMonthly: com.github.mikephil.charting.charts.CandleStickChart get() = requireView().findViewById(R.id.chartMonthly)
val Activity.chartWeekly: com.github.mikephil.charting.charts.CandleStickChart get() = findViewById(R.id.chartWeekly)
val Fragment.chartWeekly: com.github.mikephil.charting.charts.CandleStickChart get() = requireView().findViewById(R.id.chartWeekly)
val Activity.chartYearly: com.github.mikephil.charting.charts.CandleStickChart get() = findViewById(R.id.chartYearly)
val Fragment.chartYearly: com.github.mikephil.charting.charts.CandleStickChart get() = requireView().findViewById(R.id.chartYearly)
val Activity.monitorTitle: android.widget.TextView get() = findViewById(R.id.monitorTitle)
val Fragment.monitorTitle: android.widget.TextView get() = requireView().findViewById(R.id.monitorTitle)
val Activity.noDataTip: android.widget.TextView get() = findViewById(R.id.noDataTip)
val Fragment.noDataTip: android.widget.TextView get() = requireView().findViewById(R.id.noDataTip)
val Activity.normalTemperatureRangeHint: android.widget.LinearLayout get() = findViewById(R.id.normalTemperatureRangeHint)
val Fragment.normalTemperatureRangeHint: android.widget.LinearLayout get() = requireView().findViewById(R.id.normalTemperatureRangeHint)
val Activity.spo2hPieChart: com.github.mikephil.charting.charts.PieChart get() = findViewById(R.id.spo2hPieChart)
val Fragment.spo2hPieChart: com.github.mikephil.charting.charts.PieChart get() = requireView().findViewById(R.id.spo2hPieChart)
val Activity.statisticLayout: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.statisticLayout)
val Fragment.statisticLayout: androidx.constraintlayout.widget.ConstraintLayout get() = requireView().findViewById(R.id.statisticLayout)
val Activity.tabLayout: com.google.android.material.tabs.TabLayout get() = findViewById(R.id.tabLayout)
val Fragment.tabLayout: com.google.android.material.tabs.TabLayout get() = requireView().findViewById(R.id.tabLayout)
val Activity.tipAbnormalSpo2hRange: android.widget.TextView get() = findViewById(R.id.tipAbnormalSpo2hRange)
val Fragment.tipAbnormalSpo2hRange: android.widget.TextView get() = requireView().findViewById(R.id.tipAbnormalSpo2hRange)
val Activity.tipNormalSpo2hRange: android.widget.TextView get() = findViewById(R.id.tipNormalSpo2hRange)
val Fragment.tipNormalSpo2hRange: android.widget.TextView get() = requireView().findViewById(R.id.tipNormalSpo2hRange)
val Activity.toFullscreen: android.widget.ImageView get() = findViewById(R.id.toFullscreen)
val Fragment.toFullscreen: android.widget.ImageView get() = requireView().findViewById(R.id.toFullscreen)
