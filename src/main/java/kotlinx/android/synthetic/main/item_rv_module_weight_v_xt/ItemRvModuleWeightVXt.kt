// Synthetic view properties for layout item_rv_module_weight_v_xt, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_module_weight_v_xt

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.imageview.ShapeableImageView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.vWeightCardBgImage get() = itemView.findViewById<ShapeableImageView>(R.id.v_weight_card_bg_image)!!
val RecyclerView.ViewHolder.vWeightChart get() = itemView.findViewById<LineChart>(R.id.v_weight_chart)!!
val RecyclerView.ViewHolder.vWeightRisk get() = itemView.findViewById<TextView>(R.id.v_weight_risk)!!
val RecyclerView.ViewHolder.vWeightText1 get() = itemView.findViewById<TextView>(R.id.v_weight_text1)!!
val RecyclerView.ViewHolder.vWeightText2 get() = itemView.findViewById<TextView>(R.id.v_weight_text2)!!
val RecyclerView.ViewHolder.vWeightText3 get() = itemView.findViewById<TextView>(R.id.v_weight_text3)!!
val RecyclerView.ViewHolder.vWeightTime get() = itemView.findViewById<TextView>(R.id.v_weight_time)!!
