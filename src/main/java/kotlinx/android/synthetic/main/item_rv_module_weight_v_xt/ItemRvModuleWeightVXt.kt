// Synthetic view properties for layout item_rv_module_weight_v_xt, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_module_weight_v_xt

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.vWeightCardBgImage: com.google.android.material.imageview.ShapeableImageView get() = itemView.findViewById(R.id.v_weight_card_bg_image)
val RecyclerView.ViewHolder.vWeightChart: com.github.mikephil.charting.charts.LineChart get() = itemView.findViewById(R.id.v_weight_chart)
val RecyclerView.ViewHolder.vWeightRisk: android.widget.TextView get() = itemView.findViewById(R.id.v_weight_risk)
val RecyclerView.ViewHolder.vWeightText1: android.widget.TextView get() = itemView.findViewById(R.id.v_weight_text1)
val RecyclerView.ViewHolder.vWeightText2: android.widget.TextView get() = itemView.findViewById(R.id.v_weight_text2)
val RecyclerView.ViewHolder.vWeightText3: android.widget.TextView get() = itemView.findViewById(R.id.v_weight_text3)
val RecyclerView.ViewHolder.vWeightTime: android.widget.TextView get() = itemView.findViewById(R.id.v_weight_time)
