// Synthetic view properties for layout item_rv_evaluation_history, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_evaluation_history.view

import android.view.View
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.zenvolix.xintai.R

val View.articleCover get() = findViewById<ShapeableImageView>(R.id.article_cover)!!
val View.evaluationResult get() = findViewById<TextView>(R.id.evaluation_result)!!
val View.evaluationTime get() = findViewById<TextView>(R.id.evaluation_time)!!
val View.evaluationTitle get() = findViewById<TextView>(R.id.evaluation_title)!!
