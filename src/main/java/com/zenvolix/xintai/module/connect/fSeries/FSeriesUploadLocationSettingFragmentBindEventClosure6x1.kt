/*
 * Calls setFunctionState(true) on the fragment; the 6x2 closure calls it with false.
 */
package com.zenvolix.xintai.module.connect.fSeries

internal class FSeriesUploadLocationSettingFragmentBindEventClosure6x1(private val fragment: FSeriesUploadLocationSettingFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.setFunctionState(true)
    }
}
