// Synthetic view properties for layout fragment_tw_series_hr_and_spo2h_set, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_tw_series_hr_and_spo2h_set.view

import android.view.View
import com.zenvolix.xintai.R

val View.alertRulerView: com.zenvolix.xintai.view.RulerView get() = findViewById(R.id.alertRulerView)
val View.alertValue: android.widget.TextView get() = findViewById(R.id.alertValue)
val View.functionToggle: com.google.android.material.switchmaterial.SwitchMaterial get() = findViewById(R.id.functionToggle)
val View.highAlertValue: android.widget.TextView get() = findViewById(R.id.highAlertValue)
val View.highValueRulerView: com.zenvolix.xintai.view.RulerView get() = findViewById(R.id.highValueRulerView)
val View.intervalTime: android.widget.TextView get() = findViewById(R.id.intervalTime)
val View.lowAlertValue: android.widget.TextView get() = findViewById(R.id.lowAlertValue)
val View.lowValueRulerView: com.zenvolix.xintai.view.RulerView get() = findViewById(R.id.lowValueRulerView)
val View.remindIntervalLayout: android.widget.LinearLayout get() = findViewById(R.id.remindIntervalLayout)
val View.reset: android.widget.TextView get() = findViewById(R.id.reset)
val View.saveSetting: android.widget.TextView get() = findViewById(R.id.saveSetting)
