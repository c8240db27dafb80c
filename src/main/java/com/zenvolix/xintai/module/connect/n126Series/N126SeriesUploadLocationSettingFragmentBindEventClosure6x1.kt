/*
 * Callback that turns the fragment's function state on by passing true to setFunctionState.
 */
package com.zenvolix.xintai.module.connect.n126Series

internal class N126SeriesUploadLocationSettingFragmentBindEventClosure6x1(
    private val fragment: N126SeriesUploadLocationSettingFragment
) : () -> Unit {

    override fun invoke() {
        fragment.setFunctionState(true)
    }
}
