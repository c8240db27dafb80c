// Synthetic view properties for layout fragment_s_series_raise_wrist_wake, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_s_series_raise_wrist_wake.view

import android.view.View
import com.zenvolix.xintai.R

val View.allDayLayout: android.widget.LinearLayout get() = findViewById(R.id.allDayLayout)
val View.allDayToggle: com.google.android.material.switchmaterial.SwitchMaterial get() = findViewById(R.id.allDayToggle)
val View.collapseAppBarLeftButton: android.widget.ImageView get() = findViewById(R.id.collapseAppBarLeftButton)
val View.functionToggle: com.google.android.material.switchmaterial.SwitchMaterial get() = findViewById(R.id.functionToggle)
val View.saveSetting: android.widget.TextView get() = findViewById(R.id.saveSetting)
val View.startLayout: android.widget.LinearLayout get() = findViewById(R.id.startLayout)
val View.startTime: android.widget.TextView get() = findViewById(R.id.startTime)
val View.stopLayout: android.widget.LinearLayout get() = findViewById(R.id.stopLayout)
val View.stopTime: android.widget.TextView get() = findViewById(R.id.stopTime)
