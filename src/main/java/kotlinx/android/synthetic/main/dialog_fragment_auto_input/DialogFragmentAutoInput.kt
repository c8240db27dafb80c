// Synthetic view properties for layout dialog_fragment_auto_input, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.dialog_fragment_auto_input

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.autoInputContent: android.widget.AutoCompleteTextView get() = findViewById(R.id.autoInputContent)
val Fragment.autoInputContent: android.widget.AutoCompleteTextView get() = requireView().findViewById(R.id.autoInputContent)
val Activity.cancel: android.widget.TextView get() = findViewById(R.id.cancel)
val Fragment.cancel: android.widget.TextView get() = requireView().findViewById(R.id.cancel)
val Activity.confirm: android.widget.TextView get() = findViewById(R.id.confirm)
val Fragment.confirm: android.widget.TextView get() = requireView().findViewById(R.id.confirm)
val Activity.title: android.widget.TextView get() = findViewById(R.id.title)
val Fragment.title: android.widget.TextView get() = requireView().findViewById(R.id.title)
