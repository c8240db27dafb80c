/*
 * Adds a locate-now button to the footprint map: tapping it asks the server to locate the device,
 * then polls device info for a newer report and either refreshes the map or shows a failure toast.
 */
package com.zenvolix.xintai.module.connect.fSeries

import android.widget.ImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.FootPrintMapAbsFragment
import com.zenvolix.xintai.network.getDeviceInfoRequest
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit
import rxhttp.repeat

class FSeriesFootPrintMapFragment : FootPrintMapAbsFragment() {

    override fun bindEvent() {
        super.bindEvent()
        val locateNow = requireView().findViewById<ImageView>(R.id.locateNow)
        locateNow.setOnClickListener {
            runTask({
                // Taken before the request, so only device info updated afterwards counts as
                // fresh.
                val oldTime = System.currentTimeMillis()
                // Passes true when a family member's device is shown.
                FSeriesNetworkService.locateImmediately(!familyUserId.isNullOrEmpty())
                // Stays false if no poll sees data newer than oldTime.
                var flag = false
                // Poll the device info until it reports data newer than the locate request
                val task = getDeviceInfoRequest(
                    if (familyUserId.isNullOrEmpty()) UserConfigMMKV.user?.uid else familyUserId,
                    if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.fSeriesDeviceIMEI else familyDeviceImei
                ).repeat(5, 4000) {
                    flag = it.updateTimeInMillis >= oldTime
                    return@repeat flag
                }.await()
                // A fresh report with null lat or lon still shows the failure tip.
                if (flag && task.lat != null && task.lon != null) {
                    refresh()
                    ToastKit.show(R.string.locate_device_successful)
                } else {
                    ToastKit.show(R.string.location_fail_tip)
                }
            }, null, {
                // The progress dialog spans the whole locate-and-poll sequence.
                showProgressDialog(R.string.locating_device_plz_wait)
            }, {
                dismissProgressDialog()
            })
        }
    }

}
