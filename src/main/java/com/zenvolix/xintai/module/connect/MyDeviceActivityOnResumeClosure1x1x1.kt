package com.zenvolix.xintai.module.connect

import androidx.fragment.app.DialogFragment
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.ServicePkgTipDialogFragment
import com.zenvolix.xintai.entity.ServicePkgTip

internal class MyDeviceActivityOnResumeClosure1x1x1(
    private val activity: MyDeviceActivity,
    private val pkgDialog: ServicePkgTip
) : (() -> Unit) {

    override fun invoke() {
        // Runs as a deferred callback so the dialog shows only when triggered, not at creation.
        // The package tip that the identity-checked branch of onResume shows straight away.
        val dialogFragment = ServicePkgTipDialogFragment::class.java.newInstance()
        dialogFragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentTheme)
        dialogFragment.pkgInfo = pkgDialog
        dialogFragment.show(activity.supportFragmentManager, null)
    }
}
