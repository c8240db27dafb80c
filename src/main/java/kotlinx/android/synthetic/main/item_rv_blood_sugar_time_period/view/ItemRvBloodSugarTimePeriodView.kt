// Synthetic view properties for layout item_rv_blood_sugar_time_period, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_blood_sugar_time_period.view

import android.view.View
import com.zenvolix.xintai.R

val View.period: android.widget.TextView get() = findViewById(R.id.period)
val View.periodIcon: android.widget.ImageView get() = findViewById(R.id.periodIcon)
