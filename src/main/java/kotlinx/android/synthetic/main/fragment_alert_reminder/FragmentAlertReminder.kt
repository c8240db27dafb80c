// Synthetic view properties for layout fragment_alert_reminder, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_alert_reminder

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.alertRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.alertRecyclerView)
val Fragment.alertRecyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.alertRecyclerView)
val Activity.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val Fragment.appBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarLeftButton)
val Activity.fallSensitiveLayout: android.widget.FrameLayout get() = findViewById(R.id.fallSensitiveLayout)
val Fragment.fallSensitiveLayout: android.widget.FrameLayout get() = requireView().findViewById(R.id.fallSensitiveLayout)
val Activity.level: android.widget.TextView get() = findViewById(R.id.level)
val Fragment.level: android.widget.TextView get() = requireView().findViewById(R.id.level)
