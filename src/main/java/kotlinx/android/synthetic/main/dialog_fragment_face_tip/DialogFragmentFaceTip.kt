// Synthetic view properties for layout dialog_fragment_face_tip, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.dialog_fragment_face_tip

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.close: android.widget.ImageView get() = findViewById(R.id.close)
val Fragment.close: android.widget.ImageView get() = requireView().findViewById(R.id.close)
val Activity.start: com.google.android.material.button.MaterialButton get() = findViewById(R.id.start)
val Fragment.start: com.google.android.material.button.MaterialButton get() = requireView().findViewById(R.id.start)
