// Synthetic view properties for layout fragment_connecting, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_connecting

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.agreeToConnect: android.widget.TextView get() = findViewById(R.id.agreeToConnect)
val Fragment.agreeToConnect: android.widget.TextView get() = requireView().findViewById(R.id.agreeToConnect)
val Activity.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val Fragment.appBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarLeftButton)
val Activity.cancelConnect: android.widget.TextView get() = findViewById(R.id.cancelConnect)
val Fragment.cancelConnect: android.widget.TextView get() = requireView().findViewById(R.id.cancelConnect)
val Activity.watchImg: android.widget.ImageView get() = findViewById(R.id.watchImg)
val Fragment.watchImg: android.widget.ImageView get() = requireView().findViewById(R.id.watchImg)
