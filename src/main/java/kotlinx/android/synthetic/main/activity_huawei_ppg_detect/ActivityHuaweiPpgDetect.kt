// Synthetic view properties for layout activity_huawei_ppg_detect, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_huawei_ppg_detect

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val Fragment.appBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarLeftButton)
val Activity.gifMeasuring: android.widget.ImageView get() = findViewById(R.id.gifMeasuring)
val Fragment.gifMeasuring: android.widget.ImageView get() = requireView().findViewById(R.id.gifMeasuring)
val Activity.legend: android.widget.LinearLayout get() = findViewById(R.id.legend)
val Fragment.legend: android.widget.LinearLayout get() = requireView().findViewById(R.id.legend)
val Activity.measuringTip: android.widget.TextView get() = findViewById(R.id.measuringTip)
val Fragment.measuringTip: android.widget.TextView get() = requireView().findViewById(R.id.measuringTip)
val Activity.ppgLineChart: com.github.mikephil.charting.charts.LineChart get() = findViewById(R.id.ppgLineChart)
val Fragment.ppgLineChart: com.github.mikephil.charting.charts.LineChart get() = requireView().findViewById(R.id.ppgLineChart)
val Activity.reMeasure: com.google.android.material.imageview.ShapeableImageView get() = findViewById(R.id.reMeasure)
val Fragment.reMeasure: com.google.android.material.imageview.ShapeableImageView get() = requireView().findViewById(R.id.reMeasure)
val Activity.startDetect: com.google.android.material.button.MaterialButton get() = findViewById(R.id.startDetect)
val Fragment.startDetect: com.google.android.material.button.MaterialButton get() = requireView().findViewById(R.id.startDetect)
