// Synthetic view properties for layout fragment_f_series_sos_from_white_list_settings, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_f_series_sos_from_white_list_settings

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.contactPhone: android.widget.TextView get() = itemView.findViewById(R.id.contactPhone)
val Activity.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val Fragment.appBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarLeftButton)
val Activity.delFirst: android.widget.ImageView get() = findViewById(R.id.delFirst)
val Fragment.delFirst: android.widget.ImageView get() = requireView().findViewById(R.id.delFirst)
val Activity.delSecond: android.widget.ImageView get() = findViewById(R.id.delSecond)
val Fragment.delSecond: android.widget.ImageView get() = requireView().findViewById(R.id.delSecond)
val Activity.delThird: android.widget.ImageView get() = findViewById(R.id.delThird)
val Fragment.delThird: android.widget.ImageView get() = requireView().findViewById(R.id.delThird)
val Activity.firstPhoneNum: android.widget.TextView get() = findViewById(R.id.firstPhoneNum)
val Fragment.firstPhoneNum: android.widget.TextView get() = requireView().findViewById(R.id.firstPhoneNum)
val Activity.saveSetting: android.widget.TextView get() = findViewById(R.id.saveSetting)
val Fragment.saveSetting: android.widget.TextView get() = requireView().findViewById(R.id.saveSetting)
val Activity.secondPhoneNum: android.widget.TextView get() = findViewById(R.id.secondPhoneNum)
val Fragment.secondPhoneNum: android.widget.TextView get() = requireView().findViewById(R.id.secondPhoneNum)
val Activity.thirdPhoneNum: android.widget.TextView get() = findViewById(R.id.thirdPhoneNum)
val Fragment.thirdPhoneNum: android.widget.TextView get() = requireView().findViewById(R.id.thirdPhoneNum)
