/*
 * Shows a dialog that describes a device (icon, name and an identifier) and reports the user's
 * choice through two callbacks. The caller must set deviceInfo and the blocks before initialize
 * runs. initialize fills the views from deviceInfo. bindEvent wires each button to run its
 * callback and then dismiss the dialog.
 */
package com.zenvolix.xintai.module.home.main

import android.widget.ImageView
import android.widget.TextView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.CommonDialogFragment
import com.zenvolix.xintai.entity.DEVICE_PROTOCOL_4G
import com.zenvolix.xintai.entity.DEVICE_PROTOCOL_BT
import com.zenvolix.xintai.entity.PlatformSupportDevice
import com.zenvolix.xintai.image.ImageKit
import com.zenvolix.xintai.image.ImageKit.loadOssUrl

class OldDeviceReconnectDialog : CommonDialogFragment() {

    /**
     * When null, initialize leaves the layout's image, name and id views as the layout defines
     * them.
     */
    var deviceInfo: PlatformSupportDevice? = null

    var confirmBlock: (() -> Unit)? = null

    var cancelBlock: (() -> Unit)? = null

    override fun initialize() {
        // Back presses and outside taps can't close the dialog, so the user leaves it only through
        // the two buttons.
        isCancelable = false
        // A local copy of the mutable property allows the smart cast to non-null.
        val di = deviceInfo
        if (null != di) {
            requireView().findViewById<ImageView>(R.id.deviceImg).let {
                ImageKit.with(this).loadOssUrl(di.iconPath)
                    .placeHolder()
                    .into(it)
            }
            requireView().findViewById<TextView>(R.id.deviceName).text = di.name
            // protocol mode 4 is identified by IMEI, mode 1 by MAC address
            if(di.protocolMode == DEVICE_PROTOCOL_4G){
                // A null imei still shows the prefix, as "imei:" with nothing after it.
                requireView().findViewById<TextView>(R.id.deviceId).text = "imei:${di.imei ?: ""}"
            }else if(di.protocolMode == DEVICE_PROTOCOL_BT){
                requireView().findViewById<TextView>(R.id.deviceId).text = "mac:${di.mac ?: ""}"
            }
        }
    }

    override fun bindEvent() {
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            cancelBlock?.invoke()
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.confirm).setOnClickListener {
            confirmBlock?.invoke()
            dismiss()
        }
    }

    override fun setViewLayout() = R.layout.dialog_fragment_reconnect_old_device

}
