package com.zenvolix.xintai.module.connect

import com.zenvolix.xintai.entity.ServicePkgTip

internal class MyDeviceActivityOnResumeClosure1x1x1(
    private val activity: MyDeviceActivity,
    private val pkgDialog: ServicePkgTip
) : (() -> Unit) {

    override fun invoke() {
        // Runs as a deferred callback so the dialog shows only when triggered, not at creation.
        OnResumeTask.showSuccessDialog(activity, pkgDialog)
    }
}
