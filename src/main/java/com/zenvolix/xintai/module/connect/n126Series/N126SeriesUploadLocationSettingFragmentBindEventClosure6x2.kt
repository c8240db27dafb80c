/*
 * Callback that turns the fragment's function state off; the 6x1 closure passes true instead.
 */
package com.zenvolix.xintai.module.connect.n126Series

internal class N126SeriesUploadLocationSettingFragmentBindEventClosure6x2(
    private val fragment: N126SeriesUploadLocationSettingFragment
) : () -> Unit {

    override fun invoke() {
        fragment.setFunctionState(false)
    }
}
