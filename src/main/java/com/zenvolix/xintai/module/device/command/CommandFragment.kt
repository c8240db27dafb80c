/*
 * Dialog that takes command text and a switch state and sends them as an encoded command, closing
 * itself once the send returns. Empty text is rejected with an error toast before any send starts.
 */
package com.zenvolix.xintai.module.device.command

import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import app.res.StringResIds
import app.support.BaseDialogFragment
import app.ui.binding.VoiceDialogBinding
import com.zenvolix.xintai.network.execute
import com.zenvolix.xintai.tools.ToastHelper

class CommandFragment : BaseDialogFragment<VoiceDialogBinding>() {

    override fun initListener() {
        binding.cancel.setOnClickListener {
            dismiss()
        }
        binding.confirm.setOnClickListener {
            if (binding.voiceContent.text.isNullOrEmpty()) {
                ToastHelper.showError("请输入指令内容")
                return@setOnClickListener
            }
            // The success toast and dismiss follow sendEncodedCommand in the block, so they run
            // only if it returns without throwing. The loading indicator is shown in onStart and
            // hidden in onFinally.
            execute(
                lifecycleScope,
                block = {
                    Iw36Commands.sendEncodedCommand(binding.voiceSwitch.isChecked, binding.voiceContent.text.toString())
                    ToastHelper.showSuccessRes(StringResIds.command_sent)
                    dismiss()
                },
                onStart = {
                    showLoadingRes(StringResIds.operating)
                },
                onFinally = {
                    hideLoading()
                }
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater): VoiceDialogBinding {
        return VoiceDialogBinding.inflate(inflater)
    }

    /**
     * Clears any loading indicator each time the dialog starts.
     */
    override fun onStart() {
        super.onStart()
        hideLoading()
    }
}
