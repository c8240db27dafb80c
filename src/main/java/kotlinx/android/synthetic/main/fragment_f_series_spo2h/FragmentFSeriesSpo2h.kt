// Synthetic view properties for layout fragment_f_series_spo2h, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_f_series_spo2h

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.alertRulerView: com.zenvolix.xintai.view.RulerView get() = findViewById(R.id.alertRulerView)
val Fragment.alertRulerView: com.zenvolix.xintai.view.RulerView get() = requireView().findViewById(R.id.alertRulerView)
val Activity.alertValue: android.widget.TextView get() = findViewById(R.id.alertValue)
val Fragment.alertValue: android.widget.TextView get() = requireView().findViewById(R.id.alertValue)
val Activity.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val Fragment.appBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarLeftButton)
val Activity.functionToggle: com.google.android.material.switchmaterial.SwitchMaterial get() = findViewById(R.id.functionToggle)
val Fragment.functionToggle: com.google.android.material.switchmaterial.SwitchMaterial get() = requireView().findViewById(R.id.functionToggle)
val Activity.intervalTime: android.widget.TextView get() = findViewById(R.id.intervalTime)
val Fragment.intervalTime: android.widget.TextView get() = requireView().findViewById(R.id.intervalTime)
val Activity.measureNow: android.widget.TextView get() = findViewById(R.id.measureNow)
val Fragment.measureNow: android.widget.TextView get() = requireView().findViewById(R.id.measureNow)
val Activity.remindIntervalLayout: android.widget.LinearLayout get() = findViewById(R.id.remindIntervalLayout)
val Fragment.remindIntervalLayout: android.widget.LinearLayout get() = requireView().findViewById(R.id.remindIntervalLayout)
val Activity.reset: android.widget.TextView get() = findViewById(R.id.reset)
val Fragment.reset: android.widget.TextView get() = requireView().findViewById(R.id.reset)
val Activity.saveSetting: android.widget.TextView get() = findViewById(R.id.saveSetting)
val Fragment.saveSetting: android.widget.TextView get() = requireView().findViewById(R.id.saveSetting)
