// Synthetic view properties for layout item_rv_notification_toggle, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_notification_toggle.view

import android.view.View
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenvolix.xintai.R

val View.entranceName get() = findViewById<TextView>(R.id.entrance_name)!!
val View.toggle get() = findViewById<SwitchMaterial>(R.id.toggle)!!
