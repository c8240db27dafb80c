/*
 * Calls setFunctionState(false) on the fragment, reversing the true call made by 6x1.
 */
package com.zenvolix.xintai.module.connect.fSeries

internal class FSeriesUploadLocationSettingFragmentBindEventClosure6x2(private val fragment: FSeriesUploadLocationSettingFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.setFunctionState(false)
    }
}
