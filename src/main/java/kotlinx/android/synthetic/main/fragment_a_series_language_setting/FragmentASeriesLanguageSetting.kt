// Synthetic view properties for layout fragment_a_series_language_setting, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_a_series_language_setting

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val Fragment.appBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarLeftButton)
val Activity.currentLanguage: android.widget.TextView get() = findViewById(R.id.currentLanguage)
val Fragment.currentLanguage: android.widget.TextView get() = requireView().findViewById(R.id.currentLanguage)
val Activity.languageLayout: android.widget.FrameLayout get() = findViewById(R.id.languageLayout)
val Fragment.languageLayout: android.widget.FrameLayout get() = requireView().findViewById(R.id.languageLayout)
