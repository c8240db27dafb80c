// Synthetic view properties for layout fragment_g_series_night_turn_wrist, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_g_series_night_turn_wrist

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenvolix.xintai.R
import com.zenvolix.xintai.view.RulerView

val RecyclerView.ViewHolder.time get() = itemView.findViewById<TextView>(R.id.time)!!
val Activity.collapseAppBarLeftButton get() = findViewById<ImageView>(R.id.collapseAppBarLeftButton)!!
val Fragment.collapseAppBarLeftButton get() = requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton)!!
val Activity.endLayout get() = findViewById<LinearLayout>(R.id.endLayout)!!
val Fragment.endLayout get() = requireView().findViewById<LinearLayout>(R.id.endLayout)!!
val Activity.endTime get() = findViewById<TextView>(R.id.endTime)!!
val Fragment.endTime get() = requireView().findViewById<TextView>(R.id.endTime)!!
val Activity.functionToggle get() = findViewById<SwitchMaterial>(R.id.functionToggle)!!
val Fragment.functionToggle get() = requireView().findViewById<SwitchMaterial>(R.id.functionToggle)!!
val Activity.level get() = findViewById<TextView>(R.id.level)!!
val Fragment.level get() = requireView().findViewById<TextView>(R.id.level)!!
val Activity.levelText get() = findViewById<TextView>(R.id.levelText)!!
val Fragment.levelText get() = requireView().findViewById<TextView>(R.id.levelText)!!
val Activity.recommendText get() = findViewById<TextView>(R.id.recommendText)!!
val Fragment.recommendText get() = requireView().findViewById<TextView>(R.id.recommendText)!!
val Activity.saveSetting get() = findViewById<TextView>(R.id.saveSetting)!!
val Fragment.saveSetting get() = requireView().findViewById<TextView>(R.id.saveSetting)!!
val Activity.sensitivityLayout get() = findViewById<LinearLayout>(R.id.sensitivityLayout)!!
val Fragment.sensitivityLayout get() = requireView().findViewById<LinearLayout>(R.id.sensitivityLayout)!!
val Activity.sensitivityRulerView get() = findViewById<RulerView>(R.id.sensitivityRulerView)!!
val Fragment.sensitivityRulerView get() = requireView().findViewById<RulerView>(R.id.sensitivityRulerView)!!
val Activity.startLayout get() = findViewById<LinearLayout>(R.id.startLayout)!!
val Fragment.startLayout get() = requireView().findViewById<LinearLayout>(R.id.startLayout)!!
val Activity.startTime get() = findViewById<TextView>(R.id.startTime)!!
val Fragment.startTime get() = requireView().findViewById<TextView>(R.id.startTime)!!
