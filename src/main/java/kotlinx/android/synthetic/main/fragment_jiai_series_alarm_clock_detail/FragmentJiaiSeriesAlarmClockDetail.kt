// Synthetic view properties for layout fragment_jiai_series_alarm_clock_detail, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_jiai_series_alarm_clock_detail

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.alarmClockType: android.widget.TextView get() = findViewById(R.id.alarmClockType)
val Fragment.alarmClockType: android.widget.TextView get() = requireView().findViewById(R.id.alarmClockType)
val Activity.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val Fragment.appBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarLeftButton)
val Activity.appBarRightButton: android.widget.ImageView get() = findViewById(R.id.appBarRightButton)
val Fragment.appBarRightButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarRightButton)
val Activity.checkBoxLayout: android.widget.LinearLayout get() = findViewById(R.id.checkBoxLayout)
val Fragment.checkBoxLayout: android.widget.LinearLayout get() = requireView().findViewById(R.id.checkBoxLayout)
val Activity.hourPicker: com.contrarywind.view.WheelView get() = findViewById(R.id.hourPicker)
val Fragment.hourPicker: com.contrarywind.view.WheelView get() = requireView().findViewById(R.id.hourPicker)
val Activity.minutePicker: com.contrarywind.view.WheelView get() = findViewById(R.id.minutePicker)
val Fragment.minutePicker: com.contrarywind.view.WheelView get() = requireView().findViewById(R.id.minutePicker)
val Activity.saveSetting: android.widget.TextView get() = findViewById(R.id.saveSetting)
val Fragment.saveSetting: android.widget.TextView get() = requireView().findViewById(R.id.saveSetting)
val Activity.typeLayout: android.widget.LinearLayout get() = findViewById(R.id.typeLayout)
val Fragment.typeLayout: android.widget.LinearLayout get() = requireView().findViewById(R.id.typeLayout)
