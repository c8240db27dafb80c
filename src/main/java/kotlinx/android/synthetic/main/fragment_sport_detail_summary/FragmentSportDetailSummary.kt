// Synthetic view properties for layout fragment_sport_detail_summary, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_sport_detail_summary

import android.app.Activity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.detailList get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.detailList)!!
val Fragment.detailList get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.detailList)!!
val Activity.evaluateNow get() = findViewById<TextView>(R.id.evaluateNow)!!
val Fragment.evaluateNow get() = requireView().findViewById<TextView>(R.id.evaluateNow)!!
val Activity.infoGroup get() = findViewById<LinearLayout>(R.id.infoGroup)!!
val Fragment.infoGroup get() = requireView().findViewById<LinearLayout>(R.id.infoGroup)!!
val Activity.intensityGroup get() = findViewById<LinearLayout>(R.id.intensityGroup)!!
val Fragment.intensityGroup get() = requireView().findViewById<LinearLayout>(R.id.intensityGroup)!!
val Activity.recommendGrade get() = findViewById<TextView>(R.id.recommendGrade)!!
val Fragment.recommendGrade get() = requireView().findViewById<TextView>(R.id.recommendGrade)!!
val Activity.sportGradeProgress get() = findViewById<ProgressBar>(R.id.sportGradeProgress)!!
val Fragment.sportGradeProgress get() = requireView().findViewById<ProgressBar>(R.id.sportGradeProgress)!!
val Activity.sportTime get() = findViewById<TextView>(R.id.sportTime)!!
val Fragment.sportTime get() = requireView().findViewById<TextView>(R.id.sportTime)!!
val Activity.totalCalorieUnit get() = findViewById<TextView>(R.id.totalCalorieUnit)!!
val Fragment.totalCalorieUnit get() = requireView().findViewById<TextView>(R.id.totalCalorieUnit)!!
val Activity.totalCalorieValue get() = findViewById<TextView>(R.id.totalCalorieValue)!!
val Fragment.totalCalorieValue get() = requireView().findViewById<TextView>(R.id.totalCalorieValue)!!
val Activity.vo2MaxLevelResult get() = findViewById<TextView>(R.id.vo2MaxLevelResult)!!
val Fragment.vo2MaxLevelResult get() = requireView().findViewById<TextView>(R.id.vo2MaxLevelResult)!!
