// Synthetic view properties for layout fragment_s_series_message_notification, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_s_series_message_notification

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.appRecyclerView)
val Fragment.appRecyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.appRecyclerView)
val Activity.collapseAppBarLeftButton: android.widget.ImageView get() = findViewById(R.id.collapseAppBarLeftButton)
val Fragment.collapseAppBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.collapseAppBarLeftButton)
val Activity.openNotificationListener: android.widget.TextView get() = findViewById(R.id.openNotificationListener)
val Fragment.openNotificationListener: android.widget.TextView get() = requireView().findViewById(R.id.openNotificationListener)
val Activity.openSystemSettingLayout: android.widget.LinearLayout get() = findViewById(R.id.openSystemSettingLayout)
val Fragment.openSystemSettingLayout: android.widget.LinearLayout get() = requireView().findViewById(R.id.openSystemSettingLayout)
