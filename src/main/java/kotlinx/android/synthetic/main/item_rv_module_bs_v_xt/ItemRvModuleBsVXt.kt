// Synthetic view properties for layout item_rv_module_bs_v_xt, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_module_bs_v_xt

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.view.IndicatorBar

val RecyclerView.ViewHolder.vBsCardBgImage get() = itemView.findViewById<ShapeableImageView>(R.id.v_bs_card_bg_image)!!
val RecyclerView.ViewHolder.vBsChart get() = itemView.findViewById<IndicatorBar>(R.id.v_bs_chart)!!
val RecyclerView.ViewHolder.vBsRisk get() = itemView.findViewById<TextView>(R.id.v_bs_risk)!!
val RecyclerView.ViewHolder.vBsText1 get() = itemView.findViewById<TextView>(R.id.v_bs_text1)!!
val RecyclerView.ViewHolder.vBsText2 get() = itemView.findViewById<TextView>(R.id.v_bs_text2)!!
val RecyclerView.ViewHolder.vBsText3 get() = itemView.findViewById<TextView>(R.id.v_bs_text3)!!
val RecyclerView.ViewHolder.vBsTime get() = itemView.findViewById<TextView>(R.id.v_bs_time)!!
