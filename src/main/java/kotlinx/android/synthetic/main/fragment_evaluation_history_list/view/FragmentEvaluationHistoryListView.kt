// Synthetic view properties for layout fragment_evaluation_history_list, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_evaluation_history_list.view

import android.view.View
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zenvolix.xintai.R

val View.evaluationList get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.evaluation_list)!!
val View.refreshLayout get() = findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
val View.collapseAppBarLeftButton get() = findViewById<android.widget.ImageView>(R.id.collapseAppBarLeftButton)!!
