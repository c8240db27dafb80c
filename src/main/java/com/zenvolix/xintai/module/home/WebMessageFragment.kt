/*
 * Shows the message page in a web view. A lazily created ChatWebView gets a JS bridge bound to
 * this fragment and is then attached to the binding's container and loaded at a fixed hash route
 * instead of an argument URL.
 */
package com.zenvolix.xintai.module.home

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.HomeMessageBinding
import com.zenvolix.xintai.webx.BaseWebFragment
import com.zenvolix.xintai.webx.ChatWebView
import com.zenvolix.xintai.webx.WebViewFactory
import com.zenvolix.xintai.webx.WebViewJsBridge

class WebMessageFragment : BaseWebFragment<HomeMessageBinding>() {

    /**
     * The view is created on first access, so requireContext runs only after the fragment is
     * attached.
     */
    private val webView: ChatWebView by lazy {
        WebViewFactory.getInstance().create(requireContext())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeMessageBinding {
        return HomeMessageBinding.inflate(inflater, container, false)
    }

    override fun getWebViewInstance(): ChatWebView {
        return webView
    }

    override fun initViews() {
        webView.addJsBridge(WebViewJsBridge(webView, this))
        attachAndLoadWebView(webView, "/#/pages/message/index", binding.webViewContainer, null)
    }
}
