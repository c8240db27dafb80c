/*
 * Hosts a health H5 page in a WebView inside a fragment. initialize configures the WebView
 * settings, registers a JavaScript bridge named "basic", installs a client that handles SSL
 * errors, main-frame load failures and blank-screen checks, and then loads the page. Visibility
 * callbacks from the support fragment and from the Android lifecycle both pause and resume the
 * WebView, and onDestroyView tears it down. Every member finds the WebView by id through
 * requireView(), so each one must run while the fragment's view exists.
 */
package com.zenvolix.xintai.module.home.health

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.AlertDialogFragment
import com.zenvolix.xintai.common.CommonFragment
import com.zenvolix.xintai.module.h5.BaseJsInterface
import com.zenvolix.xintai.module.h5.ShowWebFragment
import com.zenvolix.xintai.tools.WebViewWhiteScreenChecker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 加载健康H5页面的Fragment
 */
class HealthXtHFragment : CommonFragment() {

    /**
     * The layout must contain a WebView with id webView, because every method here looks it up by
     * that id.
     */
    override fun setViewLayout() = R.layout.fragment_health5

    @SuppressLint("JavascriptInterface")
    override fun initialize() {
        // The settings are applied before the client is set and before the load, so the first
        // request already runs with them.
        requireView().findViewById<WebView>(R.id.webView).settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // 需要自动打开窗口
            javaScriptCanOpenWindowsAutomatically = true
            // 开启file协议
            allowFileAccess = true
            // 默认使用缓存
            cacheMode = WebSettings.LOAD_DEFAULT
            // 是否将内容的宽度适应屏幕
            useWideViewPort = true
            // 加载整个页面
            loadWithOverviewMode = true
            // With this mode, an HTTPS page cannot load HTTP subresources.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            // 不支持缩放
            setSupportZoom(false)
            // 开启地理位置
            setGeolocationEnabled(true)
            // Dark mode is set only when the WebView supports the feature. The night bits of
            // uiMode select ON, and any other value, including undefined, selects OFF.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                when (requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        WebSettingsCompat.setForceDark(
                            requireView().findViewById<WebView>(R.id.webView).settings,
                            WebSettingsCompat.FORCE_DARK_ON
                        )
                    }

                    else -> {
                        WebSettingsCompat.setForceDark(
                            requireView().findViewById<WebView>(R.id.webView).settings,
                            WebSettingsCompat.FORCE_DARK_OFF
                        )
                    }
                }
            }
        }

        // js交互
        requireView().findViewById<WebView>(R.id.webView)
            .addJavascriptInterface(
                BaseJsInterface(supportActivity, onRefreshBlock = {
                }), "basic"
            )

        requireView().findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?,
            ) {
                // Both buttons cancel the handler, so the load is aborted whichever button is
                // pressed. isCancelable = false means the dialog closes only through a button,
                // which resolves the handler.
                AlertDialogFragment(
                    0,
                    R.string.determine,
                    R.string.cancel,
                    {
                        handler?.cancel()
                    },
                    {
                        handler?.cancel()
                    }
                ).apply {
                    setMessage(this@HealthXtHFragment.getString(R.string.ssl_error))
                    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                    isCancelable = false
                }.show(parentFragmentManager, null)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                // Only a failed main-frame load switches to the local error page. A failed
                // subresource, such as an image, falls back to the default handling, so one broken
                // asset does not replace the whole page.
                if (request?.isForMainFrame == true && error != null) {
                    view?.loadUrl(ShowWebFragment.DEFAULT_ERROR_PAGE_PATH)
                } else {
                    super.onReceivedError(view, request, error)
                }
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                // The coroutine runs in the view lifecycle scope, so it is cancelled when the view
                // is destroyed and requireView() is not called after that. The 200 ms delay gives
                // the page time to draw before it is checked.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(200)
                    if (WebViewWhiteScreenChecker.isWhiteScreen(requireView().findViewById(R.id.webView), url)) {
                        WebViewWhiteScreenChecker.fixWhiteScreen(
                            requireView().findViewById(
                                R.id.webView
                            ), url
                        )
                    }
                }
            }
        }

        val url = "https://m-portal.example/#/pages/health/index"

        requireView().findViewById<WebView>(R.id.webView).loadUrl(url)
    }

    /**
     * This pair and onResume/onPause can both fire, so WebView onResume or onPause may be called
     * more than once in a row.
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

    override fun onDestroyView() {
        // The WebView is destroyed before super.onDestroyView, while the view can still be
        // reached. Any exception is swallowed so that super is still called.
        try {
            requireView().findViewById<WebView>(R.id.webView).apply {
                stopLoading()
                setWebChromeClient(null)
                setDownloadListener(null)
                destroy()
            }
        } catch (e: Exception) {
            // 忽略销毁时的异常
        }
        super.onDestroyView()
    }
}
