// Synthetic view properties for layout item_rv_module_yz_sport_v_xt, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_module_yz_sport_v_xt

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.vYzSportCardBgImage get() = itemView.findViewById<ShapeableImageView>(R.id.v_yz_sport_card_bg_image)!!
val RecyclerView.ViewHolder.vYzSportText1 get() = itemView.findViewById<TextView>(R.id.v_yz_sport_text1)!!
val RecyclerView.ViewHolder.vYzSportText3 get() = itemView.findViewById<TextView>(R.id.v_yz_sport_text3)!!
val RecyclerView.ViewHolder.vYzSportText4 get() = itemView.findViewById<TextView>(R.id.v_yz_sport_text4)!!
val RecyclerView.ViewHolder.vYzSportTime get() = itemView.findViewById<TextView>(R.id.v_yz_sport_time)!!
