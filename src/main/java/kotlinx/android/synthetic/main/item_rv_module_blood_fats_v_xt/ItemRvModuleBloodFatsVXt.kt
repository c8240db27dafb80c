// Synthetic view properties for layout item_rv_module_blood_fats_v_xt, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_module_blood_fats_v_xt

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.vBfCardBgImage: com.google.android.material.imageview.ShapeableImageView get() = itemView.findViewById(R.id.v_bf_card_bg_image)
val RecyclerView.ViewHolder.vBfChart: com.zenvolix.xintai.view.BloodFatsIndicatorBar get() = itemView.findViewById(R.id.v_bf_chart)
val RecyclerView.ViewHolder.vBfRisk: android.widget.TextView get() = itemView.findViewById(R.id.v_bf_risk)
val RecyclerView.ViewHolder.vBfText1: android.widget.TextView get() = itemView.findViewById(R.id.v_bf_text1)
val RecyclerView.ViewHolder.vBfText2: android.widget.TextView get() = itemView.findViewById(R.id.v_bf_text2)
val RecyclerView.ViewHolder.vBfText3: android.widget.TextView get() = itemView.findViewById(R.id.v_bf_text3)
val RecyclerView.ViewHolder.vBfTime: android.widget.TextView get() = itemView.findViewById(R.id.v_bf_time)
