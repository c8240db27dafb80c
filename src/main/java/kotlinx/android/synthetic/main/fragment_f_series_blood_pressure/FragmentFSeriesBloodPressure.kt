// Synthetic view properties for layout fragment_f_series_blood_pressure, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_f_series_blood_pressure

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenvolix.xintai.R
import com.zenvolix.xintai.view.RulerView

val Activity.alertRulerView get() = findViewById<RulerView>(R.id.alertRulerView)!!
val Fragment.alertRulerView get() = requireView().findViewById<RulerView>(R.id.alertRulerView)!!
val Activity.alertValue get() = findViewById<TextView>(R.id.alertValue)!!
val Fragment.alertValue get() = requireView().findViewById<TextView>(R.id.alertValue)!!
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
val Activity.reset get() = findViewById<TextView>(R.id.reset)!!
val Fragment.reset get() = requireView().findViewById<TextView>(R.id.reset)!!
val Activity.saveSetting get() = findViewById<TextView>(R.id.saveSetting)!!
val Fragment.saveSetting get() = requireView().findViewById<TextView>(R.id.saveSetting)!!
