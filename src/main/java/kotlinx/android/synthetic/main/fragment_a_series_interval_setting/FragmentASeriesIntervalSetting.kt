// Synthetic view properties for layout fragment_a_series_interval_setting, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_a_series_interval_setting

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.view.RulerView

val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.intervalRulerView get() = findViewById<RulerView>(R.id.intervalRulerView)!!
val Fragment.intervalRulerView get() = requireView().findViewById<RulerView>(R.id.intervalRulerView)!!
val Activity.intervalValue get() = findViewById<TextView>(R.id.intervalValue)!!
val Fragment.intervalValue get() = requireView().findViewById<TextView>(R.id.intervalValue)!!
val Activity.saveSetting get() = findViewById<TextView>(R.id.saveSetting)!!
val Fragment.saveSetting get() = requireView().findViewById<TextView>(R.id.saveSetting)!!
