/*
 * Offers three ways to add a device, each opening a pairing screen and then closing the dialog,
 * while the close button only dismisses.
 */
package com.zenvolix.xintai.dialog

import android.view.LayoutInflater
import app.support.BaseDialogFragment
import app.ui.binding.DialogConnectTypeBinding
import com.zenvolix.xintai.module.deviceBind.AddDeviceActivity
import com.zenvolix.xintai.module.deviceBind.ScanDeviceQrActivity

class DeviceAddDialog : BaseDialogFragment<DialogConnectTypeBinding>() {
    override fun createBinding(inflater: LayoutInflater): DialogConnectTypeBinding {
        return DialogConnectTypeBinding.inflate(inflater)
    }

    override fun initListener() {
        withBinding {
            closeDialog.setOnClickListener {
                dismiss()
            }
            huaweiDeviceGroup.setOnClickListener {
                AddDeviceActivity.launch(requireContext())
                dismiss()
            }
            appDeviceGroup.setOnClickListener {
                ScanDeviceQrActivity.launch(requireContext())
                dismiss()
            }
            ringDeviceGroup.setOnClickListener {
                // Opens the same screen as the first group but passes 1 as its second argument.
                AddDeviceActivity.launch(requireContext(), 1)
                dismiss()
            }
        }
    }

}
