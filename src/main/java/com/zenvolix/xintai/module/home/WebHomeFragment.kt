/*
 * Hosts a web page in the home tab. A lazily created ChatWebView gets a JS bridge bound to this
 * fragment and is then attached to the binding's container and loaded with the URL from the
 * arguments. The base class gets the same view through getWebViewInstance.
 */
package com.zenvolix.xintai.module.home

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.HomeWebBinding
import com.zenvolix.xintai.webx.BaseWebFragment
import com.zenvolix.xintai.webx.ChatWebView
import com.zenvolix.xintai.webx.WebViewFactory
import com.zenvolix.xintai.webx.WebViewJsBridge

class WebHomeFragment : BaseWebFragment<HomeWebBinding>() {

    /**
     * Uses an empty string when there are no arguments or no "arg1" entry.
     */
    private val argUrl by lazy { arguments?.getString("arg1") ?: "" }

    private val webView: ChatWebView by lazy {
        WebViewFactory.getInstance().create(requireContext())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeWebBinding {
        return HomeWebBinding.inflate(inflater, container, false)
    }

    override fun getWebViewInstance(): ChatWebView {
        return webView
    }

    override fun initViews() {
        binding.lmAppBar.showBackIcon(false)
        webView.addJsBridge(WebViewJsBridge(webView, this))
        attachAndLoadWebView(webView, argUrl, binding.webViewContainer, null)
    }
}
