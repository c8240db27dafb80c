// Synthetic view properties for layout item_rv_alarm_clock, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_alarm_clock.view

import android.view.View
import com.zenvolix.xintai.R

val View.repeat: android.widget.TextView get() = findViewById(R.id.repeat)
val View.time: android.widget.TextView get() = findViewById(R.id.time)
val View.toggle: com.google.android.material.switchmaterial.SwitchMaterial get() = findViewById(R.id.toggle)
