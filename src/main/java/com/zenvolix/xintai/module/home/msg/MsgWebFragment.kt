/*
 * Hosts the message page in a WebView and sets up scripting and storage. It exposes a JS bridge
 * named "basic" and loads a fixed message page in doExtra. Scan results from a launched activity
 * go back to the page through its returnScanResult function. A main-frame load error swaps in a
 * default error page. When a page becomes visible, a delayed check repairs a white screen. The
 * WebView is paused and resumed on both visibility and lifecycle callbacks, and it is destroyed
 * when the view is torn down.
 */
package com.zenvolix.xintai.module.home.msg

import android.app.Activity
import android.content.Intent
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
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

class MsgWebFragment : CommonFragment() {

    /**
     * Registered as a field initializer so it exists before the fragment starts, as the Activity
     * Result API requires.
     */
    val scanLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Cancelled or failed results are dropped, so the page gets no call.
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        it.data?.getStringExtra("arg1").let { pointId ->
            LogKit.d(javaClass.simpleName, "$pointId")
            requireView().findViewById<WebView>(R.id.webView).evaluateJavascript(
                "javascript:returnScanResult(${JSONObject.quote("$pointId")})"
            ) {}
        }
    }

    override fun initialize() {
        val webSettings = requireView().findViewById<WebView>(R.id.webView).settings
        webSettings.allowFileAccess = true //设置可以访问文件
        webSettings.javaScriptEnabled = true //设置支持JavaScript
        webSettings.domStorageEnabled = true //设置支持本地存储
        webSettings.javaScriptCanOpenWindowsAutomatically = true //设置允许JS弹窗
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        webSettings.useWideViewPort = true //适配分辨率
        webSettings.loadWithOverviewMode = true //根据内容调节大小
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.setGeolocationEnabled(true) // 允许定位
        webSettings.setSupportZoom(false)// 不允许缩放

        // Page scripts reach the BaseJsInterface instance under the name basic. The trailing
        // lambda passed to it does nothing.
        requireView().findViewById<WebView>(R.id.webView).addJavascriptInterface(
            BaseJsInterface(supportActivity) {},
            "basic"
        )
    }

    override fun bindEvent() {
        requireView().findViewById<WebView>(R.id.webView).webViewClient = object: WebViewClient() {

                // Both buttons call handler.cancel(), so a page with a certificate error is never
                // loaded whichever button is pressed. The dialog only informs the user.
                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {

                    AlertDialogFragment(
                        0,
                        R.string.determine,
                        R.string.cancel,
                        { handler?.cancel() },
                        { handler?.cancel() }
                    ).let {
                        it.setMessage(getString(R.string.ssl_error))
                        it.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                        it.isCancelable = false
                        it.show(parentFragmentManager, null)
                    }

                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    // Only main-frame failures replace the page with the error page. Failed
                    // subresources such as images go to the default handling, so the page stays.
                    if (request?.isForMainFrame == true && error != null) {
                        view?.loadUrl(ShowWebFragment.DEFAULT_ERROR_PAGE_PATH)
                    } else {
                        super.onReceivedError(view, request, error)
                    }
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    LogKit.d(javaClass.simpleName, "onPageFinished url=$url")
                }

                override fun onPageCommitVisible(view: WebView?, url: String?) {
                    // Launched in the view's lifecycle scope, so the coroutine is cancelled if the
                    // view is destroyed during the delay. Without that, requireView would throw
                    // afterwards.
                    viewLifecycleOwner.lifecycleScope.launch {
                        // 等待 2200ms，确保渲染结束后再去检查白屏
                        delay(2200)
                        // The WebView is looked up again after the delay, and that view is the one
                        // checked and repaired.
                        val currentWebView = requireView().findViewById<WebView>(R.id.webView)
                        if (WebViewWhiteScreenChecker.isWhiteScreen(currentWebView, url)) {
                            WebViewWhiteScreenChecker.fixWhiteScreen(requireView().findViewById<WebView>(R.id.webView), url)
                        }
                    }
                }
        }
    }

    override fun doExtra() {
        requireView().findViewById<WebView>(R.id.webView).loadUrl("https://m.example/#/pages/message/index")
    }

    /**
     * Together with onResume and onPause below, the WebView follows both visibility changes and
     * lifecycle changes. When both kinds of callback fire, onResume or onPause is simply called
     * twice.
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
     * Teardown runs before super.onDestroyView while the view still exists. Any exception from the
     * lookup or teardown is swallowed so super is always reached.
     */
    override fun onDestroyView() {
        try {
            requireView().findViewById<WebView>(R.id.webView).let {
                if (null != it) {
                    it.stopLoading()
                    // The chrome client and download listener are detached before destroy so no
                    // callbacks reach this fragment during teardown.
                    it.webChromeClient = null
                    it.setDownloadListener(null)
                    it.destroy()
                }
            }

        } catch (_: Exception) {
        }

        super.onDestroyView()
    }

    override fun setViewLayout() = R.layout.fragment_msg_web

}
