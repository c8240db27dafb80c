// Synthetic view properties for layout fragment_sport_detail_diagram, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_sport_detail_diagram

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.diagramList: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.diagramList)
val Fragment.diagramList: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.diagramList)
