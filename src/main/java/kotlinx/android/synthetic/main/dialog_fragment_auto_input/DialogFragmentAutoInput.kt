// Synthetic view properties for layout dialog_fragment_auto_input, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.dialog_fragment_auto_input

import android.app.Activity
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.autoInputContent get() = findViewById<AutoCompleteTextView>(R.id.autoInputContent)!!
val Fragment.autoInputContent get() = requireView().findViewById<AutoCompleteTextView>(R.id.autoInputContent)!!
val Activity.cancel get() = findViewById<TextView>(R.id.cancel)!!
val Fragment.cancel get() = requireView().findViewById<TextView>(R.id.cancel)!!
val Activity.confirm get() = findViewById<TextView>(R.id.confirm)!!
val Fragment.confirm get() = requireView().findViewById<TextView>(R.id.confirm)!!
val Activity.title get() = findViewById<TextView>(R.id.title)!!
val Fragment.title get() = requireView().findViewById<TextView>(R.id.title)!!
