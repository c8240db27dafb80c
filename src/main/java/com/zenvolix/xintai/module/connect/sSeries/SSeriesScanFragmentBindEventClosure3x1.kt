/*
 * Adapts a no-argument callback that starts a scan on the given fragment.
 */
package com.zenvolix.xintai.module.connect.sSeries

internal class SSeriesScanFragmentBindEventClosure3x1(
    private val fragment: SSeriesScanFragment
) : () -> Unit {

    override fun invoke() {
        fragment.scan()
    }
}
