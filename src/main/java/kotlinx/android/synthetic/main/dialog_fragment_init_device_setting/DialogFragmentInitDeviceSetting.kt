// Synthetic view properties for layout dialog_fragment_init_device_setting, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.dialog_fragment_init_device_setting

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.nextStep: android.widget.TextView get() = findViewById(R.id.nextStep)
val Fragment.nextStep: android.widget.TextView get() = requireView().findViewById(R.id.nextStep)
val Activity.notSetYet: android.widget.TextView get() = findViewById(R.id.notSetYet)
val Fragment.notSetYet: android.widget.TextView get() = requireView().findViewById(R.id.notSetYet)
val Activity.settingTip: android.widget.TextView get() = findViewById(R.id.settingTip)
val Fragment.settingTip: android.widget.TextView get() = requireView().findViewById(R.id.settingTip)
val Activity.settingTitle: android.widget.TextView get() = findViewById(R.id.settingTitle)
val Fragment.settingTitle: android.widget.TextView get() = requireView().findViewById(R.id.settingTitle)
val Activity.switchRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.switchRecyclerView)
val Fragment.switchRecyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.switchRecyclerView)
