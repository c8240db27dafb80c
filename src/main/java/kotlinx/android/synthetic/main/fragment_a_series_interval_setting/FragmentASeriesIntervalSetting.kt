// Synthetic view properties for layout fragment_a_series_interval_setting, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_a_series_interval_setting

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val Fragment.appBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarLeftButton)
val Activity.intervalRulerView: com.zenvolix.xintai.view.RulerView get() = findViewById(R.id.intervalRulerView)
val Fragment.intervalRulerView: com.zenvolix.xintai.view.RulerView get() = requireView().findViewById(R.id.intervalRulerView)
val Activity.intervalValue: android.widget.TextView get() = findViewById(R.id.intervalValue)
val Fragment.intervalValue: android.widget.TextView get() = requireView().findViewById(R.id.intervalValue)
val Activity.saveSetting: android.widget.TextView get() = findViewById(R.id.saveSetting)
val Fragment.saveSetting: android.widget.TextView get() = requireView().findViewById(R.id.saveSetting)
