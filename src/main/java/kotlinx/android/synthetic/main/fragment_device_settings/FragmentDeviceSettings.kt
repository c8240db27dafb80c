// Synthetic view properties for layout fragment_device_settings, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_device_settings

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.collapseAppBarLeftButton get() = findViewById<ImageView>(R.id.collapseAppBarLeftButton)!!
val Fragment.collapseAppBarLeftButton get() = requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton)!!
val Activity.connectState get() = findViewById<TextView>(R.id.connectState)!!
val Fragment.connectState get() = requireView().findViewById<TextView>(R.id.connectState)!!
val Activity.deviceBattery get() = findViewById<TextView>(R.id.deviceBattery)!!
val Fragment.deviceBattery get() = requireView().findViewById<TextView>(R.id.deviceBattery)!!
val Activity.deviceExtraInfo get() = findViewById<TextView>(R.id.deviceExtraInfo)!!
val Fragment.deviceExtraInfo get() = requireView().findViewById<TextView>(R.id.deviceExtraInfo)!!
val Activity.deviceFace get() = findViewById<ImageView>(R.id.deviceFace)!!
val Fragment.deviceFace get() = requireView().findViewById<ImageView>(R.id.deviceFace)!!
val Activity.deviceModel get() = findViewById<TextView>(R.id.deviceModel)!!
val Fragment.deviceModel get() = requireView().findViewById<TextView>(R.id.deviceModel)!!
val Activity.disconnect get() = findViewById<TextView>(R.id.disconnect)!!
val Fragment.disconnect get() = requireView().findViewById<TextView>(R.id.disconnect)!!
val Activity.functionRecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.functionRecyclerView)!!
val Fragment.functionRecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.functionRecyclerView)!!
val Activity.title get() = findViewById<TextView>(R.id.title)!!
val Fragment.title get() = requireView().findViewById<TextView>(R.id.title)!!
