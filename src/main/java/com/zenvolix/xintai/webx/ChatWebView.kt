package com.zenvolix.xintai.webx

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenvolix.xintai.mmkv.EnvironmentMMKV
import org.json.JSONObject

/**
 * The WebView the H5 screens share (WebViewFactory makes them). Pages reach the app through the
 * bridge added with addJsBridge under the name "basic", the same name BaseJsInterface uses; the
 * app calls page functions with callJs. A path starting with "/" is loaded from the H5 address of
 * the chosen environment. The view follows the lifecycle of the screen that shows it.
 */
@SuppressLint("SetJavaScriptEnabled")
class ChatWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs), DefaultLifecycleObserver {

    private var lifecycleOwner: LifecycleOwner? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // File choosers, location prompts and full-screen video go to the hosting BaseWebFragment.
        webChromeClient = WebViewChromeClient()
    }

    @SuppressLint("JavascriptInterface")
    fun addJsBridge(bridge: Any) {
        addJavascriptInterface(bridge, "basic")
    }

    /**
     * The view may move from one screen to another, so it follows only the latest owner.
     */
    fun setLifecycleOwner(owner: LifecycleOwner) {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        lifecycleOwner = owner
        owner.lifecycle.addObserver(this)
    }

    /**
     * Calls the page function method with arg as its one string argument.
     */
    fun callJs(method: String, arg: String) {
        evaluateJavascript("javascript:$method(${JSONObject.quote(arg)})", null)
    }

    override fun loadUrl(url: String) {
        super.loadUrl(if (url.startsWith("/")) (EnvironmentMMKV.currentH5Url2 ?: "") + url else url)
    }

    override fun onResume(owner: LifecycleOwner) {
        onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        onPause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        if (lifecycleOwner === owner) lifecycleOwner = null
    }
}
