// Synthetic view properties for layout fragment_dialog_w_series_contact_list, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_dialog_w_series_contact_list

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.addContact: android.widget.TextView get() = findViewById(R.id.addContact)
val Fragment.addContact: android.widget.TextView get() = requireView().findViewById(R.id.addContact)
val Activity.contactList: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.contactList)
val Fragment.contactList: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.contactList)
val Activity.finish: android.widget.TextView get() = findViewById(R.id.finish)
val Fragment.finish: android.widget.TextView get() = requireView().findViewById(R.id.finish)
val Activity.notSetYet: android.widget.TextView get() = findViewById(R.id.notSetYet)
val Fragment.notSetYet: android.widget.TextView get() = requireView().findViewById(R.id.notSetYet)
