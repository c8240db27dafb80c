// Synthetic view properties for layout item_rv_sport_detail, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_sport_detail.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenvolix.xintai.R

val View.sportDetailIcon get() = findViewById<ImageView>(R.id.sportDetailIcon)!!
val View.sportDetailTitle get() = findViewById<TextView>(R.id.sportDetailTitle)!!
val View.sportDetailUnit get() = findViewById<TextView>(R.id.sportDetailUnit)!!
val View.sportDetailValue get() = findViewById<TextView>(R.id.sportDetailValue)!!
