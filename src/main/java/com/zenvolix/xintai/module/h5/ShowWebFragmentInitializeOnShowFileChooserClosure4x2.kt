package com.zenvolix.xintai.module.h5

/** Cancels the pending file chooser request; both arguments are ignored. */
internal class ShowWebFragmentInitializeOnShowFileChooserClosure4x2(
    private val fragment: ShowWebFragment
) : (Boolean, Boolean) -> Unit {

    override fun invoke(allGranted: Boolean, b: Boolean) {
        // Called with permission results but always cancels, whether or not anything was granted.
        fragment.filePathCallback?.onReceiveValue(null)
        fragment.filePathCallback = null
    }
}
