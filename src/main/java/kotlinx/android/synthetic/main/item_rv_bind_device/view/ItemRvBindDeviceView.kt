// Synthetic view properties for layout item_rv_bind_device, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_bind_device.view

import android.view.View
import com.zenvolix.xintai.R

val View.deviceImei: android.widget.TextView get() = findViewById(R.id.deviceImei)
val View.deviceImg: android.widget.ImageView get() = findViewById(R.id.deviceImg)
val View.deviceName: android.widget.TextView get() = findViewById(R.id.deviceName)
