// Synthetic view properties for layout fragment_f_series_contact, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_f_series_contact

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvolix.xintai.R

val RecyclerView.ViewHolder.contactName: android.widget.TextView get() = itemView.findViewById(R.id.contactName)
val Activity.collapseAppBarLeftButton: android.widget.ImageView get() = findViewById(R.id.collapseAppBarLeftButton)
val Fragment.collapseAppBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.collapseAppBarLeftButton)
val Activity.collapseAppBarRightButton: android.widget.ImageView get() = findViewById(R.id.collapseAppBarRightButton)
val Fragment.collapseAppBarRightButton: android.widget.ImageView get() = requireView().findViewById(R.id.collapseAppBarRightButton)
val Activity.contactList: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.contactList)
val Fragment.contactList: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.contactList)
val Activity.saveSetting: android.widget.TextView get() = findViewById(R.id.saveSetting)
val Fragment.saveSetting: android.widget.TextView get() = requireView().findViewById(R.id.saveSetting)
