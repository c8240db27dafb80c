// Synthetic view properties for layout fragment_set_language, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_set_language

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.collapseAppBarLeftButton get() = findViewById<ImageView>(R.id.collapseAppBarLeftButton)!!
val Fragment.collapseAppBarLeftButton get() = requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton)!!
val Activity.functionRecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.functionRecyclerView)!!
val Fragment.functionRecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.functionRecyclerView)!!
