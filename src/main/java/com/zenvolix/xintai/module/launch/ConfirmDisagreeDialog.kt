/*
 * A dialog that cannot be cancelled and offers two choices. One dismisses it and quits through
 * AppKit. The other reports agreement through checkProtocolBlock, then dismisses.
 */
package com.zenvolix.xintai.module.launch

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment
import com.jstudio.jkit.AppKit
import kotlinx.android.synthetic.main.dialog_fragment_confirm_disagree.*

class ConfirmDisagreeDialog : CommonDialogFragment() {

    override fun setViewLayout(): Int = R.layout.dialog_fragment_confirm_disagree

    // Only ever invoked with true. The safe call skips it when no caller has set it.
    var checkProtocolBlock: ((agree: Boolean) -> Unit)? = null

    override fun initialize() {
        isCancelable = false
    }

    override fun bindEvent() {
        stillDisagree.setOnClickListener {
            dismiss()
            AppKit.obtain().quit()
        }
        checkProtocol.setOnClickListener {
            checkProtocolBlock?.invoke(true)
            dismiss()
        }
    }
}
