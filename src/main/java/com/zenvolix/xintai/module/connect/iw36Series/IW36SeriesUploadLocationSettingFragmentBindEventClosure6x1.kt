/*
 * Callback with no arguments that, each time it is invoked, passes true to setFunctionState on the
 * fragment given at construction.
 */
package com.zenvolix.xintai.module.connect.iw36Series

internal class IW36SeriesUploadLocationSettingFragmentBindEventClosure6x1(private val fragment: IW36SeriesUploadLocationSettingFragment) : () -> Unit {

    override fun invoke() {
        fragment.setFunctionState(true)
    }
}
