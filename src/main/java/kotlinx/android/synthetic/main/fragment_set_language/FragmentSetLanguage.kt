// Synthetic view properties for layout fragment_set_language, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_set_language

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.collapseAppBarLeftButton: android.widget.ImageView get() = findViewById(R.id.collapseAppBarLeftButton)
val Fragment.collapseAppBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.collapseAppBarLeftButton)
val Activity.functionRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.functionRecyclerView)
val Fragment.functionRecyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.functionRecyclerView)
