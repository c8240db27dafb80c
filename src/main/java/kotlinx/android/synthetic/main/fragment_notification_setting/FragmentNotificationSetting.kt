// Synthetic view properties for layout fragment_notification_setting, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_notification_setting

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.collapseAppBarLeftButton: android.widget.ImageView get() = findViewById(R.id.collapseAppBarLeftButton)
val Fragment.collapseAppBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.collapseAppBarLeftButton)
val Activity.notificationRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.notification_recycler_view)
val Fragment.notificationRecyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.notification_recycler_view)
