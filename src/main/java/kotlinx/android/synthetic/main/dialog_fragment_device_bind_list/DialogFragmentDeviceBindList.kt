// Synthetic view properties for layout dialog_fragment_device_bind_list, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.dialog_fragment_device_bind_list

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.close: android.widget.ImageButton get() = findViewById(R.id.close)
val Fragment.close: android.widget.ImageButton get() = requireView().findViewById(R.id.close)
val Activity.deviceBindRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.deviceBindRecyclerView)
val Fragment.deviceBindRecyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.deviceBindRecyclerView)
