// Synthetic view properties for layout fragment_s_series_long_seat, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_s_series_long_seat

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenvolix.xintai.R
import com.zenvolix.xintai.view.RulerView

val Activity.collapseAppBarLeftButton get() = findViewById<ImageView>(R.id.collapseAppBarLeftButton)!!
val Fragment.collapseAppBarLeftButton get() = requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton)!!
val Activity.endLayout get() = findViewById<LinearLayout>(R.id.endLayout)!!
val Fragment.endLayout get() = requireView().findViewById<LinearLayout>(R.id.endLayout)!!
val Activity.endTime get() = findViewById<TextView>(R.id.endTime)!!
val Fragment.endTime get() = requireView().findViewById<TextView>(R.id.endTime)!!
val Activity.functionToggle get() = findViewById<SwitchMaterial>(R.id.functionToggle)!!
val Fragment.functionToggle get() = requireView().findViewById<SwitchMaterial>(R.id.functionToggle)!!
val Activity.intervalRulerView get() = findViewById<RulerView>(R.id.intervalRulerView)!!
val Fragment.intervalRulerView get() = requireView().findViewById<RulerView>(R.id.intervalRulerView)!!
val Activity.minute get() = findViewById<TextView>(R.id.minute)!!
val Fragment.minute get() = requireView().findViewById<TextView>(R.id.minute)!!
val Activity.noonEndLayout get() = findViewById<LinearLayout>(R.id.noonEndLayout)!!
val Fragment.noonEndLayout get() = requireView().findViewById<LinearLayout>(R.id.noonEndLayout)!!
val Activity.noonEndTime get() = findViewById<TextView>(R.id.noonEndTime)!!
val Fragment.noonEndTime get() = requireView().findViewById<TextView>(R.id.noonEndTime)!!
val Activity.noonStartLayout get() = findViewById<LinearLayout>(R.id.noonStartLayout)!!
val Fragment.noonStartLayout get() = requireView().findViewById<LinearLayout>(R.id.noonStartLayout)!!
val Activity.noonStartTime get() = findViewById<TextView>(R.id.noonStartTime)!!
val Fragment.noonStartTime get() = requireView().findViewById<TextView>(R.id.noonStartTime)!!
val Activity.noonTimeLayout get() = findViewById<LinearLayout>(R.id.noonTimeLayout)!!
val Fragment.noonTimeLayout get() = requireView().findViewById<LinearLayout>(R.id.noonTimeLayout)!!
val Activity.noonTimeToggle get() = findViewById<SwitchMaterial>(R.id.noonTimeToggle)!!
val Fragment.noonTimeToggle get() = requireView().findViewById<SwitchMaterial>(R.id.noonTimeToggle)!!
val Activity.saveSetting get() = findViewById<TextView>(R.id.saveSetting)!!
val Fragment.saveSetting get() = requireView().findViewById<TextView>(R.id.saveSetting)!!
val Activity.startLayout get() = findViewById<LinearLayout>(R.id.startLayout)!!
val Fragment.startLayout get() = requireView().findViewById<LinearLayout>(R.id.startLayout)!!
val Activity.startTime get() = findViewById<TextView>(R.id.startTime)!!
val Fragment.startTime get() = requireView().findViewById<TextView>(R.id.startTime)!!
val Activity.value get() = findViewById<TextView>(R.id.value)!!
val Fragment.value get() = requireView().findViewById<TextView>(R.id.value)!!
