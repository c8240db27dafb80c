// Synthetic view properties for layout item_rv_module_step_v_xt, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_module_step_v_xt

import android.app.Activity
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.vStepCardBgImage get() = itemView.findViewById<ShapeableImageView>(R.id.v_step_card_bg_image)!!
val RecyclerView.ViewHolder.vStepChart get() = itemView.findViewById<ProgressBar>(R.id.v_step_chart)!!
val RecyclerView.ViewHolder.vStepText1 get() = itemView.findViewById<TextView>(R.id.v_step_text1)!!
val RecyclerView.ViewHolder.vStepText2 get() = itemView.findViewById<TextView>(R.id.v_step_text2)!!
val RecyclerView.ViewHolder.vStepText3 get() = itemView.findViewById<TextView>(R.id.v_step_text3)!!
val RecyclerView.ViewHolder.vStepTime get() = itemView.findViewById<TextView>(R.id.v_step_time)!!
