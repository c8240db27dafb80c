// Synthetic view properties for layout fragment_f_series_contact, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_f_series_contact

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.contactName get() = itemView.findViewById<TextView>(R.id.contactName)!!
val Activity.collapseAppBarLeftButton get() = findViewById<ImageView>(R.id.collapseAppBarLeftButton)!!
val Fragment.collapseAppBarLeftButton get() = requireView().findViewById<ImageView>(R.id.collapseAppBarLeftButton)!!
val Activity.collapseAppBarRightButton get() = findViewById<ImageView>(R.id.collapseAppBarRightButton)!!
val Fragment.collapseAppBarRightButton get() = requireView().findViewById<ImageView>(R.id.collapseAppBarRightButton)!!
val Activity.contactList get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.contactList)!!
val Fragment.contactList get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.contactList)!!
val Activity.saveSetting get() = findViewById<TextView>(R.id.saveSetting)!!
val Fragment.saveSetting get() = requireView().findViewById<TextView>(R.id.saveSetting)!!
