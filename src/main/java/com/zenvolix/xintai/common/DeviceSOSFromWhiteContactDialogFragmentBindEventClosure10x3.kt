/*
 * Callable that hides the progress dialog of the fragment it was given.
 */
package com.zenvolix.xintai.common

internal class DeviceSOSFromWhiteContactDialogFragmentBindEventClosure10x3(
    private val fragment: DeviceSOSFromWhiteContactDialogFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dismissProgressDialog()
    }
}
