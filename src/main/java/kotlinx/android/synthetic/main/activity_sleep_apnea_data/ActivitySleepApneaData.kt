// Synthetic view properties for layout activity_sleep_apnea_data, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_sleep_apnea_data

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.LineChart
import com.zenvolix.xintai.R

val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.chartAndDataLayout get() = findViewById<ConstraintLayout>(R.id.chartAndDataLayout)!!
val Fragment.chartAndDataLayout get() = requireView().findViewById<ConstraintLayout>(R.id.chartAndDataLayout)!!
val Activity.chartDaily get() = findViewById<LineChart>(R.id.chartDaily)!!
val Fragment.chartDaily get() = requireView().findViewById<LineChart>(R.id.chartDaily)!!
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
val Activity.subModuleData1 get() = findViewById<TextView>(R.id.subModuleData1)!!
val Fragment.subModuleData1 get() = requireView().findViewById<TextView>(R.id.subModuleData1)!!
