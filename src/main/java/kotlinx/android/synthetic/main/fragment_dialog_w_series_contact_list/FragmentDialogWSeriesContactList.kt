// Synthetic view properties for layout fragment_dialog_w_series_contact_list, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_dialog_w_series_contact_list

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.addContact get() = findViewById<TextView>(R.id.addContact)!!
val Fragment.addContact get() = requireView().findViewById<TextView>(R.id.addContact)!!
val Activity.contactList get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.contactList)!!
val Fragment.contactList get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.contactList)!!
val Activity.finish get() = findViewById<TextView>(R.id.finish)!!
val Fragment.finish get() = requireView().findViewById<TextView>(R.id.finish)!!
val Activity.notSetYet get() = findViewById<TextView>(R.id.notSetYet)!!
val Fragment.notSetYet get() = requireView().findViewById<TextView>(R.id.notSetYet)!!
