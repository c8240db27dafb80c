// Synthetic view properties for layout activity_huawei_ppg_detect, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_huawei_ppg_detect

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.zenvolix.xintai.R

val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.gifMeasuring get() = findViewById<ImageView>(R.id.gifMeasuring)!!
val Fragment.gifMeasuring get() = requireView().findViewById<ImageView>(R.id.gifMeasuring)!!
val Activity.legend get() = findViewById<LinearLayout>(R.id.legend)!!
val Fragment.legend get() = requireView().findViewById<LinearLayout>(R.id.legend)!!
val Activity.measuringTip get() = findViewById<TextView>(R.id.measuringTip)!!
val Fragment.measuringTip get() = requireView().findViewById<TextView>(R.id.measuringTip)!!
val Activity.ppgLineChart get() = findViewById<LineChart>(R.id.ppgLineChart)!!
val Fragment.ppgLineChart get() = requireView().findViewById<LineChart>(R.id.ppgLineChart)!!
val Activity.reMeasure get() = findViewById<ShapeableImageView>(R.id.reMeasure)!!
val Fragment.reMeasure get() = requireView().findViewById<ShapeableImageView>(R.id.reMeasure)!!
val Activity.startDetect get() = findViewById<MaterialButton>(R.id.startDetect)!!
val Fragment.startDetect get() = requireView().findViewById<MaterialButton>(R.id.startDetect)!!
