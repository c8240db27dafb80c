// Synthetic view properties for layout activity_list_below_view_app_bar, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_list_below_view_app_bar

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val Fragment.appBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarLeftButton)
val Activity.refreshLayout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = findViewById(R.id.refreshLayout)
val Fragment.refreshLayout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
val Activity.valueHistoryRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.valueHistoryRecyclerView)
val Fragment.valueHistoryRecyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.valueHistoryRecyclerView)
