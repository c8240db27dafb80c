// Synthetic view properties for layout fragment_s_series_raise_wrist_wake, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_s_series_raise_wrist_wake.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenvolix.xintai.R

val View.allDayLayout get() = findViewById<LinearLayout>(R.id.allDayLayout)!!
val View.allDayToggle get() = findViewById<SwitchMaterial>(R.id.allDayToggle)!!
val View.collapseAppBarLeftButton get() = findViewById<ImageView>(R.id.collapseAppBarLeftButton)!!
val View.functionToggle get() = findViewById<SwitchMaterial>(R.id.functionToggle)!!
val View.saveSetting get() = findViewById<TextView>(R.id.saveSetting)!!
val View.startLayout get() = findViewById<LinearLayout>(R.id.startLayout)!!
val View.startTime get() = findViewById<TextView>(R.id.startTime)!!
val View.stopLayout get() = findViewById<LinearLayout>(R.id.stopLayout)!!
val View.stopTime get() = findViewById<TextView>(R.id.stopTime)!!
