// Synthetic view properties for layout fragment_g_series_social, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_g_series_social.view

import android.view.View
import android.widget.EditText
import com.google.android.material.button.MaterialButton
import com.zenvolix.xintai.R

val View.line get() = findViewById<android.view.View>(R.id.line)!!
val View.other get() = findViewById<MaterialButton>(R.id.other)!!
val View.phone get() = findViewById<EditText>(R.id.phone)!!
