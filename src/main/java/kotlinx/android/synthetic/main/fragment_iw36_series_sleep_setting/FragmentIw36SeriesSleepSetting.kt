// Synthetic view properties for layout fragment_iw36_series_sleep_setting, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_iw36_series_sleep_setting

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.time get() = itemView.findViewById<TextView>(R.id.time)!!
val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.saveSetting get() = findViewById<TextView>(R.id.saveSetting)!!
val Fragment.saveSetting get() = requireView().findViewById<TextView>(R.id.saveSetting)!!
val Activity.sleepEndLayout get() = findViewById<FrameLayout>(R.id.sleepEndLayout)!!
val Fragment.sleepEndLayout get() = requireView().findViewById<FrameLayout>(R.id.sleepEndLayout)!!
val Activity.sleepEndTime get() = findViewById<TextView>(R.id.sleepEndTime)!!
val Fragment.sleepEndTime get() = requireView().findViewById<TextView>(R.id.sleepEndTime)!!
val Activity.sleepStartLayout get() = findViewById<FrameLayout>(R.id.sleepStartLayout)!!
val Fragment.sleepStartLayout get() = requireView().findViewById<FrameLayout>(R.id.sleepStartLayout)!!
val Activity.sleepStartTime get() = findViewById<TextView>(R.id.sleepStartTime)!!
val Fragment.sleepStartTime get() = requireView().findViewById<TextView>(R.id.sleepStartTime)!!
val Activity.sleepSwitch get() = findViewById<SwitchCompat>(R.id.sleepSwitch)!!
val Fragment.sleepSwitch get() = requireView().findViewById<SwitchCompat>(R.id.sleepSwitch)!!
