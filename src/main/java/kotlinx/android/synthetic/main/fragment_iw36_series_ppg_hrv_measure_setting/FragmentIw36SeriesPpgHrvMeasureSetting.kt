// Synthetic view properties for layout fragment_iw36_series_ppg_hrv_measure_setting, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_iw36_series_ppg_hrv_measure_setting

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.intervalTime get() = itemView.findViewById<TextView>(R.id.intervalTime)!!
val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.functionToggle get() = findViewById<SwitchMaterial>(R.id.functionToggle)!!
val Fragment.functionToggle get() = requireView().findViewById<SwitchMaterial>(R.id.functionToggle)!!
val Activity.intervalTime get() = findViewById<TextView>(R.id.intervalTime)!!
val Fragment.intervalTime get() = requireView().findViewById<TextView>(R.id.intervalTime)!!
val Activity.measureNow get() = findViewById<TextView>(R.id.measureNow)!!
val Fragment.measureNow get() = requireView().findViewById<TextView>(R.id.measureNow)!!
val Activity.remindIntervalLayout get() = findViewById<LinearLayout>(R.id.remindIntervalLayout)!!
val Fragment.remindIntervalLayout get() = requireView().findViewById<LinearLayout>(R.id.remindIntervalLayout)!!
val Activity.saveSetting get() = findViewById<TextView>(R.id.saveSetting)!!
val Fragment.saveSetting get() = requireView().findViewById<TextView>(R.id.saveSetting)!!
