// Synthetic view properties for layout fragment_connecting, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_connecting

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.agreeToConnect get() = findViewById<TextView>(R.id.agreeToConnect)!!
val Fragment.agreeToConnect get() = requireView().findViewById<TextView>(R.id.agreeToConnect)!!
val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.cancelConnect get() = findViewById<TextView>(R.id.cancelConnect)!!
val Fragment.cancelConnect get() = requireView().findViewById<TextView>(R.id.cancelConnect)!!
val Activity.watchImg get() = findViewById<ImageView>(R.id.watchImg)!!
val Fragment.watchImg get() = requireView().findViewById<ImageView>(R.id.watchImg)!!
