// Synthetic view properties for layout item_rv_sport_data, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_sport_data

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.title get() = itemView.findViewById<TextView>(R.id.title)!!
