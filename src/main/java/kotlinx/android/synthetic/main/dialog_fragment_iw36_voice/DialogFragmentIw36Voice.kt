// Synthetic view properties for layout dialog_fragment_iw36_voice, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.dialog_fragment_iw36_voice

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zenvolix.xintai.R

val Activity.cancel get() = findViewById<TextView>(R.id.cancel)!!
val Fragment.cancel get() = requireView().findViewById<TextView>(R.id.cancel)!!
val Activity.confirm get() = findViewById<TextView>(R.id.confirm)!!
val Fragment.confirm get() = requireView().findViewById<TextView>(R.id.confirm)!!
val Activity.voiceContent get() = findViewById<EditText>(R.id.voiceContent)!!
val Fragment.voiceContent get() = requireView().findViewById<EditText>(R.id.voiceContent)!!
val Activity.voiceSwitch get() = findViewById<SwitchMaterial>(R.id.voiceSwitch)!!
val Fragment.voiceSwitch get() = requireView().findViewById<SwitchMaterial>(R.id.voiceSwitch)!!
