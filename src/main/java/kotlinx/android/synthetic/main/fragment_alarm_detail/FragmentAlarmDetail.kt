// Synthetic view properties for layout fragment_alarm_detail, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_alarm_detail

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.hour: com.contrarywind.view.WheelView get() = itemView.findViewById(R.id.hour)
val RecyclerView.ViewHolder.minute: android.widget.TextView get() = itemView.findViewById(R.id.minute)
val RecyclerView.ViewHolder.text: android.view.View get() = itemView.findViewById(R.id.text)
val RecyclerView.ViewHolder.type: android.widget.TextView get() = itemView.findViewById(R.id.type)
val Activity.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val Fragment.appBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarLeftButton)
val Activity.appBarRightButton: android.widget.ImageView get() = findViewById(R.id.appBarRightButton)
val Fragment.appBarRightButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarRightButton)
val Activity.checkBoxLayout: android.widget.LinearLayout get() = findViewById(R.id.checkBoxLayout)
val Fragment.checkBoxLayout: android.widget.LinearLayout get() = requireView().findViewById(R.id.checkBoxLayout)
val Activity.everyday: android.widget.RadioButton get() = findViewById(R.id.everyday)
val Fragment.everyday: android.widget.RadioButton get() = requireView().findViewById(R.id.everyday)
val Activity.fri: android.widget.CheckBox get() = findViewById(R.id.fri)
val Fragment.fri: android.widget.CheckBox get() = requireView().findViewById(R.id.fri)
val Activity.hourPicker: com.contrarywind.view.WheelView get() = findViewById(R.id.hourPicker)
val Fragment.hourPicker: com.contrarywind.view.WheelView get() = requireView().findViewById(R.id.hourPicker)
val Activity.minutePicker: com.contrarywind.view.WheelView get() = findViewById(R.id.minutePicker)
val Fragment.minutePicker: com.contrarywind.view.WheelView get() = requireView().findViewById(R.id.minutePicker)
val Activity.mon: android.widget.CheckBox get() = findViewById(R.id.mon)
val Fragment.mon: android.widget.CheckBox get() = requireView().findViewById(R.id.mon)
val Activity.once: android.widget.RadioButton get() = findViewById(R.id.once)
val Fragment.once: android.widget.RadioButton get() = requireView().findViewById(R.id.once)
val Activity.sat: android.widget.CheckBox get() = findViewById(R.id.sat)
val Fragment.sat: android.widget.CheckBox get() = requireView().findViewById(R.id.sat)
val Activity.saveSetting: android.widget.TextView get() = findViewById(R.id.saveSetting)
val Fragment.saveSetting: android.widget.TextView get() = requireView().findViewById(R.id.saveSetting)
val Activity.sun: android.widget.CheckBox get() = findViewById(R.id.sun)
val Fragment.sun: android.widget.CheckBox get() = requireView().findViewById(R.id.sun)
val Activity.thu: android.widget.CheckBox get() = findViewById(R.id.thu)
val Fragment.thu: android.widget.CheckBox get() = requireView().findViewById(R.id.thu)
val Activity.tue: android.widget.CheckBox get() = findViewById(R.id.tue)
val Fragment.tue: android.widget.CheckBox get() = requireView().findViewById(R.id.tue)
val Activity.wed: android.widget.CheckBox get() = findViewById(R.id.wed)
val Fragment.wed: android.widget.CheckBox get() = requireView().findViewById(R.id.wed)
