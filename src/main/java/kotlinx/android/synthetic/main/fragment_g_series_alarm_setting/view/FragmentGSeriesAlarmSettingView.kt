// Synthetic view properties for layout fragment_g_series_alarm_setting, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_g_series_alarm_setting.view

import android.view.View
import com.zenvolix.xintai.R

val View.recyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
