// Synthetic view properties for layout dialog_fragment_device_bind_list, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.dialog_fragment_device_bind_list

import android.app.Activity
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.close get() = findViewById<ImageButton>(R.id.close)!!
val Fragment.close get() = requireView().findViewById<ImageButton>(R.id.close)!!
val Activity.deviceBindRecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.deviceBindRecyclerView)!!
val Fragment.deviceBindRecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.deviceBindRecyclerView)!!
