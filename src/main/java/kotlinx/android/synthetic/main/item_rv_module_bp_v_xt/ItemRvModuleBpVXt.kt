// Synthetic view properties for layout item_rv_module_bp_v_xt, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_module_bp_v_xt

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.vBpCardBgImage: com.google.android.material.imageview.ShapeableImageView get() = itemView.findViewById(R.id.v_bp_card_bg_image)
val RecyclerView.ViewHolder.vBpChart: com.zenvolix.xintai.view.BloodPressureHistogram get() = itemView.findViewById(R.id.v_bp_chart)
val RecyclerView.ViewHolder.vBpRisk: android.widget.TextView get() = itemView.findViewById(R.id.v_bp_risk)
val RecyclerView.ViewHolder.vBpText1: android.widget.TextView get() = itemView.findViewById(R.id.v_bp_text1)
val RecyclerView.ViewHolder.vBpText2: android.widget.TextView get() = itemView.findViewById(R.id.v_bp_text2)
val RecyclerView.ViewHolder.vBpText3: android.widget.TextView get() = itemView.findViewById(R.id.v_bp_text3)
val RecyclerView.ViewHolder.vBpTime: android.widget.TextView get() = itemView.findViewById(R.id.v_bp_time)
