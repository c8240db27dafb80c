// Synthetic view properties for layout fragment_s_series_raise_wrist_wake, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_s_series_raise_wrist_wake

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.allDayLayout: android.widget.LinearLayout get() = findViewById(R.id.allDayLayout)
val Fragment.allDayLayout: android.widget.LinearLayout get() = requireView().findViewById(R.id.allDayLayout)
val Activity.allDayToggle: com.google.android.material.switchmaterial.SwitchMaterial get() = findViewById(R.id.allDayToggle)
val Fragment.allDayToggle: com.google.android.material.switchmaterial.SwitchMaterial get() = requireView().findViewById(R.id.allDayToggle)
val Activity.collapseAppBarLeftButton: android.widget.ImageView get() = findViewById(R.id.collapseAppBarLeftButton)
val Fragment.collapseAppBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.collapseAppBarLeftButton)
val Activity.functionToggle: com.google.android.material.switchmaterial.SwitchMaterial get() = findViewById(R.id.functionToggle)
val Fragment.functionToggle: com.google.android.material.switchmaterial.SwitchMaterial get() = requireView().findViewById(R.id.functionToggle)
val Activity.saveSetting: android.widget.TextView get() = findViewById(R.id.saveSetting)
val Fragment.saveSetting: android.widget.TextView get() = requireView().findViewById(R.id.saveSetting)
val Activity.startLayout: android.widget.LinearLayout get() = findViewById(R.id.startLayout)
val Fragment.startLayout: android.widget.LinearLayout get() = requireView().findViewById(R.id.startLayout)
val Activity.startTime: android.widget.TextView get() = findViewById(R.id.startTime)
val Fragment.startTime: android.widget.TextView get() = requireView().findViewById(R.id.startTime)
val Activity.stopLayout: android.widget.LinearLayout get() = findViewById(R.id.stopLayout)
val Fragment.stopLayout: android.widget.LinearLayout get() = requireView().findViewById(R.id.stopLayout)
val Activity.stopTime: android.widget.TextView get() = findViewById(R.id.stopTime)
val Fragment.stopTime: android.widget.TextView get() = requireView().findViewById(R.id.stopTime)
