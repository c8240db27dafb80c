// Synthetic view properties for layout dialog_fragment_tongue_back_tip, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.dialog_fragment_tongue_back_tip

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.zenvolix.xintai.R

val Activity.close get() = findViewById<ImageView>(R.id.close)!!
val Fragment.close get() = requireView().findViewById<ImageView>(R.id.close)!!
val Activity.start get() = findViewById<MaterialButton>(R.id.start)!!
val Fragment.start get() = requireView().findViewById<MaterialButton>(R.id.start)!!
