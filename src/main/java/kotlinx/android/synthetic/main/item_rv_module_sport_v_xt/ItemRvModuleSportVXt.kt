// Synthetic view properties for layout item_rv_module_sport_v_xt, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_module_sport_v_xt

import android.app.Activity
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.vSportCardBgImage get() = itemView.findViewById<ShapeableImageView>(R.id.v_sport_card_bg_image)!!
val RecyclerView.ViewHolder.vSportChart get() = itemView.findViewById<ProgressBar>(R.id.v_sport_chart)!!
val RecyclerView.ViewHolder.vSportText1 get() = itemView.findViewById<TextView>(R.id.v_sport_text1)!!
val RecyclerView.ViewHolder.vSportText2 get() = itemView.findViewById<TextView>(R.id.v_sport_text2)!!
val RecyclerView.ViewHolder.vSportText3 get() = itemView.findViewById<TextView>(R.id.v_sport_text3)!!
val RecyclerView.ViewHolder.vSportTime get() = itemView.findViewById<TextView>(R.id.v_sport_time)!!
