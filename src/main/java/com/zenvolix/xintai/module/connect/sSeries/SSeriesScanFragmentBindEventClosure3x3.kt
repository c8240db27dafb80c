package com.zenvolix.xintai.module.connect.sSeries

/**
 * Two-flag callback that closes the host activity whatever the flags are.
 */
internal class SSeriesScanFragmentBindEventClosure3x3(
    private val fragment: SSeriesScanFragment
) : (Boolean, Boolean) -> Unit {

    // Both flags are ignored; the screen is closed in every case.
    override fun invoke(first: Boolean, second: Boolean) {
        fragment.supportActivity.finish()
    }
}
