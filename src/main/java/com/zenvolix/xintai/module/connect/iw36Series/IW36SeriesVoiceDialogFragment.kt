/*
 * Dialog that sends a typed voice command and a switch state through IW36SeriesNetWorkService.
 * Confirm checks the input, then hands the send to runTask, whose extra lambdas show and dismiss a
 * progress dialog.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.showErrorToast
import com.jstudio.jkit.ToastKit
import kotlinx.android.synthetic.main.dialog_fragment_iw36_voice.*

class IW36SeriesVoiceDialogFragment : CommonDialogFragment() {
    override fun onStart() {
        super.onStart()
        // Back presses and outside taps cannot close the dialog, so it closes only through cancel
        // or after a send.
        isCancelable = false
    }

    override fun setViewLayout(): Int {
        return R.layout.dialog_fragment_iw36_voice
    }

    override fun initialize() {

    }

    override fun bindEvent() {
        cancel.setOnClickListener {
            dismiss()
        }
        confirm.setOnClickListener {
            // Only null or empty text is rejected, so whitespace-only text still goes out, and
            // nothing reaches runTask when the text is empty.
            if (voiceContent.text.isNullOrEmpty()) {
                showErrorToast("请输入指令内容")
                return@setOnClickListener
            }
            runTask(this, {
                val voiceSwitch = voiceSwitch.isChecked
                val commandContent = voiceContent.text.toString()
                IW36SeriesNetWorkService.sendVoice(voiceSwitch, commandContent)
                // The toast and dismiss come after sendVoice, so they run only if that call
                // returns without throwing.
                ToastKit.show(R.string.command_sent)
                dismiss()
            }, {
            }, {
                showProgressDialog(R.string.operating)
            }) {
                dismissProgressDialog()
            }
        }
    }
}
