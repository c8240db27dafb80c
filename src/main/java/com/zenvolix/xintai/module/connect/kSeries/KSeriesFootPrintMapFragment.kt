/*
 * Adds a "locate now" action to the footprint map. It asks the server to locate the device, then
 * polls device info until a reply is stamped at or after the tap. On a fresh fix with coordinates
 * the map refreshes; otherwise a failure toast shows.
 */
package com.zenvolix.xintai.module.connect.kSeries

import android.widget.ImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.module.connect.FootPrintMapAbsFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.getDeviceInfoRequest
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit
import rxhttp.repeat

class KSeriesFootPrintMapFragment : FootPrintMapAbsFragment() {
    override fun bindEvent() {
        super.bindEvent()
        requireView().findViewById<ImageView>(R.id.locateNow).setOnClickListener {
            runTask({
                // Tap time; only device info updated at or after this counts as fresh.
                val st = System.currentTimeMillis()
                // The flag is true when a family member's device is shown.
                KSeriesNetworkService.locateImmediately(!familyUserId.isNullOrEmpty())

                // poll the device info until it has been updated after the locate request
                var allRight = false
                // Own device uses stored uid and IMEI; family view uses the family ids.
                val result = getDeviceInfoRequest(if (familyUserId.isNullOrEmpty()) UserConfigMMKV.user?.uid else familyUserId, if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.fSeriesDeviceIMEI else familyDeviceImei)
                    .repeat(5, 1000 * 4L) {
                        // Records whether the latest reply is fresh, so a stale last reply still
                        // fails below.
                        allRight = it.updateTimeInMillis >= st
                        allRight
                    }.await()
                // A fresh reply lacking latitude or longitude also counts as failure.
                if (!allRight || result.lat == null || result.lon == null) {
                    ToastKit.show(R.string.location_fail_tip)
                    return@runTask
                }
                refresh()
                ToastKit.show(R.string.locate_device_successful)
            },
                onStart = {
                    showProgressDialog(R.string.locating_device_plz_wait)
                },
                onFinally = {
                    dismissProgressDialog()
                })
        }
    }
}
