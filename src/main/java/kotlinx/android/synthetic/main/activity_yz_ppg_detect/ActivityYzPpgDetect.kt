// Synthetic view properties for layout activity_yz_ppg_detect, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_yz_ppg_detect

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.zenvolix.xintai.R

val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.detectChart get() = findViewById<LineChart>(R.id.detectChart)!!
val Fragment.detectChart get() = requireView().findViewById<LineChart>(R.id.detectChart)!!
val Activity.detectTitle get() = findViewById<TextView>(R.id.detectTitle)!!
val Fragment.detectTitle get() = requireView().findViewById<TextView>(R.id.detectTitle)!!
val Activity.gifMeasuring get() = findViewById<ImageView>(R.id.gifMeasuring)!!
val Fragment.gifMeasuring get() = requireView().findViewById<ImageView>(R.id.gifMeasuring)!!
val Activity.reDetect get() = findViewById<ShapeableImageView>(R.id.reDetect)!!
val Fragment.reDetect get() = requireView().findViewById<ShapeableImageView>(R.id.reDetect)!!
val Activity.startDetect get() = findViewById<MaterialButton>(R.id.startDetect)!!
val Fragment.startDetect get() = requireView().findViewById<MaterialButton>(R.id.startDetect)!!
