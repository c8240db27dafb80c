// Synthetic view properties for layout item_rv_module_heart_v_xt, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_module_heart_v_xt

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.imageview.ShapeableImageView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.vHeartCardBgImage get() = itemView.findViewById<ShapeableImageView>(R.id.vHeartCardBgImage)!!
val RecyclerView.ViewHolder.vHeartChart get() = itemView.findViewById<LineChart>(R.id.vHeartChart)!!
val RecyclerView.ViewHolder.vHeartChartXLabel get() = itemView.findViewById<FrameLayout>(R.id.vHeartChartXLabel)!!
val RecyclerView.ViewHolder.vHeartRisk get() = itemView.findViewById<TextView>(R.id.vHeartRisk)!!
val RecyclerView.ViewHolder.vHeartText1 get() = itemView.findViewById<TextView>(R.id.vHeartText1)!!
val RecyclerView.ViewHolder.vHeartText2 get() = itemView.findViewById<TextView>(R.id.vHeartText2)!!
val RecyclerView.ViewHolder.vHeartText3 get() = itemView.findViewById<TextView>(R.id.vHeartText3)!!
val RecyclerView.ViewHolder.vHeartTime get() = itemView.findViewById<TextView>(R.id.vHeartTime)!!
