// Synthetic view properties for layout fragment_jiai_series_alarm_clock_detail, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_jiai_series_alarm_clock_detail

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.contrarywind.view.WheelView
import com.zenvolix.xintai.R

val Activity.alarmClockType get() = findViewById<TextView>(R.id.alarmClockType)!!
val Fragment.alarmClockType get() = requireView().findViewById<TextView>(R.id.alarmClockType)!!
val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.appBarRightButton get() = findViewById<ImageView>(R.id.appBarRightButton)!!
val Fragment.appBarRightButton get() = requireView().findViewById<ImageView>(R.id.appBarRightButton)!!
val Activity.checkBoxLayout get() = findViewById<LinearLayout>(R.id.checkBoxLayout)!!
val Fragment.checkBoxLayout get() = requireView().findViewById<LinearLayout>(R.id.checkBoxLayout)!!
val Activity.hourPicker get() = findViewById<WheelView>(R.id.hourPicker)!!
val Fragment.hourPicker get() = requireView().findViewById<WheelView>(R.id.hourPicker)!!
val Activity.minutePicker get() = findViewById<WheelView>(R.id.minutePicker)!!
val Fragment.minutePicker get() = requireView().findViewById<WheelView>(R.id.minutePicker)!!
val Activity.saveSetting get() = findViewById<TextView>(R.id.saveSetting)!!
val Fragment.saveSetting get() = requireView().findViewById<TextView>(R.id.saveSetting)!!
val Activity.typeLayout get() = findViewById<LinearLayout>(R.id.typeLayout)!!
val Fragment.typeLayout get() = requireView().findViewById<LinearLayout>(R.id.typeLayout)!!
