// Synthetic view properties for layout fragment_g_series_social, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_g_series_social.view

import android.view.View
import com.zenvolix.xintai.R

val View.line: android.view.View get() = findViewById(R.id.line)
val View.other: com.google.android.material.button.MaterialButton get() = findViewById(R.id.other)
val View.phone: android.widget.EditText get() = findViewById(R.id.phone)
