// Synthetic view properties for layout fragment_relative_device_setting, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_relative_device_setting

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val Fragment.appBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarLeftButton)
val Activity.deviceSetRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.deviceSetRecyclerView)
val Fragment.deviceSetRecyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.deviceSetRecyclerView)
