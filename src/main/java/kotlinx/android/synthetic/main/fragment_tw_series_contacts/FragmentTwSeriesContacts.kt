// Synthetic view properties for layout fragment_tw_series_contacts, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_tw_series_contacts

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.appBarRightButton get() = findViewById<ImageView>(R.id.appBarRightButton)!!
val Fragment.appBarRightButton get() = requireView().findViewById<ImageView>(R.id.appBarRightButton)!!
val Activity.contactList get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.contactList)!!
val Fragment.contactList get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.contactList)!!
