/*
 * Returns the scanner of the shared SDK client on each call.
 */
package com.zenvolix.xintai.module.connect.sSeries

import com.talbeto.sdk.Scanner

object SSeriesBleServiceSScannerClosure2 : () -> Scanner {
    override fun invoke(): Scanner = SSeriesBleService.sClient.scanner
}
