/*
 * Forwards a no-argument event to the fragment's deleteMemo.
 */
package com.zenvolix.xintai.module.connect.fSeries

class FSeriesMemoDetailFragmentBindEventClosure5x1(val fragment: FSeriesMemoDetailFragment): () -> Unit {
    override fun invoke() {
        fragment.deleteMemo()
    }
}
