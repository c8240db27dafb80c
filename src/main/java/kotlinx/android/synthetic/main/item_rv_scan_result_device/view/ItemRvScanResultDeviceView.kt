// Synthetic view properties for layout item_rv_scan_result_device, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_scan_result_device.view

import android.view.View
import com.zenvolix.xintai.R

val View.actionConnect: android.widget.TextView get() = findViewById(R.id.actionConnect)
val View.deviceMacAddress: android.widget.TextView get() = findViewById(R.id.deviceMacAddress)
val View.deviceName: android.widget.TextView get() = findViewById(R.id.deviceName)
val View.deviceSignal: android.widget.TextView get() = findViewById(R.id.deviceSignal)
