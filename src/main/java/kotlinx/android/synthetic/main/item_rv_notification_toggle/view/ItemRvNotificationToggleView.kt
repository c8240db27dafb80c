// Synthetic view properties for layout item_rv_notification_toggle, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_notification_toggle.view

import android.view.View
import com.zenvolix.xintai.R

val View.entranceName: android.widget.TextView get() = findViewById(R.id.entrance_name)
val View.toggle: com.google.android.material.switchmaterial.SwitchMaterial get() = findViewById(R.id.toggle)
