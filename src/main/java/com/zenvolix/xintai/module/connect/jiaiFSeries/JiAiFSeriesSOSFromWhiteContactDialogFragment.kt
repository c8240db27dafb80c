/*
 * Supplies the contact list for the SOS-from-whitelist dialog. It also fills the three phone
 * fields from the own-device `sos` string, split on commas and indexed the same way as the edit
 * screen.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.widget.TextView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.DeviceSOSFromWhiteContactDialogFragment
import com.zenvolix.xintai.entity.FSeriesWhiteListContact
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.tools.showErrorToast

class JiAiFSeriesSOSFromWhiteContactDialogFragment : DeviceSOSFromWhiteContactDialogFragment(){

    override suspend fun getContactList(): List<FSeriesWhiteListContact> {
        val settings = DeviceConfigMMKV.jiAiFSettings
        if (settings != null) {
            // A null `sos` is treated as empty, and in that case the fields are left unchanged.
            val sos = settings.sos ?: ""
            if (sos.isNotEmpty()) {
                val phoneList = sos.split(",")
                requireView().findViewById<TextView>(R.id.firstPhoneNum).text  = if (0 <= phoneList.lastIndex) phoneList[0] else ""
                requireView().findViewById<TextView>(R.id.secondPhoneNum).text  = if (1 <= phoneList.lastIndex) phoneList[1] else ""
                requireView().findViewById<TextView>(R.id.thirdPhoneNum).text  = if (2 <= phoneList.lastIndex) phoneList[2] else ""
            }
        }else{
            // When settings are missing, the dialog is dismissed and an error is shown, but
            // execution continues to the query below.
            dismiss()
            showErrorToast(R.string.device_setting_is_invalid)
        }
        // All whitelist contacts are fetched first, then passed through
        // `queryValidWhiteListContact`. That filtered result is what the base dialog receives.
        return JiAiFSeriesNetworkService.queryValidWhiteListContact(JiAiFSeriesNetworkService.queryAllWhiteListContact())
    }
}
