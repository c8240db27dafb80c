// Synthetic view properties for layout dialog_fragment_confirm_disagree, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.dialog_fragment_confirm_disagree

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.checkProtocol get() = findViewById<TextView>(R.id.checkProtocol)!!
val Fragment.checkProtocol get() = requireView().findViewById<TextView>(R.id.checkProtocol)!!
val Activity.stillDisagree get() = findViewById<TextView>(R.id.stillDisagree)!!
val Fragment.stillDisagree get() = requireView().findViewById<TextView>(R.id.stillDisagree)!!
