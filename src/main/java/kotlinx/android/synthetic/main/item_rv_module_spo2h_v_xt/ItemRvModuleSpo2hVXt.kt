// Synthetic view properties for layout item_rv_module_spo2h_v_xt, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_module_spo2h_v_xt

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.vSpo2hCardBgImage: com.google.android.material.imageview.ShapeableImageView get() = itemView.findViewById(R.id.v_spo2h_card_bg_image)
val RecyclerView.ViewHolder.vSpo2hChart: com.zenvolix.xintai.view.Spo2Histogram get() = itemView.findViewById(R.id.v_spo2h_chart)
val RecyclerView.ViewHolder.vSpo2hRisk: android.widget.TextView get() = itemView.findViewById(R.id.v_spo2h_risk)
val RecyclerView.ViewHolder.vSpo2hText1: android.widget.TextView get() = itemView.findViewById(R.id.v_spo2h_text1)
val RecyclerView.ViewHolder.vSpo2hText2: android.widget.TextView get() = itemView.findViewById(R.id.v_spo2h_text2)
val RecyclerView.ViewHolder.vSpo2hText3: android.widget.TextView get() = itemView.findViewById(R.id.v_spo2h_text3)
val RecyclerView.ViewHolder.vSpo2hTime: android.widget.TextView get() = itemView.findViewById(R.id.v_spo2h_time)
