// Synthetic view properties for layout item_rv_module_blood_fats_v_xt, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_module_blood_fats_v_xt

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.view.BloodFatsIndicatorBar

val RecyclerView.ViewHolder.vBfCardBgImage get() = itemView.findViewById<ShapeableImageView>(R.id.v_bf_card_bg_image)!!
val RecyclerView.ViewHolder.vBfChart get() = itemView.findViewById<BloodFatsIndicatorBar>(R.id.v_bf_chart)!!
val RecyclerView.ViewHolder.vBfRisk get() = itemView.findViewById<TextView>(R.id.v_bf_risk)!!
val RecyclerView.ViewHolder.vBfText1 get() = itemView.findViewById<TextView>(R.id.v_bf_text1)!!
val RecyclerView.ViewHolder.vBfText2 get() = itemView.findViewById<TextView>(R.id.v_bf_text2)!!
val RecyclerView.ViewHolder.vBfText3 get() = itemView.findViewById<TextView>(R.id.v_bf_text3)!!
val RecyclerView.ViewHolder.vBfTime get() = itemView.findViewById<TextView>(R.id.v_bf_time)!!
