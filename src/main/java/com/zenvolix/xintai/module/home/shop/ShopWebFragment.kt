/*
 * Hosts a shop web page in a WebView inside a fragment and connects it to the native side.
 * initialize sets up the WebView and adds a JavaScript bridge, bindEvent installs a client that
 * handles certificate errors, main-frame load errors and blank rendering, and doExtra loads the
 * start page. The WebView is never kept in a field; every method looks it up again from the
 * fragment's view, so all of them need the view to exist. scanLauncher takes text from a finished
 * activity and passes it into the page, and the lifecycle overrides forward pause, resume and
 * teardown to the WebView.
 */
package com.zenvolix.xintai.module.home.shop

import android.app.Activity
import android.content.Intent
import android.net.http.SslError
import android.os.Build.VERSION_CODES
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.AlertDialogFragment
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.module.h5.BaseJsInterface
import com.zenvolix.xintai.module.h5.ShowWebFragment
import com.zenvolix.xintai.tools.WebViewWhiteScreenChecker
import com.jstudio.jkit.LogKit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class ShopWebFragment : CommonFragment() {

    /**
     * Registered while the fragment is being constructed, because the Activity Result API requires
     * registration before the fragment starts.
     */
    val scanLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Cancelled or failed results are dropped, so the page is only called back on RESULT_OK.
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val content = it.data?.getStringExtra("arg1")
        // If the extra is missing, content is null and toString() gives "null", which is both
        // logged and sent to the page as that text.
        LogKit.d(javaClass.simpleName, content.toString())
        // the scanned text is passed as an escaped JS string literal
        requireView().findViewById<WebView>(R.id.webView)
            .evaluateJavascript("javascript:returnScanResult(${JSONObject.quote(content.toString())})") {}
    }

    override fun setViewLayout(): Int {
        return R.layout.fragment_msg_shop_web
    }

    override fun initialize() {
        requireView().findViewById<WebView>(R.id.webView).apply {
            settings.apply {
                allowFileAccess = true
                javaScriptEnabled = true
                domStorageEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                cacheMode = WebSettings.LOAD_DEFAULT
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                useWideViewPort = true
                loadWithOverviewMode = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                setGeolocationEnabled(true)
                setSupportZoom(false)
            }
            // The bridge is exposed to page scripts under the name "basic" and takes an empty
            // callback. Interfaces added this way take effect on the next page load, so this has
            // to run before the loadUrl in doExtra.
            addJavascriptInterface(
                BaseJsInterface(supportActivity) {
                }, "basic")
        }
    }

    override fun bindEvent() {
        requireView().findViewById<WebView>(R.id.webView).apply {
            webViewClient = object : WebViewClient() {

                /**
                 * 重写onReceivedSslError方法
                 */
                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError
                ) {
                    // Both buttons cancel the handler, so a page with a certificate error is never
                    // loaded. The dialog is not cancelable, so the handler is only answered
                    // through a button.
                    AlertDialogFragment(
                        messageRes = 0,
                        yesRes = R.string.determine,
                        noRes = R.string.cancel,
                        confirm = { handler?.cancel() },
                        cancel = { handler?.cancel() }
                    ).apply {
                        // The message is set as text here because messageRes is passed as 0.
                        setMessage(this@ShopWebFragment.getString(R.string.ssl_error))
                    }.also {
                        it.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                        it.isCancelable = false
                    }.show(
                        parentFragmentManager, null
                    )
                }

                @RequiresApi(VERSION_CODES.M)
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // Only main-frame failures replace the page with the local error page. Failed
                    // subresources, such as one image, keep the default handling.
                    if (request?.isForMainFrame == true && error != null) {
                        view?.loadUrl(ShowWebFragment.DEFAULT_ERROR_PAGE_PATH)
                    } else {
                        super.onReceivedError(view, request, error)
                    }
                }

                @RequiresApi(VERSION_CODES.M)
                override fun onPageCommitVisible(view: WebView?, url: String?) {
                    // The coroutine runs in the view lifecycle scope, so it is cancelled if the
                    // view is destroyed during the 200 ms delay. The delay gives the page time to
                    // draw before it is checked.
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(200)
                        if (WebViewWhiteScreenChecker.isWhiteScreen(requireView().findViewById<WebView>(R.id.webView), url)) {
                            WebViewWhiteScreenChecker.fixWhiteScreen(requireView().findViewById<WebView>(R.id.webView), url)
                        }
                    }
                }

            }
        }
    }

    override fun doExtra() {
        requireView().findViewById<WebView>(R.id.webView)
            .loadUrl("https://m.shop.example/#/pagesD/store/index")
    }

    /**
     * Both the visibility callbacks and the fragment's onResume/onPause forward to the WebView, so
     * its timers and scripts pause whenever the page is hidden.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        requireView().findViewById<WebView>(R.id.webView).onResume()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        requireView().findViewById<WebView>(R.id.webView).onPause()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<WebView>(R.id.webView).onResume()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<WebView>(R.id.webView).onPause()
    }

    /**
     * Any exception from the lookup or teardown is ignored, so super.onDestroyView always runs.
     * Teardown happens first, while the view still exists.
     */
    override fun onDestroyView() {
        try {
            requireView().findViewById<WebView?>(R.id.webView)?.apply {
                stopLoading()
                webChromeClient = null
                setDownloadListener(null)
                // destroy is called last, after loading stops and the listeners are removed. The
                // WebView cannot be used after this call.
                destroy()
            }
        } catch (_: Exception) {
        }
        super.onDestroyView()
    }

}
