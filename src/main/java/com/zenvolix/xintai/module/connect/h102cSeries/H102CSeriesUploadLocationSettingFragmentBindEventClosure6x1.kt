/*
 * A no-argument callback that calls setFunctionState(true) on the given fragment when invoked.
 */
package com.zenvolix.xintai.module.connect.h102cSeries

internal class H102CSeriesUploadLocationSettingFragmentBindEventClosure6x1(private val fragment: H102CSeriesUploadLocationSettingFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.setFunctionState(true)
    }
}
