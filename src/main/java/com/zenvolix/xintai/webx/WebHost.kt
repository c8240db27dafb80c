package com.zenvolix.xintai.webx

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import app.support.CommonActivity
import com.zenvolix.xintai.view.LmAppBar

/**
 * What a screen that shows an H5 page (BaseWebFragment) gives WebViewJsBridge: its web view,
 * context, activity, app bar and coroutine scope, and the actions pages ask for.
 */
interface WebHost {

    fun getWebViewComponent(): ChatWebView

    fun getHostContext(): Context

    fun getAppBar(): LmAppBar

    fun getCommonActivity(): CommonActivity<*>

    fun getScopeLifecycle(): LifecycleCoroutineScope

    /** Reloads the current page. */
    fun resetWebView() {
        getWebViewComponent().reload()
    }

    /** A payload the page sends for the app to act on; hosts that know it override this. */
    fun openPage(homePayload: String) {}

    fun launchWebScanner()

    fun launchScanCode()

    fun downloadFile(url: String, action: Int)

    fun finishHostOnUi()
}
