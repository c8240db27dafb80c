// Synthetic view properties for layout item_rv_scan_result_device, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_scan_result_device.view

import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R

val View.actionConnect get() = findViewById<TextView>(R.id.actionConnect)!!
val View.deviceMacAddress get() = findViewById<TextView>(R.id.deviceMacAddress)!!
val View.deviceName get() = findViewById<TextView>(R.id.deviceName)!!
val View.deviceSignal get() = findViewById<TextView>(R.id.deviceSignal)!!
