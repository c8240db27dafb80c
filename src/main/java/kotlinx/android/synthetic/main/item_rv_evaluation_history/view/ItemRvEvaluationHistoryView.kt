// Synthetic view properties for layout item_rv_evaluation_history, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_evaluation_history.view

import android.view.View
import com.zenvolix.xintai.R

val View.articleCover: com.google.android.material.imageview.ShapeableImageView get() = findViewById(R.id.article_cover)
val View.evaluationResult: android.widget.TextView get() = findViewById(R.id.evaluation_result)
val View.evaluationTime: android.widget.TextView get() = findViewById(R.id.evaluation_time)
val View.evaluationTitle: android.widget.TextView get() = findViewById(R.id.evaluation_title)
