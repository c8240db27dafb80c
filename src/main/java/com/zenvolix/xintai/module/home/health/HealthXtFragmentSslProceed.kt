/*
 * Callback that tells the held SSL error handler, if any, to proceed.
 */
package com.zenvolix.xintai.module.home.health

import android.webkit.SslErrorHandler

class HealthXtFragmentSslProceed(private val handler: SslErrorHandler?) : () -> Unit {
    override fun invoke() {
        handler?.proceed()
    }
}
