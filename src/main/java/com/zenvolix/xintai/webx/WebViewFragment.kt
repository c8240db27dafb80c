package com.zenvolix.xintai.webx

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.WebViewBinding

/**
 * Shows the H5 page whose route (or absolute link) comes in the "arg1" argument, under the app
 * bar titled "arg2", with the JS bridge attached.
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
        arguments?.getString("arg2")?.takeIf { it.isNotEmpty() }?.let { appBar().setTitle(it) }
        val url = arguments?.getString("arg1").orEmpty()
        attachAndLoadWebView(webView, url, binding.webViewContainer, null)
        // A page given form data ("arg3", the feedback site) is opened by posting it.
        arguments?.getString("arg3")?.let { webView.postUrl(url, it.toByteArray()) }
    }
}
