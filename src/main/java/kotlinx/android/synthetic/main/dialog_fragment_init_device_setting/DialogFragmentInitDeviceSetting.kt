// Synthetic view properties for layout dialog_fragment_init_device_setting, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.dialog_fragment_init_device_setting

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.nextStep get() = findViewById<TextView>(R.id.nextStep)!!
val Fragment.nextStep get() = requireView().findViewById<TextView>(R.id.nextStep)!!
val Activity.notSetYet get() = findViewById<TextView>(R.id.notSetYet)!!
val Fragment.notSetYet get() = requireView().findViewById<TextView>(R.id.notSetYet)!!
val Activity.settingTip get() = findViewById<TextView>(R.id.settingTip)!!
val Fragment.settingTip get() = requireView().findViewById<TextView>(R.id.settingTip)!!
val Activity.settingTitle get() = findViewById<TextView>(R.id.settingTitle)!!
val Fragment.settingTitle get() = requireView().findViewById<TextView>(R.id.settingTitle)!!
val Activity.switchRecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.switchRecyclerView)!!
val Fragment.switchRecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.switchRecyclerView)!!
