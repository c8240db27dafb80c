// Synthetic view properties for layout fragment_g_series_night_turn_wrist, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_g_series_night_turn_wrist

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.time: android.widget.TextView get() = itemView.findViewById(R.id.time)
val Activity.collapseAppBarLeftButton: android.widget.ImageView get() = findViewById(R.id.collapseAppBarLeftButton)
val Fragment.collapseAppBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.collapseAppBarLeftButton)
val Activity.endLayout: android.widget.LinearLayout get() = findViewById(R.id.endLayout)
val Fragment.endLayout: android.widget.LinearLayout get() = requireView().findViewById(R.id.endLayout)
val Activity.endTime: android.widget.TextView get() = findViewById(R.id.endTime)
val Fragment.endTime: android.widget.TextView get() = requireView().findViewById(R.id.endTime)
val Activity.functionToggle: com.google.android.material.switchmaterial.SwitchMaterial get() = findViewById(R.id.functionToggle)
val Fragment.functionToggle: com.google.android.material.switchmaterial.SwitchMaterial get() = requireView().findViewById(R.id.functionToggle)
val Activity.level: android.widget.TextView get() = findViewById(R.id.level)
val Fragment.level: android.widget.TextView get() = requireView().findViewById(R.id.level)
val Activity.levelText: android.widget.TextView get() = findViewById(R.id.levelText)
val Fragment.levelText: android.widget.TextView get() = requireView().findViewById(R.id.levelText)
val Activity.recommendText: android.widget.TextView get() = findViewById(R.id.recommendText)
val Fragment.recommendText: android.widget.TextView get() = requireView().findViewById(R.id.recommendText)
val Activity.saveSetting: android.widget.TextView get() = findViewById(R.id.saveSetting)
val Fragment.saveSetting: android.widget.TextView get() = requireView().findViewById(R.id.saveSetting)
val Activity.sensitivityLayout: android.widget.LinearLayout get() = findViewById(R.id.sensitivityLayout)
val Fragment.sensitivityLayout: android.widget.LinearLayout get() = requireView().findViewById(R.id.sensitivityLayout)
val Activity.sensitivityRulerView: com.zenvolix.xintai.view.RulerView get() = findViewById(R.id.sensitivityRulerView)
val Fragment.sensitivityRulerView: com.zenvolix.xintai.view.RulerView get() = requireView().findViewById(R.id.sensitivityRulerView)
val Activity.startLayout: android.widget.LinearLayout get() = findViewById(R.id.startLayout)
val Fragment.startLayout: android.widget.LinearLayout get() = requireView().findViewById(R.id.startLayout)
val Activity.startTime: android.widget.TextView get() = findViewById(R.id.startTime)
val Fragment.startTime: android.widget.TextView get() = requireView().findViewById(R.id.startTime)
