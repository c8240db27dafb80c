// Synthetic view properties for layout fragment_a_series_language_setting, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_a_series_language_setting

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.currentLanguage get() = findViewById<TextView>(R.id.currentLanguage)!!
val Fragment.currentLanguage get() = requireView().findViewById<TextView>(R.id.currentLanguage)!!
val Activity.languageLayout get() = findViewById<FrameLayout>(R.id.languageLayout)!!
val Fragment.languageLayout get() = requireView().findViewById<FrameLayout>(R.id.languageLayout)!!
