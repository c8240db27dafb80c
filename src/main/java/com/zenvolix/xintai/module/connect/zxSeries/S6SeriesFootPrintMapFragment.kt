/*
 * Adds a locate-now button to the footprint map. Tapping it asks the server to locate the device
 * at once, then polls device info until a fix newer than the tap arrives. It then either refreshes
 * the map or shows a failure toast.
 */
package com.zenvolix.xintai.module.connect.zxSeries

import android.widget.ImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.FootPrintMapAbsFragment
import com.zenvolix.xintai.network.getDeviceInfoRequest
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit
import rxhttp.repeat

class S6SeriesFootPrintMapFragment : FootPrintMapAbsFragment() {

    override fun bindEvent() {
        super.bindEvent()

        requireView().findViewById<ImageView>(R.id.locateNow).setOnClickListener {
            runTask({
                // Only replies whose update time is at or after this moment count as a fresh fix.
                val startTime = System.currentTimeMillis()
                // 立即定位
                ZxSeriesNetworkService.locateImmediately(isFamilyDevice = !familyUserId.isNullOrEmpty())

                var isLocateSuccess = false
                // A non-empty familyUserId selects that family member's user and IMEI. Otherwise
                // the signed-in uid and the stored S6 IMEI are used.
                val reply = getDeviceInfoRequest(
                    if (familyUserId.isNullOrEmpty()) UserConfigMMKV.user?.uid else familyUserId,
                    if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.getS6SeriesDeviceIMEI() else familyDeviceImei,
                ).repeat(5, 4000) {
                    // The lambda's result decides each poll. isLocateSuccess keeps the latest
                    // verdict for the check below.
                    isLocateSuccess = it.updateTimeInMillis >= startTime
                    isLocateSuccess
                }.await()

                // A fresh timestamp alone is not enough: the reply must also carry both
                // coordinates.
                if (isLocateSuccess && reply.lat != null && reply.lon != null) {
                    refresh()
                    ToastKit.show(R.string.locate_device_successful)
                } else {
                    ToastKit.show(R.string.location_fail_tip)
                }
            }, null, {
                showProgressDialog(R.string.locating_device_plz_wait)
            }, {
                dismissProgressDialog()
            })
        }
    }
}
