// Synthetic view properties for layout fragment_s_series_long_seat, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_s_series_long_seat

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.collapseAppBarLeftButton: android.widget.ImageView get() = findViewById(R.id.collapseAppBarLeftButton)
val Fragment.collapseAppBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.collapseAppBarLeftButton)
val Activity.endLayout: android.widget.LinearLayout get() = findViewById(R.id.endLayout)
val Fragment.endLayout: android.widget.LinearLayout get() = requireView().findViewById(R.id.endLayout)
val Activity.endTime: android.widget.TextView get() = findViewById(R.id.endTime)
val Fragment.endTime: android.widget.TextView get() = requireView().findViewById(R.id.endTime)
val Activity.functionToggle: com.google.android.material.switchmaterial.SwitchMaterial get() = findViewById(R.id.functionToggle)
val Fragment.functionToggle: com.google.android.material.switchmaterial.SwitchMaterial get() = requireView().findViewById(R.id.functionToggle)
val Activity.intervalRulerView: com.zenvolix.xintai.view.RulerView get() = findViewById(R.id.intervalRulerView)
val Fragment.intervalRulerView: com.zenvolix.xintai.view.RulerView get() = requireView().findViewById(R.id.intervalRulerView)
val Activity.minute: android.widget.TextView get() = findViewById(R.id.minute)
val Fragment.minute: android.widget.TextView get() = requireView().findViewById(R.id.minute)
val Activity.noonEndLayout: android.widget.LinearLayout get() = findViewById(R.id.noonEndLayout)
val Fragment.noonEndLayout: android.widget.LinearLayout get() = requireView().findViewById(R.id.noonEndLayout)
val Activity.noonEndTime: android.widget.TextView get() = findViewById(R.id.noonEndTime)
val Fragment.noonEndTime: android.widget.TextView get() = requireView().findViewById(R.id.noonEndTime)
val Activity.noonStartLayout: android.widget.LinearLayout get() = findViewById(R.id.noonStartLayout)
val Fragment.noonStartLayout: android.widget.LinearLayout get() = requireView().findViewById(R.id.noonStartLayout)
val Activity.noonStartTime: android.widget.TextView get() = findViewById(R.id.noonStartTime)
val Fragment.noonStartTime: android.widget.TextView get() = requireView().findViewById(R.id.noonStartTime)
val Activity.noonTimeLayout: android.widget.LinearLayout get() = findViewById(R.id.noonTimeLayout)
val Fragment.noonTimeLayout: android.widget.LinearLayout get() = requireView().findViewById(R.id.noonTimeLayout)
val Activity.noonTimeToggle: com.google.android.material.switchmaterial.SwitchMaterial get() = findViewById(R.id.noonTimeToggle)
val Fragment.noonTimeToggle: com.google.android.material.switchmaterial.SwitchMaterial get() = requireView().findViewById(R.id.noonTimeToggle)
val Activity.saveSetting: android.widget.TextView get() = findViewById(R.id.saveSetting)
val Fragment.saveSetting: android.widget.TextView get() = requireView().findViewById(R.id.saveSetting)
val Activity.startLayout: android.widget.LinearLayout get() = findViewById(R.id.startLayout)
val Fragment.startLayout: android.widget.LinearLayout get() = requireView().findViewById(R.id.startLayout)
val Activity.startTime: android.widget.TextView get() = findViewById(R.id.startTime)
val Fragment.startTime: android.widget.TextView get() = requireView().findViewById(R.id.startTime)
val Activity.value: android.widget.TextView get() = findViewById(R.id.value)
val Fragment.value: android.widget.TextView get() = requireView().findViewById(R.id.value)
