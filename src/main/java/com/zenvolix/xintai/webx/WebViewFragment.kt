package com.zenvolix.xintai.webx

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.WebViewBinding

/**
 * Shows the H5 page whose route (or absolute link) comes in the "arg1" argument, under the app
 * bar, with the JS bridge attached.
 */
class WebViewFragment : BaseWebFragment<WebViewBinding>() {

    private val webView: ChatWebView by lazy {
        WebViewFactory.getInstance().create(requireContext())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WebViewBinding =
        WebViewBinding.inflate(inflater, container, false)

    override fun getWebViewInstance(): ChatWebView = webView

    override fun initView() {
        webView.addJsBridge(WebViewJsBridge(webView, this))
        attachAndLoadWebView(webView, arguments?.getString("arg1").orEmpty(), binding.webViewContainer, null)
    }
}
