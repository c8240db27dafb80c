// Synthetic view properties for layout fragment_logout_confirm, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_logout_confirm

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val Fragment.appBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarLeftButton)
val Activity.cancel: com.google.android.material.button.MaterialButton get() = findViewById(R.id.cancel)
val Fragment.cancel: com.google.android.material.button.MaterialButton get() = requireView().findViewById(R.id.cancel)
val Activity.cancelAccount: com.google.android.material.button.MaterialButton get() = findViewById(R.id.cancelAccount)
val Fragment.cancelAccount: com.google.android.material.button.MaterialButton get() = requireView().findViewById(R.id.cancelAccount)
