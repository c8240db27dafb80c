// Synthetic view properties for layout fragment_base_web_view, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_base_web_view

import android.app.Activity
import android.webkit.WebView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zenvolix.xintai.R

val Activity.baseWebView get() = findViewById<WebView>(R.id.baseWebView)!!
val Fragment.baseWebView get() = requireView().findViewById<WebView>(R.id.baseWebView)!!
val Activity.data get() = findViewById<TextView>(R.id.data)!!
val Fragment.data get() = requireView().findViewById<TextView>(R.id.data)!!
val Activity.refreshLayout get() = findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
val Fragment.refreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
val Activity.webViewProgress get() = findViewById<ContentLoadingProgressBar>(R.id.webViewProgress)!!
val Fragment.webViewProgress get() = requireView().findViewById<ContentLoadingProgressBar>(R.id.webViewProgress)!!
