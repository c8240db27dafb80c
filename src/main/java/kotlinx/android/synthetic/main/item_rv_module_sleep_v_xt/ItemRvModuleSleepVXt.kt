// Synthetic view properties for layout item_rv_module_sleep_v_xt, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_module_sleep_v_xt

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.vLittleSleepPlaceholder: android.widget.ImageView get() = itemView.findViewById(R.id.vLittleSleepPlaceholder)
val RecyclerView.ViewHolder.vSleepCardBgImage: com.google.android.material.imageview.ShapeableImageView get() = itemView.findViewById(R.id.vSleepCardBgImage)
val RecyclerView.ViewHolder.vSleepChart: com.zenvolix.xintai.view.NewSleepBar get() = itemView.findViewById(R.id.vSleepChart)
val RecyclerView.ViewHolder.vSleepPlaceholder: android.widget.ImageView get() = itemView.findViewById(R.id.vSleepPlaceholder)
val RecyclerView.ViewHolder.vSleepRisk: android.widget.TextView get() = itemView.findViewById(R.id.vSleepRisk)
val RecyclerView.ViewHolder.vSleepText1: android.widget.TextView get() = itemView.findViewById(R.id.vSleepText1)
val RecyclerView.ViewHolder.vSleepText2: android.widget.TextView get() = itemView.findViewById(R.id.vSleepText2)
val RecyclerView.ViewHolder.vSleepText3: android.widget.TextView get() = itemView.findViewById(R.id.vSleepText3)
val RecyclerView.ViewHolder.vSleepTime: android.widget.TextView get() = itemView.findViewById(R.id.vSleepTime)
