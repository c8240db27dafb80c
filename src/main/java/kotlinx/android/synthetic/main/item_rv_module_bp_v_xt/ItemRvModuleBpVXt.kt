// Synthetic view properties for layout item_rv_module_bp_v_xt, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_module_bp_v_xt

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.view.BloodPressureHistogram

val RecyclerView.ViewHolder.vBpCardBgImage get() = itemView.findViewById<ShapeableImageView>(R.id.v_bp_card_bg_image)!!
val RecyclerView.ViewHolder.vBpChart get() = itemView.findViewById<BloodPressureHistogram>(R.id.v_bp_chart)!!
val RecyclerView.ViewHolder.vBpRisk get() = itemView.findViewById<TextView>(R.id.v_bp_risk)!!
val RecyclerView.ViewHolder.vBpText1 get() = itemView.findViewById<TextView>(R.id.v_bp_text1)!!
val RecyclerView.ViewHolder.vBpText2 get() = itemView.findViewById<TextView>(R.id.v_bp_text2)!!
val RecyclerView.ViewHolder.vBpText3 get() = itemView.findViewById<TextView>(R.id.v_bp_text3)!!
val RecyclerView.ViewHolder.vBpTime get() = itemView.findViewById<TextView>(R.id.v_bp_time)!!
