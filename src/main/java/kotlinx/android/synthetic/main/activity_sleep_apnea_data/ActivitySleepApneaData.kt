// Synthetic view properties for layout activity_sleep_apnea_data, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_sleep_apnea_data

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val Fragment.appBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarLeftButton)
val Activity.chartAndDataLayout: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.chartAndDataLayout)
val Fragment.chartAndDataLayout: androidx.constraintlayout.widget.ConstraintLayout get() = requireView().findViewById(R.id.chartAndDataLayout)
val Activity.chartDaily: com.github.mikephil.charting.charts.LineChart get() = findViewById(R.id.chartDaily)
val Fragment.chartDaily: com.github.mikephil.charting.charts.LineChart get() = requireView().findViewById(R.id.chartDaily)
val Activity.dataPointTime: android.widget.TextView get() = findViewById(R.id.dataPointTime)
val Fragment.dataPointTime: android.widget.TextView get() = requireView().findViewById(R.id.dataPointTime)
val Activity.nextDate: android.widget.ImageView get() = findViewById(R.id.nextDate)
val Fragment.nextDate: android.widget.ImageView get() = requireView().findViewById(R.id.nextDate)
val Activity.previousDate: android.widget.ImageView get() = findViewById(R.id.previousDate)
val Fragment.previousDate: android.widget.ImageView get() = requireView().findViewById(R.id.previousDate)
val Activity.scrollView: androidx.core.widget.NestedScrollView get() = findViewById(R.id.scrollView)
val Fragment.scrollView: androidx.core.widget.NestedScrollView get() = requireView().findViewById(R.id.scrollView)
val Activity.selectedDate: android.widget.TextView get() = findViewById(R.id.selectedDate)
val Fragment.selectedDate: android.widget.TextView get() = requireView().findViewById(R.id.selectedDate)
val Activity.subModuleData1: android.widget.TextView get() = findViewById(R.id.subModuleData1)
val Fragment.subModuleData1: android.widget.TextView get() = requireView().findViewById(R.id.subModuleData1)
