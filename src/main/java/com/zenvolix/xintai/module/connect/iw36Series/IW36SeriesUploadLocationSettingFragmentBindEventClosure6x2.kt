/*
 * Callback with no arguments that, each time it is invoked, passes false to setFunctionState on
 * the fragment given at construction.
 */
package com.zenvolix.xintai.module.connect.iw36Series

internal class IW36SeriesUploadLocationSettingFragmentBindEventClosure6x2(private val fragment: IW36SeriesUploadLocationSettingFragment) : () -> Unit {

    override fun invoke() {
        fragment.setFunctionState(false)
    }
}
