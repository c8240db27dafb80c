// Synthetic view properties for layout item_rv_value_time_with_label, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_value_time_with_label.view

import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R

val View.dateTime get() = findViewById<TextView>(R.id.dateTime)!!
val View.grade get() = findViewById<TextView>(R.id.grade)!!
val View.value get() = findViewById<TextView>(R.id.value)!!
