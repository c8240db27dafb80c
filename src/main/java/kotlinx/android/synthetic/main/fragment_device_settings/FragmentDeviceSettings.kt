// Synthetic view properties for layout fragment_device_settings, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_device_settings

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.collapseAppBarLeftButton: android.widget.ImageView get() = findViewById(R.id.collapseAppBarLeftButton)
val Fragment.collapseAppBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.collapseAppBarLeftButton)
val Activity.connectState: android.widget.TextView get() = findViewById(R.id.connectState)
val Fragment.connectState: android.widget.TextView get() = requireView().findViewById(R.id.connectState)
val Activity.deviceBattery: android.widget.TextView get() = findViewById(R.id.deviceBattery)
val Fragment.deviceBattery: android.widget.TextView get() = requireView().findViewById(R.id.deviceBattery)
val Activity.deviceExtraInfo: android.widget.TextView get() = findViewById(R.id.deviceExtraInfo)
val Fragment.deviceExtraInfo: android.widget.TextView get() = requireView().findViewById(R.id.deviceExtraInfo)
val Activity.deviceFace: android.widget.ImageView get() = findViewById(R.id.deviceFace)
val Fragment.deviceFace: android.widget.ImageView get() = requireView().findViewById(R.id.deviceFace)
val Activity.deviceModel: android.widget.TextView get() = findViewById(R.id.deviceModel)
val Fragment.deviceModel: android.widget.TextView get() = requireView().findViewById(R.id.deviceModel)
val Activity.disconnect: android.widget.TextView get() = findViewById(R.id.disconnect)
val Fragment.disconnect: android.widget.TextView get() = requireView().findViewById(R.id.disconnect)
val Activity.functionRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.functionRecyclerView)
val Fragment.functionRecyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.functionRecyclerView)
val Activity.title: android.widget.TextView get() = findViewById(R.id.title)
val Fragment.title: android.widget.TextView get() = requireView().findViewById(R.id.title)
