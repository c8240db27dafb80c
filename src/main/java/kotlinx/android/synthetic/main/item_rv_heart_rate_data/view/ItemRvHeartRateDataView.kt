// Synthetic view properties for layout item_rv_heart_rate_data, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_heart_rate_data.view

import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R

val View.infoValue get() = findViewById<TextView>(R.id.infoValue)!!
val View.itemData get() = findViewById<TextView>(R.id.item_data)!!
val View.itemTitle get() = findViewById<TextView>(R.id.item_title)!!
