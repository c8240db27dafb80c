/*
 * A dialog with three optional callbacks that the host assigns before showing it. Each option
 * click runs its callback, if one is set, and then dismisses. A missing callback only closes the
 * dialog.
 */
package com.zenvolix.xintai.module.home.main

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment
import kotlinx.android.synthetic.main.dialog_fragment_connect_type.*

class ChooseConnectTypeDialog : CommonDialogFragment() {

    var onBindMySelfBlock: (() -> Unit)? = null
    var onBindRingBlock: (() -> Unit)? = null
    var onBindHuaweiBlock: (() -> Unit)? = null
    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_connect_type
    }

    override fun bindEvent() {
        closeDialog.setOnClickListener { dismiss() }
        huaweiDeviceGroup.setOnClickListener {
            onBindHuaweiBlock?.invoke()
            dismiss()
        }
        bindForMyselfGroup.setOnClickListener {
            onBindMySelfBlock?.invoke()
            dismiss()
        }
        // The family option triggers onBindRingBlock, not a callback named for family.
        bindForFamilyGroup.setOnClickListener {
            onBindRingBlock?.invoke()
            dismiss()
        }
    }
}
