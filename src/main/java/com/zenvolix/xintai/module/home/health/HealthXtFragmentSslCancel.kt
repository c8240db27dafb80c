/*
 * Callback that cancels the held SSL error handler, if there is one.
 */
package com.zenvolix.xintai.module.home.health

import android.webkit.SslErrorHandler

class HealthXtFragmentSslCancel(private val handler: SslErrorHandler?) : () -> Unit {
    override fun invoke() {
        handler?.cancel()
    }
}
