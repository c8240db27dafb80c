// Synthetic view properties for layout item_rv_module_temp_v_xt, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_module_temp_v_xt

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.vTempCardBgImage: com.google.android.material.imageview.ShapeableImageView get() = itemView.findViewById(R.id.v_temp_card_bg_image)
val RecyclerView.ViewHolder.vTempChart: com.zenvolix.xintai.view.IndicatorBar get() = itemView.findViewById(R.id.v_temp_chart)
val RecyclerView.ViewHolder.vTempRisk: android.widget.TextView get() = itemView.findViewById(R.id.v_temp_risk)
val RecyclerView.ViewHolder.vTempText1: android.widget.TextView get() = itemView.findViewById(R.id.v_temp_text1)
val RecyclerView.ViewHolder.vTempText2: android.widget.TextView get() = itemView.findViewById(R.id.v_temp_text2)
val RecyclerView.ViewHolder.vTempText3: android.widget.TextView get() = itemView.findViewById(R.id.v_temp_text3)
val RecyclerView.ViewHolder.vTempTime: android.widget.TextView get() = itemView.findViewById(R.id.v_temp_time)
