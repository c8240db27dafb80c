// Synthetic view properties for layout item_rv_alarm_clock, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_alarm_clock.view

import android.view.View
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenvolix.xintai.R

val View.repeat get() = findViewById<TextView>(R.id.repeat)!!
val View.time get() = findViewById<TextView>(R.id.time)!!
val View.toggle get() = findViewById<SwitchMaterial>(R.id.toggle)!!
