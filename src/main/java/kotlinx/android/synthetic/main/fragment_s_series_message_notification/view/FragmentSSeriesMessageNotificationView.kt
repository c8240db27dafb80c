// Synthetic view properties for layout fragment_s_series_message_notification, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_s_series_message_notification.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvolix.xintai.R

val View.appRecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.appRecyclerView)!!
val View.collapseAppBarLeftButton get() = findViewById<ImageView>(R.id.collapseAppBarLeftButton)!!
val View.openNotificationListener get() = findViewById<TextView>(R.id.openNotificationListener)!!
val View.openSystemSettingLayout get() = findViewById<LinearLayout>(R.id.openSystemSettingLayout)!!
