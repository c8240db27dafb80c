// Synthetic view properties for layout fragment_f_series_sos_from_white_list_settings, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_f_series_sos_from_white_list_settings

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.contactPhone get() = itemView.findViewById<TextView>(R.id.contactPhone)!!
val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.delFirst get() = findViewById<ImageView>(R.id.delFirst)!!
val Fragment.delFirst get() = requireView().findViewById<ImageView>(R.id.delFirst)!!
val Activity.delSecond get() = findViewById<ImageView>(R.id.delSecond)!!
val Fragment.delSecond get() = requireView().findViewById<ImageView>(R.id.delSecond)!!
val Activity.delThird get() = findViewById<ImageView>(R.id.delThird)!!
val Fragment.delThird get() = requireView().findViewById<ImageView>(R.id.delThird)!!
val Activity.firstPhoneNum get() = findViewById<TextView>(R.id.firstPhoneNum)!!
val Fragment.firstPhoneNum get() = requireView().findViewById<TextView>(R.id.firstPhoneNum)!!
val Activity.saveSetting get() = findViewById<TextView>(R.id.saveSetting)!!
val Fragment.saveSetting get() = requireView().findViewById<TextView>(R.id.saveSetting)!!
val Activity.secondPhoneNum get() = findViewById<TextView>(R.id.secondPhoneNum)!!
val Fragment.secondPhoneNum get() = requireView().findViewById<TextView>(R.id.secondPhoneNum)!!
val Activity.thirdPhoneNum get() = findViewById<TextView>(R.id.thirdPhoneNum)!!
val Fragment.thirdPhoneNum get() = requireView().findViewById<TextView>(R.id.thirdPhoneNum)!!
