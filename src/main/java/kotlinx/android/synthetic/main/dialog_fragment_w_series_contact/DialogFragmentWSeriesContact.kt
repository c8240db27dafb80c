// Synthetic view properties for layout dialog_fragment_w_series_contact, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.dialog_fragment_w_series_contact

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.checkbox.MaterialCheckBox
import com.zenvolix.xintai.R

val Activity.cancel get() = findViewById<TextView>(R.id.cancel)!!
val Fragment.cancel get() = requireView().findViewById<TextView>(R.id.cancel)!!
val Activity.confirm get() = findViewById<TextView>(R.id.confirm)!!
val Fragment.confirm get() = requireView().findViewById<TextView>(R.id.confirm)!!
val Activity.contactTitle get() = findViewById<TextView>(R.id.contactTitle)!!
val Fragment.contactTitle get() = requireView().findViewById<TextView>(R.id.contactTitle)!!
val Activity.name get() = findViewById<EditText>(R.id.name)!!
val Fragment.name get() = requireView().findViewById<EditText>(R.id.name)!!
val Activity.phone get() = findViewById<EditText>(R.id.phone)!!
val Fragment.phone get() = requireView().findViewById<EditText>(R.id.phone)!!
val Activity.selectName get() = findViewById<ImageView>(R.id.selectName)!!
val Fragment.selectName get() = requireView().findViewById<ImageView>(R.id.selectName)!!
val Activity.selectPhoneContact get() = findViewById<ImageView>(R.id.selectPhoneContact)!!
val Fragment.selectPhoneContact get() = requireView().findViewById<ImageView>(R.id.selectPhoneContact)!!
val Activity.sosCheck get() = findViewById<MaterialCheckBox>(R.id.sosCheck)!!
val Fragment.sosCheck get() = requireView().findViewById<MaterialCheckBox>(R.id.sosCheck)!!
