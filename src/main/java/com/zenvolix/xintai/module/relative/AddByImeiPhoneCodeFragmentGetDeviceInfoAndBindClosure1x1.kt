package com.zenvolix.xintai.module.relative

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.DeviceModelInfo
import com.zenvolix.xintai.network.runTask

/**
 * Invoked with the device model picked in the dialog, then runs the bind task while a progress dialog blocks
 * the screen.
 */
internal class AddByImeiPhoneCodeFragmentGetDeviceInfoAndBindClosure1x1(
    private val fragment: AddByImeiPhoneCodeFragment
) : (DeviceModelInfo?) -> Unit {

    override fun invoke(info: DeviceModelInfo?) {
        // Closing the dialog without a choice gives null, and nothing is bound.
        info ?: return
        fragment.runTask(
            AddByImeiPhoneCodeFragmentGetDeviceInfoAndBindClosure1x1x1(fragment, info),
            null,
            {
                // The dialog shows before the task starts and is dismissed when it finishes.
                fragment.showProgressDialog(R.string.operating)
            },
            {
                fragment.dismissProgressDialog()
            }
        )
    }
}
