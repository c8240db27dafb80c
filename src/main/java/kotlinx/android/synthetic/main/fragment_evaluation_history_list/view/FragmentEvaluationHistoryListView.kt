// Synthetic view properties for layout fragment_evaluation_history_list, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_evaluation_history_list.view

import android.view.View
import com.zenvolix.xintai.R

val View.evaluationList: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.evaluation_list)
val View.refreshLayout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = findViewById(R.id.refreshLayout)
