/*
 * No-argument callback that calls setFunctionState(false) on the fragment it was built with.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

internal class JiAiFSeriesUploadLocationSettingFragmentBindEventClosure6x2(private val fragment: JiAiFSeriesUploadLocationSettingFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.setFunctionState(false)
    }
}
