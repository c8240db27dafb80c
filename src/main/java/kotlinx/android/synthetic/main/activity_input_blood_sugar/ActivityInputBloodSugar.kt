// Synthetic view properties for layout activity_input_blood_sugar, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_input_blood_sugar

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.contrarywind.view.WheelView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.view.RulerView

val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.bloodSugar get() = findViewById<TextView>(R.id.bloodSugar)!!
val Fragment.bloodSugar get() = requireView().findViewById<TextView>(R.id.bloodSugar)!!
val Activity.bloodSugarRangeTip get() = findViewById<TextView>(R.id.bloodSugarRangeTip)!!
val Fragment.bloodSugarRangeTip get() = requireView().findViewById<TextView>(R.id.bloodSugarRangeTip)!!
val Activity.bloodSugarRulerView get() = findViewById<RulerView>(R.id.bloodSugarRulerView)!!
val Fragment.bloodSugarRulerView get() = requireView().findViewById<RulerView>(R.id.bloodSugarRulerView)!!
val Activity.bloodSugarValueTip get() = findViewById<TextView>(R.id.bloodSugarValueTip)!!
val Fragment.bloodSugarValueTip get() = requireView().findViewById<TextView>(R.id.bloodSugarValueTip)!!
val Activity.commit get() = findViewById<TextView>(R.id.commit)!!
val Fragment.commit get() = requireView().findViewById<TextView>(R.id.commit)!!
val Activity.date get() = findViewById<TextView>(R.id.date)!!
val Fragment.date get() = requireView().findViewById<TextView>(R.id.date)!!
val Activity.dateLayout get() = findViewById<FrameLayout>(R.id.dateLayout)!!
val Fragment.dateLayout get() = requireView().findViewById<FrameLayout>(R.id.dateLayout)!!
val Activity.min get() = findViewById<WheelView>(R.id.min)!!
val Fragment.min get() = requireView().findViewById<WheelView>(R.id.min)!!
val Activity.periodRecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.periodRecyclerView)!!
val Fragment.periodRecyclerView get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.periodRecyclerView)!!
val Activity.postprandialPeriodDesc get() = findViewById<TextView>(R.id.postprandialPeriodDesc)!!
val Fragment.postprandialPeriodDesc get() = requireView().findViewById<TextView>(R.id.postprandialPeriodDesc)!!
val Activity.time get() = findViewById<TextView>(R.id.time)!!
val Fragment.time get() = requireView().findViewById<TextView>(R.id.time)!!
val Activity.timeLayout get() = findViewById<FrameLayout>(R.id.timeLayout)!!
val Fragment.timeLayout get() = requireView().findViewById<FrameLayout>(R.id.timeLayout)!!
