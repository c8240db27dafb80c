// Synthetic view properties for layout fragment_f_series_temperature, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_f_series_temperature

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val Fragment.appBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarLeftButton)
val Activity.functionToggle: com.google.android.material.switchmaterial.SwitchMaterial get() = findViewById(R.id.functionToggle)
val Fragment.functionToggle: com.google.android.material.switchmaterial.SwitchMaterial get() = requireView().findViewById(R.id.functionToggle)
val Activity.highAlertValue: android.widget.TextView get() = findViewById(R.id.highAlertValue)
val Fragment.highAlertValue: android.widget.TextView get() = requireView().findViewById(R.id.highAlertValue)
val Activity.highValueRulerView: com.zenvolix.xintai.view.RulerView get() = findViewById(R.id.highValueRulerView)
val Fragment.highValueRulerView: com.zenvolix.xintai.view.RulerView get() = requireView().findViewById(R.id.highValueRulerView)
val Activity.intervalTime: android.widget.TextView get() = findViewById(R.id.intervalTime)
val Fragment.intervalTime: android.widget.TextView get() = requireView().findViewById(R.id.intervalTime)
val Activity.lowAlertValue: android.widget.TextView get() = findViewById(R.id.lowAlertValue)
val Fragment.lowAlertValue: android.widget.TextView get() = requireView().findViewById(R.id.lowAlertValue)
val Activity.lowValueRulerView: com.zenvolix.xintai.view.RulerView get() = findViewById(R.id.lowValueRulerView)
val Fragment.lowValueRulerView: com.zenvolix.xintai.view.RulerView get() = requireView().findViewById(R.id.lowValueRulerView)
val Activity.measureNow: android.widget.TextView get() = findViewById(R.id.measureNow)
val Fragment.measureNow: android.widget.TextView get() = requireView().findViewById(R.id.measureNow)
val Activity.remindIntervalLayout: android.widget.LinearLayout get() = findViewById(R.id.remindIntervalLayout)
val Fragment.remindIntervalLayout: android.widget.LinearLayout get() = requireView().findViewById(R.id.remindIntervalLayout)
val Activity.reset: android.widget.TextView get() = findViewById(R.id.reset)
val Fragment.reset: android.widget.TextView get() = requireView().findViewById(R.id.reset)
val Activity.saveSetting: android.widget.TextView get() = findViewById(R.id.saveSetting)
val Fragment.saveSetting: android.widget.TextView get() = requireView().findViewById(R.id.saveSetting)
