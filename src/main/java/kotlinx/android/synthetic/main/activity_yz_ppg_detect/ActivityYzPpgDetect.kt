// Synthetic view properties for layout activity_yz_ppg_detect, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_yz_ppg_detect

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val Fragment.appBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarLeftButton)
val Activity.detectChart: com.github.mikephil.charting.charts.LineChart get() = findViewById(R.id.detectChart)
val Fragment.detectChart: com.github.mikephil.charting.charts.LineChart get() = requireView().findViewById(R.id.detectChart)
val Activity.detectTitle: android.widget.TextView get() = findViewById(R.id.detectTitle)
val Fragment.detectTitle: android.widget.TextView get() = requireView().findViewById(R.id.detectTitle)
val Activity.gifMeasuring: android.widget.ImageView get() = findViewById(R.id.gifMeasuring)
val Fragment.gifMeasuring: android.widget.ImageView get() = requireView().findViewById(R.id.gifMeasuring)
val Activity.reDetect: com.google.android.material.imageview.ShapeableImageView get() = findViewById(R.id.reDetect)
val Fragment.reDetect: com.google.android.material.imageview.ShapeableImageView get() = requireView().findViewById(R.id.reDetect)
val Activity.startDetect: com.google.android.material.button.MaterialButton get() = findViewById(R.id.startDetect)
val Fragment.startDetect: com.google.android.material.button.MaterialButton get() = requireView().findViewById(R.id.startDetect)
