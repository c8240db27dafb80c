// Synthetic view properties for layout fragment_s_series_message_notification, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_s_series_message_notification.view

import android.view.View
import com.zenvolix.xintai.R

val View.appRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.appRecyclerView)
val View.collapseAppBarLeftButton: android.widget.ImageView get() = findViewById(R.id.collapseAppBarLeftButton)
val View.openNotificationListener: android.widget.TextView get() = findViewById(R.id.openNotificationListener)
val View.openSystemSettingLayout: android.widget.LinearLayout get() = findViewById(R.id.openSystemSettingLayout)
