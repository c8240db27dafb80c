// Synthetic view properties for layout fragment_sport_detail_summary, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_sport_detail_summary

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.detailList: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.detailList)
val Fragment.detailList: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.detailList)
val Activity.evaluateNow: android.widget.TextView get() = findViewById(R.id.evaluateNow)
val Fragment.evaluateNow: android.widget.TextView get() = requireView().findViewById(R.id.evaluateNow)
val Activity.infoGroup: android.widget.LinearLayout get() = findViewById(R.id.infoGroup)
val Fragment.infoGroup: android.widget.LinearLayout get() = requireView().findViewById(R.id.infoGroup)
val Activity.intensityGroup: android.widget.LinearLayout get() = findViewById(R.id.intensityGroup)
val Fragment.intensityGroup: android.widget.LinearLayout get() = requireView().findViewById(R.id.intensityGroup)
val Activity.recommendGrade: android.widget.TextView get() = findViewById(R.id.recommendGrade)
val Fragment.recommendGrade: android.widget.TextView get() = requireView().findViewById(R.id.recommendGrade)
val Activity.sportGradeProgress: android.widget.ProgressBar get() = findViewById(R.id.sportGradeProgress)
val Fragment.sportGradeProgress: android.widget.ProgressBar get() = requireView().findViewById(R.id.sportGradeProgress)
val Activity.sportTime: android.widget.TextView get() = findViewById(R.id.sportTime)
val Fragment.sportTime: android.widget.TextView get() = requireView().findViewById(R.id.sportTime)
val Activity.totalCalorieUnit: android.widget.TextView get() = findViewById(R.id.totalCalorieUnit)
val Fragment.totalCalorieUnit: android.widget.TextView get() = requireView().findViewById(R.id.totalCalorieUnit)
val Activity.totalCalorieValue: android.widget.TextView get() = findViewById(R.id.totalCalorieValue)
val Fragment.totalCalorieValue: android.widget.TextView get() = requireView().findViewById(R.id.totalCalorieValue)
val Activity.vo2MaxLevelResult: android.widget.TextView get() = findViewById(R.id.vo2MaxLevelResult)
val Fragment.vo2MaxLevelResult: android.widget.TextView get() = requireView().findViewById(R.id.vo2MaxLevelResult)
