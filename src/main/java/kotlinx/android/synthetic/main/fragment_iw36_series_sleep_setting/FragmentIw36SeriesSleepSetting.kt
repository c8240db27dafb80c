// Synthetic view properties for layout fragment_iw36_series_sleep_setting, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_iw36_series_sleep_setting

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.time: android.widget.TextView get() = itemView.findViewById(R.id.time)
val Activity.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val Fragment.appBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarLeftButton)
val Activity.saveSetting: android.widget.TextView get() = findViewById(R.id.saveSetting)
val Fragment.saveSetting: android.widget.TextView get() = requireView().findViewById(R.id.saveSetting)
val Activity.sleepEndLayout: android.widget.FrameLayout get() = findViewById(R.id.sleepEndLayout)
val Fragment.sleepEndLayout: android.widget.FrameLayout get() = requireView().findViewById(R.id.sleepEndLayout)
val Activity.sleepEndTime: android.widget.TextView get() = findViewById(R.id.sleepEndTime)
val Fragment.sleepEndTime: android.widget.TextView get() = requireView().findViewById(R.id.sleepEndTime)
val Activity.sleepStartLayout: android.widget.FrameLayout get() = findViewById(R.id.sleepStartLayout)
val Fragment.sleepStartLayout: android.widget.FrameLayout get() = requireView().findViewById(R.id.sleepStartLayout)
val Activity.sleepStartTime: android.widget.TextView get() = findViewById(R.id.sleepStartTime)
val Fragment.sleepStartTime: android.widget.TextView get() = requireView().findViewById(R.id.sleepStartTime)
val Activity.sleepSwitch: androidx.appcompat.widget.SwitchCompat get() = findViewById(R.id.sleepSwitch)
val Fragment.sleepSwitch: androidx.appcompat.widget.SwitchCompat get() = requireView().findViewById(R.id.sleepSwitch)
