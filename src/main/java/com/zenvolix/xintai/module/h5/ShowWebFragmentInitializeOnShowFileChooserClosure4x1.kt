/*
 * Answers the fragment's pending file chooser with null, which WebView treats as a cancelled
 * selection.
 */
package com.zenvolix.xintai.module.h5

/** Cancels the pending file chooser request. */
internal class ShowWebFragmentInitializeOnShowFileChooserClosure4x1(
    private val fragment: ShowWebFragment
) : () -> Unit {

    override fun invoke() {
        fragment.filePathCallback?.onReceiveValue(null)
        // Clearing the field stops a later call from answering the same chooser twice.
        fragment.filePathCallback = null
    }
}
