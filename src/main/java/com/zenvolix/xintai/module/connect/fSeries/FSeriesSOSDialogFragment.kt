/*
 * Dialog for editing up to three SOS phone numbers for the device. The current numbers are read
 * from the cached device settings. On save, every non-empty number is checked for a valid length.
 * The first invalid one shows its own error and stops the save. Blank fields are dropped, and the
 * remaining numbers are sent in their original order.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.app.Activity
import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import com.zenvolix.xintai.R
import com.zenvolix.xintai.common.DeviceSOSSettingDialogFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.tools.isValidTelephoneLength
import com.zenvolix.xintai.tools.showErrorToast
import com.jstudio.jkit.ToastKit

class FSeriesSOSDialogFragment : DeviceSOSSettingDialogFragment() {

    override suspend fun getCurrentSOSNumber(): List<String> {
        // The SOS numbers are stored as one comma-joined string (phl holds the contacts); no saved
        // settings yield an empty list, and an empty string yields one empty entry.
        return DeviceConfigMMKV.fSettings?.sos?.split(",")?.toMutableList() ?: mutableListOf()
    }

    /**
     * Empty fields are allowed and skip validation; only filled ones must pass
     * isValidTelephoneLength, checked first to third.
     */
    override suspend fun saveSOSNumber(phone1: String, phone2: String, phone3: String): Boolean {
        if (phone1.isNotEmpty() && !phone1.isValidTelephoneLength()) {
            showErrorToast(R.string.first_num_incorrect)
            return false
        }
        if (phone2.isNotEmpty() && !phone2.isValidTelephoneLength()) {
            showErrorToast(R.string.second_num_incorrect)
            return false
        }
        if (phone3.isNotEmpty() && !phone3.isValidTelephoneLength()) {
            showErrorToast(R.string.third_num_incorrect)
            return false
        }
        // Blanks are removed and the gaps closed: with phone1 empty and phone2 and phone3 filled,
        // the device receives two entries, phone2 first.
        val phoneArray = mutableListOf<String>()
        if (phone1.isNotEmpty()) {
            phoneArray.add(phone1)
        }
        if (phone2.isNotEmpty()) {
            phoneArray.add(phone2)
        }
        if (phone3.isNotEmpty()) {
            phoneArray.add(phone3)
        }
        runTask(this, {
            FSeriesNetworkService.setSosPhoneNumber(phoneArray.toTypedArray(), false)
            // The result is posted under this class's simple name with resultCode RESULT_OK,
            // before the toast and the dismiss.
            setFragmentResult(javaClass.simpleName, bundleOf("resultCode" to Activity.RESULT_OK))
            ToastKit.show(R.string.save_successful)
            dismiss()
        }, onStart = {
            showProgressDialog(R.string.operating)
        }, onFinally = {
            dismissProgressDialog()
        })
        // true only means validation passed; the outcome of the save itself is reported inside the
        // runTask block.
        return true
    }


}
