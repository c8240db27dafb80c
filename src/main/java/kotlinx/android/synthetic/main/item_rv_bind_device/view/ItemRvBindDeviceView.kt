// Synthetic view properties for layout item_rv_bind_device, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_bind_device.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R

val View.deviceImei get() = findViewById<TextView>(R.id.deviceImei)!!
val View.deviceImg get() = findViewById<ImageView>(R.id.deviceImg)!!
val View.deviceName get() = findViewById<TextView>(R.id.deviceName)!!
