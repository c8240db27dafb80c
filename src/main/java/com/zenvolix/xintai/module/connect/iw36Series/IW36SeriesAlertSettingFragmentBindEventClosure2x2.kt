/*
 * Callback that shows the progress dialog with the operating message on the given alert settings
 * fragment.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import com.zenvolix.xintai.R

internal class IW36SeriesAlertSettingFragmentBindEventClosure2x2(
    private val fragment: IW36SeriesAlertSettingFragment
) : () -> Unit {

    override fun invoke() {
        fragment.showProgressDialog(R.string.operating)
    }

}
