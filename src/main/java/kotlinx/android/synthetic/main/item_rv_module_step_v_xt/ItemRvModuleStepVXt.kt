// Synthetic view properties for layout item_rv_module_step_v_xt, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_module_step_v_xt

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.vStepCardBgImage: com.google.android.material.imageview.ShapeableImageView get() = itemView.findViewById(R.id.v_step_card_bg_image)
val RecyclerView.ViewHolder.vStepChart: android.widget.ProgressBar get() = itemView.findViewById(R.id.v_step_chart)
val RecyclerView.ViewHolder.vStepText1: android.widget.TextView get() = itemView.findViewById(R.id.v_step_text1)
val RecyclerView.ViewHolder.vStepText2: android.widget.TextView get() = itemView.findViewById(R.id.v_step_text2)
val RecyclerView.ViewHolder.vStepText3: android.widget.TextView get() = itemView.findViewById(R.id.v_step_text3)
val RecyclerView.ViewHolder.vStepTime: android.widget.TextView get() = itemView.findViewById(R.id.v_step_time)
