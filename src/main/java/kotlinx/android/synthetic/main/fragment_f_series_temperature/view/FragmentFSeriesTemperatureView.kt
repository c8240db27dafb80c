// Synthetic view properties for layout fragment_f_series_temperature, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_f_series_temperature.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenvolix.xintai.R
import com.zenvolix.xintai.view.RulerView

val View.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val View.functionToggle get() = findViewById<SwitchMaterial>(R.id.functionToggle)!!
val View.highAlertValue get() = findViewById<TextView>(R.id.highAlertValue)!!
val View.highValueRulerView get() = findViewById<RulerView>(R.id.highValueRulerView)!!
val View.intervalTime get() = findViewById<TextView>(R.id.intervalTime)!!
val View.lowAlertValue get() = findViewById<TextView>(R.id.lowAlertValue)!!
val View.lowValueRulerView get() = findViewById<RulerView>(R.id.lowValueRulerView)!!
val View.measureNow get() = findViewById<TextView>(R.id.measureNow)!!
val View.remindIntervalLayout get() = findViewById<LinearLayout>(R.id.remindIntervalLayout)!!
val View.reset get() = findViewById<TextView>(R.id.reset)!!
val View.saveSetting get() = findViewById<TextView>(R.id.saveSetting)!!
val View.settingLayout get() = findViewById<LinearLayout>(R.id.settingLayout)!!
