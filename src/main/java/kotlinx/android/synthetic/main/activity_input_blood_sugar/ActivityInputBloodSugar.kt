// Synthetic view properties for layout activity_input_blood_sugar, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_input_blood_sugar

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val Fragment.appBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarLeftButton)
val Activity.bloodSugar: android.widget.TextView get() = findViewById(R.id.bloodSugar)
val Fragment.bloodSugar: android.widget.TextView get() = requireView().findViewById(R.id.bloodSugar)
val Activity.bloodSugarRangeTip: android.widget.TextView get() = findViewById(R.id.bloodSugarRangeTip)
val Fragment.bloodSugarRangeTip: android.widget.TextView get() = requireView().findViewById(R.id.bloodSugarRangeTip)
val Activity.bloodSugarRulerView: com.zenvolix.xintai.view.RulerView get() = findViewById(R.id.bloodSugarRulerView)
val Fragment.bloodSugarRulerView: com.zenvolix.xintai.view.RulerView get() = requireView().findViewById(R.id.bloodSugarRulerView)
val Activity.bloodSugarValueTip: android.widget.TextView get() = findViewById(R.id.bloodSugarValueTip)
val Fragment.bloodSugarValueTip: android.widget.TextView get() = requireView().findViewById(R.id.bloodSugarValueTip)
val Activity.commit: android.widget.TextView get() = findViewById(R.id.commit)
val Fragment.commit: android.widget.TextView get() = requireView().findViewById(R.id.commit)
val Activity.date: android.widget.TextView get() = findViewById(R.id.date)
val Fragment.date: android.widget.TextView get() = requireView().findViewById(R.id.date)
val Activity.dateLayout: android.widget.FrameLayout get() = findViewById(R.id.dateLayout)
val Fragment.dateLayout: android.widget.FrameLayout get() = requireView().findViewById(R.id.dateLayout)
val Activity.min: com.contrarywind.view.WheelView get() = findViewById(R.id.min)
val Fragment.min: com.contrarywind.view.WheelView get() = requireView().findViewById(R.id.min)
val Activity.periodRecyclerView: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.periodRecyclerView)
val Fragment.periodRecyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.periodRecyclerView)
val Activity.postprandialPeriodDesc: android.widget.TextView get() = findViewById(R.id.postprandialPeriodDesc)
val Fragment.postprandialPeriodDesc: android.widget.TextView get() = requireView().findViewById(R.id.postprandialPeriodDesc)
val Activity.time: android.widget.TextView get() = findViewById(R.id.time)
val Fragment.time: android.widget.TextView get() = requireView().findViewById(R.id.time)
val Activity.timeLayout: android.widget.FrameLayout get() = findViewById(R.id.timeLayout)
val Fragment.timeLayout: android.widget.FrameLayout get() = requireView().findViewById(R.id.timeLayout)
