// Synthetic view properties for layout item_rv_module_sleep_v_xt, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_module_sleep_v_xt

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.view.NewSleepBar

val RecyclerView.ViewHolder.vLittleSleepPlaceholder get() = itemView.findViewById<ImageView>(R.id.vLittleSleepPlaceholder)!!
val RecyclerView.ViewHolder.vSleepCardBgImage get() = itemView.findViewById<ShapeableImageView>(R.id.vSleepCardBgImage)!!
val RecyclerView.ViewHolder.vSleepChart get() = itemView.findViewById<NewSleepBar>(R.id.vSleepChart)!!
val RecyclerView.ViewHolder.vSleepPlaceholder get() = itemView.findViewById<ImageView>(R.id.vSleepPlaceholder)!!
val RecyclerView.ViewHolder.vSleepRisk get() = itemView.findViewById<TextView>(R.id.vSleepRisk)!!
val RecyclerView.ViewHolder.vSleepText1 get() = itemView.findViewById<TextView>(R.id.vSleepText1)!!
val RecyclerView.ViewHolder.vSleepText2 get() = itemView.findViewById<TextView>(R.id.vSleepText2)!!
val RecyclerView.ViewHolder.vSleepText3 get() = itemView.findViewById<TextView>(R.id.vSleepText3)!!
val RecyclerView.ViewHolder.vSleepTime get() = itemView.findViewById<TextView>(R.id.vSleepTime)!!
