// Synthetic view properties for layout item_rv_value_time_with_label, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_value_time_with_label.view

import android.view.View
import com.zenvolix.xintai.R

val View.dateTime: android.widget.TextView get() = findViewById(R.id.dateTime)
val View.grade: android.widget.TextView get() = findViewById(R.id.grade)
val View.value: android.widget.TextView get() = findViewById(R.id.value)
