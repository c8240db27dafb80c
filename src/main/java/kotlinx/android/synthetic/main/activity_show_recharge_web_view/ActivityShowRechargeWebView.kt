// Synthetic view properties for layout activity_show_recharge_web_view, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_show_recharge_web_view

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appBarLeftButton: android.widget.ImageView get() = findViewById(R.id.appBarLeftButton)
val Fragment.appBarLeftButton: android.widget.ImageView get() = requireView().findViewById(R.id.appBarLeftButton)
val Activity.baseWebView: android.webkit.WebView get() = findViewById(R.id.baseWebView)
val Fragment.baseWebView: android.webkit.WebView get() = requireView().findViewById(R.id.baseWebView)
val Activity.webViewProgress: androidx.core.widget.ContentLoadingProgressBar get() = findViewById(R.id.webViewProgress)
val Fragment.webViewProgress: androidx.core.widget.ContentLoadingProgressBar get() = requireView().findViewById(R.id.webViewProgress)
