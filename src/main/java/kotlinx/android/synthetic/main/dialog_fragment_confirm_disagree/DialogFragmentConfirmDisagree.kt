// Synthetic view properties for layout dialog_fragment_confirm_disagree, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.dialog_fragment_confirm_disagree

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.checkProtocol: android.widget.TextView get() = findViewById(R.id.checkProtocol)
val Fragment.checkProtocol: android.widget.TextView get() = requireView().findViewById(R.id.checkProtocol)
val Activity.stillDisagree: android.widget.TextView get() = findViewById(R.id.stillDisagree)
val Fragment.stillDisagree: android.widget.TextView get() = requireView().findViewById(R.id.stillDisagree)
