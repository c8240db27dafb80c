// Synthetic view properties for layout item_rv_blood_sugar_time_period, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_blood_sugar_time_period.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R

val View.period get() = findViewById<TextView>(R.id.period)!!
val View.periodIcon get() = findViewById<ImageView>(R.id.periodIcon)!!
