/*
 * Shows the store page in a web view that a factory builds on first use, adds a JS bridge to it
 * and attaches it to the binding container at a route path. getWebViewInstance returns that same
 * instance.
 */
package com.zenvolix.xintai.module.home

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.HomeShopWebBinding
import com.zenvolix.xintai.webx.BaseWebFragment
import com.zenvolix.xintai.webx.ChatWebView
import com.zenvolix.xintai.webx.WebViewFactory
import com.zenvolix.xintai.webx.WebViewJsBridge

class WebStoreFragment : BaseWebFragment<HomeShopWebBinding>() {

    /**
     * Creation calls requireContext, so the first access must happen while the fragment is
     * attached.
     */
    private val webViewLazy = lazy {
        WebViewFactory.getInstance().create(requireContext())
    }
    private val webView by webViewLazy

    override fun initViews() {
        webView.addJsBridge(WebViewJsBridge(webView,this))
        attachAndLoadWebView(webView, "/#/pagesD/store/index", binding.webViewContainer, null)
    }

    override fun getWebViewInstance(): ChatWebView {
        return webView
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): HomeShopWebBinding =
        HomeShopWebBinding.inflate(inflater, group, false)
}
