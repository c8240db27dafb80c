/*
 * Dialog offering two ways to bind a manager: each option runs the callback the caller assigned,
 * then dismisses itself, while the close icon only dismisses.
 */
package com.zenvolix.xintai.module.home.personal

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment

/**
 * @description : 选择绑定管理师方式对话框
 */
class ChooseBindingMgrTypeDialog : CommonDialogFragment() {
    /**
     * Assign before the dialog is shown; if left null, tapping the option only closes the dialog.
     */
    var scanBlock: (() -> Unit)? = null
    var defMgrBlock: (() -> Unit)? = null

    override fun setViewLayout(): Int = R.layout.dialog_fragment_bind_doctor

    override fun bindEvent() {
        //关闭对话框
        requireView().findViewById<ImageView>(R.id.closeDialog).setOnClickListener {
            dismiss()
        }
        //点击扫码绑定
        requireView().findViewById<ConstraintLayout>(R.id.scanToBindLayout).setOnClickListener {
            // The callback runs before dismiss(), so it executes while the dialog is still
            // attached.
            scanBlock?.invoke()
            dismiss()
        }

        //点击绑定默认管理师
        requireView().findViewById<ConstraintLayout>(R.id.bindDefMgrLayout)
            .setOnClickListener {
                defMgrBlock?.invoke()
                dismiss()
            }
    }
}
