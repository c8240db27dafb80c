// Synthetic view properties for layout activity_module_combination, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_module_combination

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appBar: android.view.View get() = findViewById(R.id.appBar)
val Fragment.appBar: android.view.View get() = requireView().findViewById(R.id.appBar)
val Activity.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val Fragment.appBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarLeftButton)
val Activity.bottom: android.view.View get() = findViewById(R.id.bottom)
val Fragment.bottom: android.view.View get() = requireView().findViewById(R.id.bottom)
val Activity.container: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.container)
val Fragment.container: androidx.constraintlayout.widget.ConstraintLayout get() = requireView().findViewById(R.id.container)
val Activity.hiddenRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.hiddenRecyclerView)
val Fragment.hiddenRecyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.hiddenRecyclerView)
val Activity.left: android.view.View get() = findViewById(R.id.left)
val Fragment.left: android.view.View get() = requireView().findViewById(R.id.left)
val Activity.refreshLayout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = findViewById(R.id.refreshLayout)
val Fragment.refreshLayout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
val Activity.right: android.view.View get() = findViewById(R.id.right)
val Fragment.right: android.view.View get() = requireView().findViewById(R.id.right)
val Activity.shownRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.shownRecyclerView)
val Fragment.shownRecyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.shownRecyclerView)
val Activity.top: android.view.View get() = findViewById(R.id.top)
val Fragment.top: android.view.View get() = requireView().findViewById(R.id.top)
