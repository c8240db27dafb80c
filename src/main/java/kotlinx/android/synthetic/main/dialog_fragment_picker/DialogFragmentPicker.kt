// Synthetic view properties for layout dialog_fragment_picker, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.dialog_fragment_picker

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.cancel: android.widget.TextView get() = findViewById(R.id.cancel)
val Fragment.cancel: android.widget.TextView get() = requireView().findViewById(R.id.cancel)
val Activity.confirm: android.widget.TextView get() = findViewById(R.id.confirm)
val Fragment.confirm: android.widget.TextView get() = requireView().findViewById(R.id.confirm)
val Activity.pickDateTimeTitle: android.widget.TextView get() = findViewById(R.id.pickDateTimeTitle)
val Fragment.pickDateTimeTitle: android.widget.TextView get() = requireView().findViewById(R.id.pickDateTimeTitle)
val Activity.pickerContainer: android.widget.FrameLayout get() = findViewById(R.id.pickerContainer)
val Fragment.pickerContainer: android.widget.FrameLayout get() = requireView().findViewById(R.id.pickerContainer)
