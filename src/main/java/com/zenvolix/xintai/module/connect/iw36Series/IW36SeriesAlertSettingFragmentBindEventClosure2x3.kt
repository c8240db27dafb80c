/*
 * Callback that dismisses the alert settings fragment's progress dialog, with no other effect.
 */
package com.zenvolix.xintai.module.connect.iw36Series

internal class IW36SeriesAlertSettingFragmentBindEventClosure2x3(
    private val fragment: IW36SeriesAlertSettingFragment
) : () -> Unit {

    override fun invoke() {
        fragment.dismissProgressDialog()
    }

}
