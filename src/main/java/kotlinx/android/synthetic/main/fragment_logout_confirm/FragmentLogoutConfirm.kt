// Synthetic view properties for layout fragment_logout_confirm, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_logout_confirm

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.zenvolix.xintai.R

val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.cancel get() = findViewById<MaterialButton>(R.id.cancel)!!
val Fragment.cancel get() = requireView().findViewById<MaterialButton>(R.id.cancel)!!
val Activity.cancelAccount get() = findViewById<MaterialButton>(R.id.cancelAccount)!!
val Fragment.cancelAccount get() = requireView().findViewById<MaterialButton>(R.id.cancelAccount)!!
