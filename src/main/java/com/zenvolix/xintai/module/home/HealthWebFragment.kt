/*
 * Hosts the health page in a lazily created ChatWebView: the view is built from the fragment's
 * context on first access, given a JS bridge bound to this fragment, then attached to the
 * binding's container and pointed at the health route.
 */
package com.zenvolix.xintai.module.home

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.HomeHealthFragmentBinding
import com.zenvolix.xintai.webx.BaseWebFragment
import com.zenvolix.xintai.webx.ChatWebView
import com.zenvolix.xintai.webx.WebViewFactory
import com.zenvolix.xintai.webx.WebViewJsBridge

class HealthWebFragment : BaseWebFragment<HomeHealthFragmentBinding>() {

    /**
     * Lazy so requireContext is only called on first use, once the fragment has a context.
     */
    private val webViewHolder = lazy { createWebView() }

    private val webView get() = webViewHolder.value


    override fun getWebViewInstance(): ChatWebView = webView;
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): HomeHealthFragmentBinding {
        return HomeHealthFragmentBinding.inflate(inflater, parent, false);
    }

    private fun createWebView(): ChatWebView {
        return WebViewFactory.getInstance().create(requireContext())
    }

    override fun initViews() {

        webView.addJsBridge(WebViewJsBridge(webView, this));

        attachAndLoadWebView(
            webView,
            "/#/pages/health/index",
            binding.webViewContainer,
            null
        )

    }

}
