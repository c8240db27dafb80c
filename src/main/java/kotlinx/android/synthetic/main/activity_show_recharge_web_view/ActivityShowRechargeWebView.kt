// Synthetic view properties for layout activity_show_recharge_web_view, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.activity_show_recharge_web_view

import android.app.Activity
import android.webkit.WebView
import android.widget.ImageView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.appBarLeftButton get() = findViewById<ImageView>(R.id.appBarLeftButton)!!
val Fragment.appBarLeftButton get() = requireView().findViewById<ImageView>(R.id.appBarLeftButton)!!
val Activity.baseWebView get() = findViewById<WebView>(R.id.baseWebView)!!
val Fragment.baseWebView get() = requireView().findViewById<WebView>(R.id.baseWebView)!!
val Activity.webViewProgress get() = findViewById<ContentLoadingProgressBar>(R.id.webViewProgress)!!
val Fragment.webViewProgress get() = requireView().findViewById<ContentLoadingProgressBar>(R.id.webViewProgress)!!
