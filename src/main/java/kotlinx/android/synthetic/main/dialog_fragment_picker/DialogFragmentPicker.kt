// Synthetic view properties for layout dialog_fragment_picker, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.dialog_fragment_picker

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.cancel get() = findViewById<TextView>(R.id.cancel)!!
val Fragment.cancel get() = requireView().findViewById<TextView>(R.id.cancel)!!
val Activity.confirm get() = findViewById<TextView>(R.id.confirm)!!
val Fragment.confirm get() = requireView().findViewById<TextView>(R.id.confirm)!!
val Activity.pickDateTimeTitle get() = findViewById<TextView>(R.id.pickDateTimeTitle)!!
val Fragment.pickDateTimeTitle get() = requireView().findViewById<TextView>(R.id.pickDateTimeTitle)!!
val Activity.pickerContainer get() = findViewById<FrameLayout>(R.id.pickerContainer)!!
val Fragment.pickerContainer get() = requireView().findViewById<FrameLayout>(R.id.pickerContainer)!!
