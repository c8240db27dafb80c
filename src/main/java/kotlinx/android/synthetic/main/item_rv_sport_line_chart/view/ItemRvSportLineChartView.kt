// Synthetic view properties for layout item_rv_sport_line_chart, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_sport_line_chart.view

import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.zenvolix.xintai.R

val View.diagram get() = findViewById<LineChart>(R.id.diagram)!!
val View.diagramTime get() = findViewById<TextView>(R.id.diagramTime)!!
val View.diagramTitle get() = findViewById<TextView>(R.id.diagramTitle)!!
val View.diagramUnit get() = findViewById<TextView>(R.id.diagramUnit)!!
val View.diagramValue get() = findViewById<TextView>(R.id.diagramValue)!!
