/*
 * Dismisses the alarm fragment's loading dialog when invoked after saving.
 */
package com.zenvolix.xintai.module.device.command

class OperationFinishedCallback(private val fragment: IW36AlarmFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissLoadingDialog()
    }
}
