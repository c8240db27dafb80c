// Synthetic view properties for layout item_rv_single_choice, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_single_choice.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R

val View.checkMark get() = findViewById<ImageView>(R.id.checkMark)!!
val View.entranceName get() = findViewById<TextView>(R.id.entranceName)!!
