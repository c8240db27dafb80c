/*
 * Handles a device library lookup result: when no model was found, the barcode view resumes
 * scanning; otherwise the activity moves on to connecting the found model.
 */
package com.zenvolix.xintai.module.connect

import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.DeviceModelInfo
import com.journeyapps.barcodescanner.DecoratedBarcodeView

class DeviceScanQRCodeActivityFindDeviceInLibraryClosure3(val activity: DeviceScanQRCodeActivity) : (DeviceModelInfo?) -> Unit {

    override fun invoke(deviceModelInfo: DeviceModelInfo?) {
        if (null == deviceModelInfo) {
            activity.findViewById<DecoratedBarcodeView>(R.id.barcodeView).resume()
        } else {
            activity.toConnectDevice(deviceModelInfo)
        }
    }

}
