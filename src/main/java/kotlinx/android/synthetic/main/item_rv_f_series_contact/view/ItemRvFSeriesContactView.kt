// Synthetic view properties for layout item_rv_f_series_contact, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_f_series_contact.view

import android.view.View
import android.widget.TextView
import com.zenvolix.xintai.R

val View.contactName get() = findViewById<TextView>(R.id.contactName)!!
val View.contactNumber get() = findViewById<TextView>(R.id.contactNumber)!!
val View.sosFlag get() = findViewById<TextView>(R.id.sosFlag)!!
