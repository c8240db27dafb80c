// Synthetic view properties for layout fragment_tw_series_contacts, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_tw_series_contacts

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val Fragment.appBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarLeftButton)
val Activity.appBarRightButton: android.widget.ImageView get() = findViewById(R.id.appBarRightButton)
val Fragment.appBarRightButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarRightButton)
val Activity.contactList: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.contactList)
val Fragment.contactList: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.contactList)
