// Synthetic view properties for layout fragment_s_series_message_notification, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_s_series_message_notification

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appRecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.appRecyclerView)!!
val Fragment.appRecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.appRecyclerView)!!
val Activity.collapseAppBarLeftButton get() = findViewById<ImageView>(R.id.collapseAppBarLeftButton)!!
val Fragment.collapseAppBarLeftButton get() = requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton)!!
val Activity.openNotificationListener get() = findViewById<TextView>(R.id.openNotificationListener)!!
val Fragment.openNotificationListener get() = requireView().findViewById<TextView>(R.id.openNotificationListener)!!
val Activity.openSystemSettingLayout get() = findViewById<LinearLayout>(R.id.openSystemSettingLayout)!!
val Fragment.openSystemSettingLayout get() = requireView().findViewById<LinearLayout>(R.id.openSystemSettingLayout)!!
