/*
 * Adapts a no-argument callback that finishes the activity hosting the given fragment.
 */
package com.zenvolix.xintai.module.connect.sSeries

internal class SSeriesScanFragmentBindEventClosure3x2(
    private val fragment: SSeriesScanFragment
) : () -> Unit {

    override fun invoke() {
        fragment.supportActivity.finish()
    }
}
