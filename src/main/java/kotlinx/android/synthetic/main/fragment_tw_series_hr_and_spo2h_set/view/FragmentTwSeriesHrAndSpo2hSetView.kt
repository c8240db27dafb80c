// Synthetic view properties for layout fragment_tw_series_hr_and_spo2h_set, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_tw_series_hr_and_spo2h_set.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenvolix.xintai.R
import com.zenvolix.xintai.view.RulerView

val View.alertRulerView get() = findViewById<RulerView>(R.id.alertRulerView)!!
val View.alertValue get() = findViewById<TextView>(R.id.alertValue)!!
val View.functionToggle get() = findViewById<SwitchMaterial>(R.id.functionToggle)!!
val View.highAlertValue get() = findViewById<TextView>(R.id.highAlertValue)!!
val View.highValueRulerView get() = findViewById<RulerView>(R.id.highValueRulerView)!!
val View.intervalTime get() = findViewById<TextView>(R.id.intervalTime)!!
val View.lowAlertValue get() = findViewById<TextView>(R.id.lowAlertValue)!!
val View.lowValueRulerView get() = findViewById<RulerView>(R.id.lowValueRulerView)!!
val View.remindIntervalLayout get() = findViewById<LinearLayout>(R.id.remindIntervalLayout)!!
val View.reset get() = findViewById<TextView>(R.id.reset)!!
val View.saveSetting get() = findViewById<TextView>(R.id.saveSetting)!!
