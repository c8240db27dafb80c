// Synthetic view properties for layout item_rv_module_sport_v_xt, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_module_sport_v_xt

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.vSportCardBgImage: com.google.android.material.imageview.ShapeableImageView get() = itemView.findViewById(R.id.v_sport_card_bg_image)
val RecyclerView.ViewHolder.vSportChart: android.widget.ProgressBar get() = itemView.findViewById(R.id.v_sport_chart)
val RecyclerView.ViewHolder.vSportText1: android.widget.TextView get() = itemView.findViewById(R.id.v_sport_text1)
val RecyclerView.ViewHolder.vSportText2: android.widget.TextView get() = itemView.findViewById(R.id.v_sport_text2)
val RecyclerView.ViewHolder.vSportText3: android.widget.TextView get() = itemView.findViewById(R.id.v_sport_text3)
val RecyclerView.ViewHolder.vSportTime: android.widget.TextView get() = itemView.findViewById(R.id.v_sport_time)
