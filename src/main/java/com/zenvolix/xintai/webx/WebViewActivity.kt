package com.zenvolix.xintai.webx

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.support.CommonActivity
import app.ui.binding.WebViewBinding
import com.zenvolix.xintai.R
import com.zenvolix.xintai.network.Api

/**
 * Shows one page of the app's H5 site (Api.H5.h5_URL) or any absolute link, titled in the
 * screen's LmAppBar.
 */
class WebViewActivity : CommonActivity<WebViewBinding>() {

    private lateinit var webView: WebView

    override fun createBinding(): WebViewBinding = WebViewBinding.inflate(layoutInflater, null, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun initContent() {
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        binding.webViewContainer.addView(
            webView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        intent.getStringExtra(EXTRA_TITLE)?.takeIf { it.isNotEmpty() }?.let { setAppBarTitle(it) }
        intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
    }

    override fun onBackPressedSupport() {
        if (::webView.isInitialized && webView.canGoBack()) webView.goBack() else super.onBackPressedSupport()
    }

    override fun onDestroy() {
        if (::webView.isInitialized) webView.destroy()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"
        const val TITLE_BAR_NORMAL = 0

        /** A link starting with http is loaded as it is; anything else is a path on the H5 site. */
        private fun pageUrl(link: String): String =
            if (link.startsWith("http")) link else Api.H5.h5_URL + link

        fun open(context: Context, url: String, title: String? = null) {
            context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                putExtra(EXTRA_URL, pageUrl(url))
                putExtra(EXTRA_TITLE, title)
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }

        fun start(context: Context, path: String = "") = open(context, path)

        fun openPage(context: Context, url: String?, title: String? = null, titleBarStyle: Int = TITLE_BAR_NORMAL) {
            if (url.isNullOrEmpty()) return
            open(context, url, title)
        }

        fun openUserAgreement(context: Context) = open(
            context, "/#/pages/privacyAgreement/privacyAgreement?type=1", context.getString(R.string.service_protocol)
        )

        fun openPrivacyPolicy(context: Context) = open(
            context, "/#/pages/privacyAgreement/privacyAgreement?type=2", context.getString(R.string.privacy_policy)
        )

        /** The H5 site's home, opened at launch instead of the app's home when the server's flag asks for it. */
        fun openMedicalSite(context: Context) = open(context, "/")
    }
}
