// Synthetic view properties for layout item_rv_module_bs_v_xt, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_module_bs_v_xt

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.vBsCardBgImage: com.google.android.material.imageview.ShapeableImageView get() = itemView.findViewById(R.id.v_bs_card_bg_image)
val RecyclerView.ViewHolder.vBsChart: com.zenvolix.xintai.view.IndicatorBar get() = itemView.findViewById(R.id.v_bs_chart)
val RecyclerView.ViewHolder.vBsRisk: android.widget.TextView get() = itemView.findViewById(R.id.v_bs_risk)
val RecyclerView.ViewHolder.vBsText1: android.widget.TextView get() = itemView.findViewById(R.id.v_bs_text1)
val RecyclerView.ViewHolder.vBsText2: android.widget.TextView get() = itemView.findViewById(R.id.v_bs_text2)
val RecyclerView.ViewHolder.vBsText3: android.widget.TextView get() = itemView.findViewById(R.id.v_bs_text3)
val RecyclerView.ViewHolder.vBsTime: android.widget.TextView get() = itemView.findViewById(R.id.v_bs_time)
