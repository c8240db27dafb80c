/*
 * Adds a locate-now button to the footprint map that asks the tracker to report its position, then
 * polls device info to confirm a fresh fix. The request targets the signed-in user's own device,
 * or a family member's device when familyUserId is set. On success the map is refreshed; otherwise
 * a failure toast is shown.
 */
package com.zenvolix.xintai.module.connect.jiaiFSeries

import android.widget.ImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.module.connect.FootPrintMapAbsFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.getDeviceInfoRequest
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit
import rxhttp.repeat

class JiAiFSeriesFootPrintMapFragment : FootPrintMapAbsFragment() {
    override fun bindEvent() {
        super.bindEvent()
        requireView().findViewById<ImageView>(R.id.locateNow).setOnClickListener {
            runTask({
                // Captured before the locate request so only reports updated at or after it count
                // as fresh.
                val oldTime = System.currentTimeMillis()
                JiAiFSeriesNetworkService.locateImmediately(!familyUserId.isNullOrEmpty())

                // Set by the repeat predicate; stays false if no polled response was newer than
                // oldTime.
                var flag = false
                // Poll device info until it reports an update made after the locate request
                getDeviceInfoRequest(
                    if (familyUserId.isNullOrEmpty()) {
                        UserConfigMMKV.user?.uid
                    } else {
                        familyUserId
                    },
                    if (familyUserId.isNullOrEmpty()) {
                        DeviceConfigMMKV.jiAiFSeriesDeviceIMEI
                    } else {
                        familyDeviceImei
                    }
                ).repeat(5, 4000) {
                    // For example, oldTime 1000 and updateTimeInMillis 999 gives false, so polling
                    // continues.
                    flag = it.updateTimeInMillis >= oldTime
                    flag
                }.await().also {
                    if (!flag || it.lat == null || it.lon == null) {
                        ToastKit.show(R.string.location_fail_tip)
                        return@runTask
                    } else {
                        refresh()
                        ToastKit.show(R.string.locate_device_successful)
                    }
                }
            }, null, {
                showProgressDialog(R.string.locating_device_plz_wait)
            }, {
                dismissProgressDialog()
            })
        }
    }
}
