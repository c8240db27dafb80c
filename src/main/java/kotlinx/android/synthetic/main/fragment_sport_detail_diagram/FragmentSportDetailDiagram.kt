// Synthetic view properties for layout fragment_sport_detail_diagram, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_sport_detail_diagram

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.diagramList get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.diagramList)!!
val Fragment.diagramList get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.diagramList)!!
