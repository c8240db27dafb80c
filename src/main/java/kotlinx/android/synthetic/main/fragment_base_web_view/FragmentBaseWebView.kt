// Synthetic view properties for layout fragment_base_web_view, as the Kotlin Android Extensions plugin would generate them.
package kotlinx.android.synthetic.main.fragment_base_web_view

import android.app.Activity
import androidx.fragment.app.Fragment
import com.zenvolix.xintai.R

val Activity.baseWebView: android.webkit.WebView get() = findViewById(R.id.baseWebView)
val Fragment.baseWebView: android.webkit.WebView get() = requireView().findViewById(R.id.baseWebView)
val Activity.data: android.widget.TextView get() = findViewById(R.id.data)
val Fragment.data: android.widget.TextView get() = requireView().findViewById(R.id.data)
val Activity.refreshLayout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = findViewById(R.id.refreshLayout)
val Fragment.refreshLayout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
val Activity.webViewProgress: androidx.core.widget.ContentLoadingProgressBar get() = findViewById(R.id.webViewProgress)
val Fragment.webViewProgress: androidx.core.widget.ContentLoadingProgressBar get() = requireView().findViewById(R.id.webViewProgress)
