// Synthetic view properties for layout item_rv_heart_rate_data, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_heart_rate_data.view

import android.view.View
import com.zenvolix.xintai.R

val View.infoValue: android.widget.TextView get() = findViewById(R.id.infoValue)
val View.itemData: android.widget.TextView get() = findViewById(R.id.item_data)
val View.itemTitle: android.widget.TextView get() = findViewById(R.id.item_title)
