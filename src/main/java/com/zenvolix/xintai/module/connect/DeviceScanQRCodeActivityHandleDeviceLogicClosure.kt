/*
 * Classifies scanned text and acts on the first rule that matches: IMEI lookup, MAC with serial,
 * MAC lookup, three fixed markers, fixed-length codes, and otherwise an error. Each branch returns
 * after acting, so the order of checks sets the priority. activity.showType changes the outcome in
 * most branches.
 */
package com.zenvolix.xintai.module.connect

import android.app.Activity
import android.content.Intent
import com.zenvolix.xintai.R
import com.zenvolix.xintai.tools.extractImei
import com.zenvolix.xintai.tools.extractMacAddress
import com.zenvolix.xintai.tools.forString
import kotlinx.coroutines.CoroutineScope

class DeviceScanQRCodeActivityHandleDeviceLogicClosure(
    private val resultText: String,
    private val activity: DeviceScanQRCodeActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // An IMEI anywhere in the text wins over every later rule, even when a MAC is also
        // present.
        val imei = resultText.extractImei()
        if (null != imei) {
            activity.findDeviceInLibrary(imei)
            return
        }
        val mac = resultText.extractMacAddress()
        // The sn value is everything after "sn=" in any letter case, so for "mac=...&SN=X1" sn is
        // "X1"; text lacking "sn=" gives the whole string.
        if (null != mac && resultText.contains("mac", true) && resultText.contains("sn", true)) {
            val snIndex = resultText.indexOf("sn=", ignoreCase = true)
            val sn = if (snIndex < 0) resultText else resultText.substring(snIndex + 3)
            activity.toConnectH3Y10(mac,sn)
            return
        }
        // With showType 0 a bare MAC is not looked up and falls through to the later rules, which
        // end in the exception unless a marker or length rule matches.
        if (activity.showType != 0 && null != mac) {
            activity.findDeviceInLibrary(mac)
            return
        }
        // Text holding any of these markers, in any letter case, is not treated as a device code.
        // The screen closes, first opening manual binding unless showType is 0, which cancels
        // instead.
        if (resultText.contains("com.jiai.fullwatch", true)
            || resultText.contains("vphband", true)
            || resultText.contains("SmartHealth", true)
        ) {
            if (activity.showType != 0) {
                AddNewDeviceActivity.bindNewDeviceManually(activity)
            }else {
                activity.setResult(Activity.RESULT_CANCELED)
            }
            activity.finish()
            return
        }
        // 11 characters made only of digits and upper-case letters
        if (resultText.length==11 && resultText.all { it in '0'..'9' || it in 'A'..'Z' } && activity.showType!=5) {
            if (activity.showType!=3) {
                activity.setResult(Activity.RESULT_CANCELED)
            }else {
                val intent = Intent()
                intent.putExtra("arg1", resultText)
                activity.setResult(Activity.RESULT_OK, intent)
            }
            activity.finish()
            return
        }
        // For showType 5, any 11-character text is returned, since the character check above is
        // skipped for that type.
        if (resultText.length == 11 && activity.showType==5) {
            val intent = Intent()
            intent.putExtra("arg1", resultText)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
            return
        }
        // Only showType 6 accepts 9-character text.
        if (resultText.length == 9 && activity.showType==6) {
            val intent = Intent()
            intent.putExtra("arg1", resultText)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
            return
        }
        // Uses the doctor-code message only when showType is 4.
        throw Exception(forString(if (activity.showType==4) R.string.doctor_code_not_supported else R.string.code_not_supported))
    }

}
