// Synthetic view properties for layout item_rv_f_series_contact, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.item_rv_f_series_contact.view

import android.view.View
import com.zenvolix.xintai.R

val View.contactName: android.widget.TextView get() = findViewById(R.id.contactName)
val View.contactNumber: android.widget.TextView get() = findViewById(R.id.contactNumber)
val View.sosFlag: android.widget.TextView get() = findViewById(R.id.sosFlag)
