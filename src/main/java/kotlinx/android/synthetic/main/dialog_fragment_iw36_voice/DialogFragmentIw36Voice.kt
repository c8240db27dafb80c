// Synthetic view properties for layout dialog_fragment_iw36_voice, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.dialog_fragment_iw36_voice

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.cancel: android.widget.TextView get() = findViewById(R.id.cancel)
val Fragment.cancel: android.widget.TextView get() = requireView().findViewById(R.id.cancel)
val Activity.confirm: android.widget.TextView get() = findViewById(R.id.confirm)
val Fragment.confirm: android.widget.TextView get() = requireView().findViewById(R.id.confirm)
val Activity.voiceContent: android.widget.EditText get() = findViewById(R.id.voiceContent)
val Fragment.voiceContent: android.widget.EditText get() = requireView().findViewById(R.id.voiceContent)
val Activity.voiceSwitch: com.google.android.material.switchmaterial.SwitchMaterial get() = findViewById(R.id.voiceSwitch)
val Fragment.voiceSwitch: com.google.android.material.switchmaterial.SwitchMaterial get() = requireView().findViewById(R.id.voiceSwitch)
