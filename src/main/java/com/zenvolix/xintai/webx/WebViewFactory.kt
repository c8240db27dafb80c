package com.zenvolix.xintai.webx

import android.content.Context

/**
 * Makes the ChatWebView of each H5 screen.
 */
class WebViewFactory private constructor() {

    fun create(context: Context): ChatWebView = ChatWebView(context)

    companion object {
        private val factory by lazy { WebViewFactory() }

        fun getInstance(): WebViewFactory = factory
    }
}
