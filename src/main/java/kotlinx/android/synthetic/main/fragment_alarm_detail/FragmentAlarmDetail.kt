// Synthetic view properties for layout fragment_alarm_detail, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_alarm_detail

import android.app.Activity
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.hour get() = itemView.findViewById<WheelView>(R.id.hour)!!
val RecyclerView.ViewHolder.minute get() = itemView.findViewById<TextView>(R.id.minute)!!
val RecyclerView.ViewHolder.text get() = itemView.findViewById<android.view.View>(R.id.text)!!
val RecyclerView.ViewHolder.type get() = itemView.findViewById<TextView>(R.id.type)!!
val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.appBarRightButton get() = findViewById<ImageView>(R.id.appBarRightButton)!!
val Fragment.appBarRightButton get() = requireView().findViewById<ImageView>(R.id.appBarRightButton)!!
val Activity.checkBoxLayout get() = findViewById<LinearLayout>(R.id.checkBoxLayout)!!
val Fragment.checkBoxLayout get() = requireView().findViewById<LinearLayout>(R.id.checkBoxLayout)!!
val Activity.everyday get() = findViewById<RadioButton>(R.id.everyday)!!
val Fragment.everyday get() = requireView().findViewById<RadioButton>(R.id.everyday)!!
val Activity.fri get() = findViewById<CheckBox>(R.id.fri)!!
val Fragment.fri get() = requireView().findViewById<CheckBox>(R.id.fri)!!
val Activity.hourPicker get() = findViewById<WheelView>(R.id.hourPicker)!!
val Fragment.hourPicker get() = requireView().findViewById<WheelView>(R.id.hourPicker)!!
val Activity.minutePicker get() = findViewById<WheelView>(R.id.minutePicker)!!
val Fragment.minutePicker get() = requireView().findViewById<WheelView>(R.id.minutePicker)!!
val Activity.mon get() = findViewById<CheckBox>(R.id.mon)!!
val Fragment.mon get() = requireView().findViewById<CheckBox>(R.id.mon)!!
val Activity.once get() = findViewById<RadioButton>(R.id.once)!!
val Fragment.once get() = requireView().findViewById<RadioButton>(R.id.once)!!
val Activity.sat get() = findViewById<CheckBox>(R.id.sat)!!
val Fragment.sat get() = requireView().findViewById<CheckBox>(R.id.sat)!!
val Activity.saveSetting get() = findViewById<TextView>(R.id.saveSetting)!!
val Fragment.saveSetting get() = requireView().findViewById<TextView>(R.id.saveSetting)!!
val Activity.sun get() = findViewById<CheckBox>(R.id.sun)!!
val Fragment.sun get() = requireView().findViewById<CheckBox>(R.id.sun)!!
val Activity.thu get() = findViewById<CheckBox>(R.id.thu)!!
val Fragment.thu get() = requireView().findViewById<CheckBox>(R.id.thu)!!
val Activity.tue get() = findViewById<CheckBox>(R.id.tue)!!
val Fragment.tue get() = requireView().findViewById<CheckBox>(R.id.tue)!!
val Activity.wed get() = findViewById<CheckBox>(R.id.wed)!!
val Fragment.wed get() = requireView().findViewById<CheckBox>(R.id.wed)!!
