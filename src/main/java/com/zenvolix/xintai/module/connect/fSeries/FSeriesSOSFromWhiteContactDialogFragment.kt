/*
 * Dialog whose contact list is the device's valid white-list contacts. Before querying, it fills
 * three phone number views from the stored settings' comma-separated sos string. It then fetches
 * all white-list contacts and returns only those that queryValidWhiteListContact keeps.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.widget.TextView

import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.DeviceSOSFromWhiteContactDialogFragment
import com.zenvolix.xintai.entity.FSeriesWhiteListContact
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.tools.showErrorToast

class FSeriesSOSFromWhiteContactDialogFragment : DeviceSOSFromWhiteContactDialogFragment() {

    override suspend fun getContactList(): List<FSeriesWhiteListContact> {
        DeviceConfigMMKV.fSettings?.let { settings ->
            val sos = settings.sos.orEmpty()
            // An empty sos string leaves the three number views as they were.
            if (sos.isNotEmpty()) {
                val sosPhoneNumList = sos.split(",")
                // Positions past the end of the split list show empty text. For example, "a,b"
                // fills the first two views and clears the third.
                requireView().findViewById<TextView>(R.id.firstPhoneNum).text = sosPhoneNumList.getOrElse(0) { "" } ?: ""
                requireView().findViewById<TextView>(R.id.secondPhoneNum).text = sosPhoneNumList.getOrElse(1) { "" } ?: ""
                requireView().findViewById<TextView>(R.id.thirdPhoneNum).text = sosPhoneNumList.getOrElse(2) { "" } ?: ""
            }
        } ?: run {
            dismiss()
            showErrorToast(R.string.device_setting_is_invalid)
        }
        val allWhiteListContact = FSeriesNetworkService.queryAllWhiteListContact()
        return FSeriesNetworkService.queryValidWhiteListContact(allWhiteListContact)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
