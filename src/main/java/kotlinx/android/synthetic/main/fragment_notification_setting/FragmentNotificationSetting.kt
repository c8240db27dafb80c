// Synthetic view properties for layout fragment_notification_setting, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_notification_setting

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.collapseAppBarLeftButton get() = findViewById<ImageView>(R.id.collapseAppBarLeftButton)!!
val Fragment.collapseAppBarLeftButton get() = requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton)!!
val Activity.notificationRecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.notification_recycler_view)!!
val Fragment.notificationRecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.notification_recycler_view)!!
