/*
 * Footprint map screen whose locate-now button requests an immediate device fix, then polls device
 * info until a report is newer than the tap. A progress dialog brackets the task, and the map
 * refreshes only when a fresh report carries both coordinates.
 */
package com.zenvolix.xintai.module.connect.wSeries

import android.widget.ImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.module.connect.FootPrintMapAbsFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.getDeviceInfoRequest
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit
import rxhttp.repeat

class WSeriesFootPrintMapFragment : FootPrintMapAbsFragment() {
    override fun bindEvent() {
        super.bindEvent()
        view!!.findViewById<ImageView>(R.id.locateNow)
            .setOnClickListener {
                runTask({
                    // Taken before the locate request; a report stamped at or after it counts as
                    // fresh, an earlier one as stale.
                    val startTime = System.currentTimeMillis()
                    // A non-empty familyUserId selects friend mode, which also switches the polled
                    // account and IMEI to the family ones.
                    val isFriendMode = !familyUserId.isNullOrEmpty()
                    WSeriesNetworkService.locateImmediately(isFriendMode)
                    var locateSuccess = false
                    // Poll device info until it reports an update newer than the locate request
                    val deviceInfo = getDeviceInfoRequest(
                        if (familyUserId.isNullOrEmpty()) UserConfigMMKV.user?.uid else familyUserId,
                        if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.wSeriesDeviceIMEI else familyDeviceImei
                    ).repeat(5, 4_000) { deviceInfo ->
                        locateSuccess =
                            deviceInfo.updateTimeInMillis >= startTime
                        locateSuccess
                    }.await()
                    // locateSuccess reflects the last report checked; a fresh report lacking lat
                    // or lon still ends in the failure toast.
                    if (!locateSuccess || deviceInfo.lat == null || deviceInfo.lon == null) {
                        ToastKit.show(R.string.location_fail_tip)
                        return@runTask
                    }
                    refresh()
                    ToastKit.show(R.string.locate_device_successful)
                }, null, {
                    showProgressDialog(R.string.locating_device_plz_wait)
                }, {
                    dismissProgressDialog()
                })
            }
    }
}
