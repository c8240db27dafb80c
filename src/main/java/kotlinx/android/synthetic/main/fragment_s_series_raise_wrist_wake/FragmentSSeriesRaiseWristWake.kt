// Synthetic view properties for layout fragment_s_series_raise_wrist_wake, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_s_series_raise_wrist_wake

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenvolix.xintai.R

val Activity.allDayLayout get() = findViewById<LinearLayout>(R.id.allDayLayout)!!
val Fragment.allDayLayout get() = requireView().findViewById<LinearLayout>(R.id.allDayLayout)!!
val Activity.allDayToggle get() = findViewById<SwitchMaterial>(R.id.allDayToggle)!!
val Fragment.allDayToggle get() = requireView().findViewById<SwitchMaterial>(R.id.allDayToggle)!!
val Activity.collapseAppBarLeftButton get() = findViewById<ImageView>(R.id.collapseAppBarLeftButton)!!
val Fragment.collapseAppBarLeftButton get() = requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton)!!
val Activity.functionToggle get() = findViewById<SwitchMaterial>(R.id.functionToggle)!!
val Fragment.functionToggle get() = requireView().findViewById<SwitchMaterial>(R.id.functionToggle)!!
val Activity.saveSetting get() = findViewById<TextView>(R.id.saveSetting)!!
val Fragment.saveSetting get() = requireView().findViewById<TextView>(R.id.saveSetting)!!
val Activity.startLayout get() = findViewById<LinearLayout>(R.id.startLayout)!!
val Fragment.startLayout get() = requireView().findViewById<LinearLayout>(R.id.startLayout)!!
val Activity.startTime get() = findViewById<TextView>(R.id.startTime)!!
val Fragment.startTime get() = requireView().findViewById<TextView>(R.id.startTime)!!
val Activity.stopLayout get() = findViewById<LinearLayout>(R.id.stopLayout)!!
val Fragment.stopLayout get() = requireView().findViewById<LinearLayout>(R.id.stopLayout)!!
val Activity.stopTime get() = findViewById<TextView>(R.id.stopTime)!!
val Fragment.stopTime get() = requireView().findViewById<TextView>(R.id.stopTime)!!
