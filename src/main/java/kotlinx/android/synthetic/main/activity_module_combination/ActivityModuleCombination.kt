// Synthetic view properties for layout activity_module_combination, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_module_combination

import android.app.Activity
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zenvolix.xintai.R

val Activity.appBar get() = findViewById<android.view.View>(R.id.appBar)!!
val Fragment.appBar get() = requireView().findViewById<android.view.View>(R.id.appBar)!!
val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.bottom get() = findViewById<android.view.View>(R.id.bottom)!!
val Fragment.bottom get() = requireView().findViewById<android.view.View>(R.id.bottom)!!
val Activity.container get() = findViewById<ConstraintLayout>(R.id.container)!!
val Fragment.container get() = requireView().findViewById<ConstraintLayout>(R.id.container)!!
val Activity.hiddenRecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.hiddenRecyclerView)!!
val Fragment.hiddenRecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.hiddenRecyclerView)!!
val Activity.left get() = findViewById<android.view.View>(R.id.left)!!
val Fragment.left get() = requireView().findViewById<android.view.View>(R.id.left)!!
val Activity.refreshLayout get() = findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
val Fragment.refreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
val Activity.right get() = findViewById<android.view.View>(R.id.right)!!
val Fragment.right get() = requireView().findViewById<android.view.View>(R.id.right)!!
val Activity.shownRecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.shownRecyclerView)!!
val Fragment.shownRecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.shownRecyclerView)!!
val Activity.top get() = findViewById<android.view.View>(R.id.top)!!
val Fragment.top get() = requireView().findViewById<android.view.View>(R.id.top)!!
