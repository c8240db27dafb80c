// Synthetic view properties for layout dialog_fragment_w_series_contact, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.dialog_fragment_w_series_contact

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.cancel: android.widget.TextView get() = findViewById(R.id.cancel)
val Fragment.cancel: android.widget.TextView get() = requireView().findViewById(R.id.cancel)
val Activity.confirm: android.widget.TextView get() = findViewById(R.id.confirm)
val Fragment.confirm: android.widget.TextView get() = requireView().findViewById(R.id.confirm)
val Activity.contactTitle: android.widget.TextView get() = findViewById(R.id.contactTitle)
val Fragment.contactTitle: android.widget.TextView get() = requireView().findViewById(R.id.contactTitle)
val Activity.name: android.widget.EditText get() = findViewById(R.id.name)
val Fragment.name: android.widget.EditText get() = requireView().findViewById(R.id.name)
val Activity.phone: android.widget.EditText get() = findViewById(R.id.phone)
val Fragment.phone: android.widget.EditText get() = requireView().findViewById(R.id.phone)
val Activity.selectName: android.widget.ImageView get() = findViewById(R.id.selectName)
val Fragment.selectName: android.widget.ImageView get() = requireView().findViewById(R.id.selectName)
val Activity.selectPhoneContact: android.widget.ImageView get() = findViewById(R.id.selectPhoneContact)
val Fragment.selectPhoneContact: android.widget.ImageView get() = requireView().findViewById(R.id.selectPhoneContact)
val Activity.sosCheck: com.google.android.material.checkbox.MaterialCheckBox get() = findViewById(R.id.sosCheck)
val Fragment.sosCheck: com.google.android.material.checkbox.MaterialCheckBox get() = requireView().findViewById(R.id.sosCheck)
