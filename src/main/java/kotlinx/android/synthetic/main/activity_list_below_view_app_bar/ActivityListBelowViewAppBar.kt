// Synthetic view properties for layout activity_list_below_view_app_bar, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_list_below_view_app_bar

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zenvolix.xintai.R

val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.refreshLayout get() = findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
val Fragment.refreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
val Activity.valueHistoryRecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.valueHistoryRecyclerView)!!
val Fragment.valueHistoryRecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.valueHistoryRecyclerView)!!
