/*
 * Loads the SOS numbers from cached device settings and saves edited numbers through the network
 * service.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.DeviceSOSSettingDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.jstudio.jkit.ToastKit

class JiAiFSeriesSOSDialogFragment : DeviceSOSSettingDialogFragment() {

    override suspend fun getCurrentSOSNumber(): List<String> {
        // Splits the stored comma-separated string, so "a,b" gives ["a","b"]; missing settings
        // give an empty list.
        return DeviceConfigMMKV.jiAiFSettings?.sos?.split(",")?.toMutableList() ?: mutableListOf()
    }

    override suspend fun saveSOSNumber(
        phone1: String,
        phone2: String,
        phone3: String
    ): Boolean {
        // The dialog gets true whenever this call returns without throwing.
        JiAiFSeriesNetworkService.setSOSPhoneNumber(false, phone1, phone2, phone3)
        ToastKit.show(R.string.save_successful)
        return true
    }

}
