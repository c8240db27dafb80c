/*
 * Shows the alarm fragment's loading dialog with the operating text while saving.
 */
package com.zenvolix.xintai.module.device.command

import app.res.StringResIds

class ShowOperatingCallback(private val fragment: IW36AlarmFragment) : () -> Unit {
    override fun invoke() {
        fragment.showLoadingDialog(StringResIds.operating)
    }
}
