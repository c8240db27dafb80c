// Synthetic view properties for layout fragment_relative_device_setting, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_relative_device_setting

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.deviceSetRecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.deviceSetRecyclerView)!!
val Fragment.deviceSetRecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.deviceSetRecyclerView)!!
