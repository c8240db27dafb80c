// Synthetic view properties for layout item_rv_single_choice, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_single_choice.view

import android.view.View
import com.zenvolix.xintai.R

val View.checkMark: android.widget.ImageView get() = findViewById(R.id.checkMark)
val View.entranceName: android.widget.TextView get() = findViewById(R.id.entranceName)
