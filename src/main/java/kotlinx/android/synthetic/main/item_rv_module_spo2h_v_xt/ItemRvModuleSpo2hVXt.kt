// Synthetic view properties for layout item_rv_module_spo2h_v_xt, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_module_spo2h_v_xt

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.view.Spo2Histogram

val RecyclerView.ViewHolder.vSpo2hCardBgImage get() = itemView.findViewById<ShapeableImageView>(R.id.v_spo2h_card_bg_image)!!
val RecyclerView.ViewHolder.vSpo2hChart get() = itemView.findViewById<Spo2Histogram>(R.id.v_spo2h_chart)!!
val RecyclerView.ViewHolder.vSpo2hRisk get() = itemView.findViewById<TextView>(R.id.v_spo2h_risk)!!
val RecyclerView.ViewHolder.vSpo2hText1 get() = itemView.findViewById<TextView>(R.id.v_spo2h_text1)!!
val RecyclerView.ViewHolder.vSpo2hText2 get() = itemView.findViewById<TextView>(R.id.v_spo2h_text2)!!
val RecyclerView.ViewHolder.vSpo2hText3 get() = itemView.findViewById<TextView>(R.id.v_spo2h_text3)!!
val RecyclerView.ViewHolder.vSpo2hTime get() = itemView.findViewById<TextView>(R.id.v_spo2h_time)!!
