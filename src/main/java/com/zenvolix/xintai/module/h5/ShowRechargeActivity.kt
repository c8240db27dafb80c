package com.zenvolix.xintai.module.h5

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.AlertDialogFragment
import com.zenvolix.xintai.common.CommonActivity
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.jstudio.jkit.LogKit
import com.jstudio.jkit.ToastKit

import kotlinx.android.synthetic.main.activity_show_recharge_web_view.*

class ShowRechargeActivity : CommonActivity() {

    // Target page, read lazily from the "arg1" extra; it is null when the activity starts without
    // that extra, and then doExtra loads nothing.
    private val url: String? by lazy { intent.getStringExtra("arg1") }

    companion object {
        /**
         * Each launcher here builds an Intent for this activity with the page URL under "arg1";
         * this one passes the selected family id as duid.
         */
        fun showVipCenter(context: Context) {
            Intent(context, ShowRechargeActivity::class.java).apply {
                putExtra("arg1", "https://m.health.example/#/pages/member/index?duid=${UserConfigMMKV.selectedFamilyId}")
            }.run { context.startActivity(this) }
        }

        fun loadPaySurveyReport(context: Context) {
            Intent(context, ShowRechargeActivity::class.java).apply {
                putExtra(
                    "arg1",
                    "https://m.health.example/#/pages/unlockReport/unlockExaminationReport?date=&uid=${UserConfigMMKV.selectedFamilyId}&paymentUid=${UserConfigMMKV.user?.uid}"
                )
            }.run { context.startActivity(this) }
        }

        /**
         * Requires a logged-in user: UserConfigMMKV.user!! throws NullPointerException when it is
         * null, before any activity is started.
         */
        fun loadPayMonthReport(context: Context, date: String) {
            Intent(context, ShowRechargeActivity::class.java).apply {
                putExtra(
                    "arg1",
                    "https://m.health.example/#/pages/unlockReport/unlockHealthReport?date=${date}&uid=${UserConfigMMKV.selectedFamilyId}&paymentUid=${UserConfigMMKV.user!!.uid}"
                )
            }.run { context.startActivity(this) }
        }

        /**
         * price is inserted with Double.toString, so 9.9 becomes price=9.9 and 10.0 becomes
         * price=10.0.
         */
        fun loadPayEcgRecord(context: Context, ecgDuid: String, price: Double) {
            Intent(context, ShowRechargeActivity::class.java).apply {
                putExtra("arg1", "https://m.health.example/#/pages/pay/pay?ecgDuid=${ecgDuid}&price=${price}")
            }.run { context.startActivity(this) }
        }

        fun showHealthServicePkg(context: Context) {
            Intent(context, ShowRechargeActivity::class.java).apply {
                putExtra("arg1", "https://m.health.example/#/pages/healthService/list")
            }.run { context.startActivity(this) }
        }
    }

    override fun initialize() {
        baseWebView.settings.apply {
            allowFileAccess = true
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            cacheMode = WebSettings.LOAD_DEFAULT
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            useWideViewPort = true
            loadWithOverviewMode = true
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            setGeolocationEnabled(true)
            setSupportZoom(false)
        }
        // Forced dark follows the system night flag: UI_MODE_NIGHT_MASK isolates those bits,
        // undefined or not-night turns it off, and night turns it on.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_UNDEFINED, Configuration.UI_MODE_NIGHT_NO -> WebSettingsCompat.setForceDark(
                    baseWebView.settings,
                    WebSettingsCompat.FORCE_DARK_OFF
                )
                Configuration.UI_MODE_NIGHT_YES -> WebSettingsCompat.setForceDark(
                    baseWebView.settings,
                    WebSettingsCompat.FORCE_DARK_ON
                )
            }
        }
        // Exposes BaseJsInterface to page scripts as window.basic; the lambda it receives re-runs
        // doExtra, which loads url again.
        baseWebView.addJavascriptInterface(BaseJsInterface(this) { doExtra() }, "basic")
        baseWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Progress 100 means loading is done, so the bar hides; below that the bar is
                // shown and updated, animated on API 24 and above.
                if (newProgress == 100) {
                    webViewProgress.hide()
                } else {
                    webViewProgress.show()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        webViewProgress.setProgress(newProgress, true)
                    } else {
                        webViewProgress.progress = newProgress
                    }
                }
                super.onProgressChanged(view, newProgress)
            }
        }
        baseWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                LogKit.d(this::class.java.simpleName, request?.url?.toString().toString())
                request?.url?.toString()?.let {
                    if (it.startsWith("weixin://")) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                            startActivity(intent)
                        } catch (e: Exception) {
                            ToastKit.show("\u8be5\u624b\u673a\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1")
                        }
                        return true
                    } else if (it.startsWith("http") || it.startsWith("https")) {
                        // WeChat Pay pages are loaded with the site as Referer
                        if (it.contains("wx.tenpay.com")) {
                            val extraHeaders = hashMapOf("Referer" to "https://m.health.example")
                            // Returning true after this call drops the original request, so only
                            // the load carrying the Referer header proceeds.
                            view?.loadUrl(it, extraHeaders)
                            return true
                        }
                        return false
                    }
                    return true
                } ?: run {
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Shows a non-cancelable dialog for SSL errors; both its confirm and cancel
                // actions call handler.cancel(), so the failing load is cancelled whichever button
                // is pressed.
                AlertDialogFragment(
                    0,
                    yesRes = R.string.determine,
                    noRes = R.string.cancel,
                    confirm = { handler?.cancel() },
                    cancel = { handler?.cancel() }
                ).apply {
                    setMessage(this@ShowRechargeActivity.getString(R.string.ssl_error))
                    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
                    isCancelable = false
                    show(this@ShowRechargeActivity.supportFragmentManager, null)
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Only main-frame failures replace the page with
                // ShowWebFragment.DEFAULT_ERROR_PAGE_PATH; a failed image or script request on a
                // working page goes to the default handler instead.
                if (request != null && request.isForMainFrame && error != null) {
                    view?.loadUrl(ShowWebFragment.DEFAULT_ERROR_PAGE_PATH)
                } else {
                    super.onReceivedError(view, request, error)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                webViewProgress.show()
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                webViewProgress.hide()
                super.onPageFinished(view, url)
            }
        }
        // Returning true consumes the long press and suppresses the WebView's default long-press
        // handling. On the membership page the expression is false, so default handling runs
        // there; for any other URL, or when url is null (null != true), it is true.
        baseWebView.setOnLongClickListener {
            return@setOnLongClickListener url?.contains("https://m.health.example/#/pages/member/index") != true
        }
    }

    override fun bindEvent() {
        // The app bar back arrow uses the same history-first back logic as the system back button.
        appBarLeftButton.setOnClickListener { onBackPressedSupport() }
    }

    override fun doExtra() {
        url?.let { baseWebView.loadUrl(it) }
        // The title is set only when url is exactly the list page passed by showHealthServicePkg;
        // other pages keep the default title.
        if (url == "https://m.health.example/#/pages/healthService/list") {
            setAppBarTitle(R.string.health_service)
        }
    }

    override fun onResume() {
        super.onResume()
        baseWebView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume above: the WebView pauses processing such as animations and
        // geolocation while the activity is not in front.
        baseWebView?.onPause()
    }

    override fun onDestroy() {
        // Stops loading and detaches the chrome client and download listener before destroy; any
        // exception from this teardown is ignored, so super.onDestroy still runs.
        try {
            baseWebView?.let {
                it.stopLoading()
                it.webChromeClient = null
                it.setDownloadListener(null)
                it.destroy()
            }
        } catch (e: Exception) {

        }
        super.onDestroy()

    }

    override fun onBackPressedSupport() {
        // Back first steps through the WebView's history; only when there is none does the
        // activity handle it normally.
        if (baseWebView.canGoBack()) {
            baseWebView.goBack()
        } else {
            super.onBackPressedSupport()
        }
    }

    override fun setViewLayout(): Int {
        return R.layout.activity_show_recharge_web_view
    }
}
