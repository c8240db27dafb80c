// Synthetic view properties for layout item_rv_module_temp_v_xt, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_module_temp_v_xt

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.view.IndicatorBar

val RecyclerView.ViewHolder.vTempCardBgImage get() = itemView.findViewById<ShapeableImageView>(R.id.v_temp_card_bg_image)!!
val RecyclerView.ViewHolder.vTempChart get() = itemView.findViewById<IndicatorBar>(R.id.v_temp_chart)!!
val RecyclerView.ViewHolder.vTempRisk get() = itemView.findViewById<TextView>(R.id.v_temp_risk)!!
val RecyclerView.ViewHolder.vTempText1 get() = itemView.findViewById<TextView>(R.id.v_temp_text1)!!
val RecyclerView.ViewHolder.vTempText2 get() = itemView.findViewById<TextView>(R.id.v_temp_text2)!!
val RecyclerView.ViewHolder.vTempText3 get() = itemView.findViewById<TextView>(R.id.v_temp_text3)!!
val RecyclerView.ViewHolder.vTempTime get() = itemView.findViewById<TextView>(R.id.v_temp_time)!!
