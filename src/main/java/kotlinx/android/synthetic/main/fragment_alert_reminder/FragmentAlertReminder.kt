// Synthetic view properties for layout fragment_alert_reminder, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_alert_reminder

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.alertRecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.alertRecyclerView)!!
val Fragment.alertRecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.alertRecyclerView)!!
val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.fallSensitiveLayout get() = findViewById<FrameLayout>(R.id.fallSensitiveLayout)!!
val Fragment.fallSensitiveLayout get() = requireView().findViewById<FrameLayout>(R.id.fallSensitiveLayout)!!
val Activity.level get() = findViewById<TextView>(R.id.level)!!
val Fragment.level get() = requireView().findViewById<TextView>(R.id.level)!!
