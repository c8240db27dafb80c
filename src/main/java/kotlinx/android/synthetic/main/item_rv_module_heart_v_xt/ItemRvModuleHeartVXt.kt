// Synthetic view properties for layout item_rv_module_heart_v_xt, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_module_heart_v_xt

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.vHeartCardBgImage: com.google.android.material.imageview.ShapeableImageView get() = itemView.findViewById(R.id.vHeartCardBgImage)
val RecyclerView.ViewHolder.vHeartChart: com.github.mikephil.charting.charts.LineChart get() = itemView.findViewById(R.id.vHeartChart)
val RecyclerView.ViewHolder.vHeartChartXLabel: android.widget.FrameLayout get() = itemView.findViewById(R.id.vHeartChartXLabel)
val RecyclerView.ViewHolder.vHeartRisk: android.widget.TextView get() = itemView.findViewById(R.id.vHeartRisk)
val RecyclerView.ViewHolder.vHeartText1: android.widget.TextView get() = itemView.findViewById(R.id.vHeartText1)
val RecyclerView.ViewHolder.vHeartText2: android.widget.TextView get() = itemView.findViewById(R.id.vHeartText2)
val RecyclerView.ViewHolder.vHeartText3: android.widget.TextView get() = itemView.findViewById(R.id.vHeartText3)
val RecyclerView.ViewHolder.vHeartTime: android.widget.TextView get() = itemView.findViewById(R.id.vHeartTime)
