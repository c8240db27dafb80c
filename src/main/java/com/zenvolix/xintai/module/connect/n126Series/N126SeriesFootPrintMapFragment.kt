/*
 * Adds a locate-now action to the footprint map. Tapping the button asks the server for an
 * immediate locate, then polls device info until it reports a position at least as new as the tap,
 * and refreshes the map on success. A progress dialog is shown by one runTask callback and
 * dismissed by the last one.
 */
package com.zenvolix.xintai.module.connect.n126Series

import android.widget.ImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.runTask
import com.zenvolix.xintai.network.getDeviceInfoRequest
import com.zenvolix.xintai.module.connect.FootPrintMapAbsFragment
import com.jstudio.jkit.ToastKit
import rxhttp.repeat

class N126SeriesFootPrintMapFragment : FootPrintMapAbsFragment() {
    override fun bindEvent() {
        super.bindEvent()
        requireView().findViewById<ImageView>(R.id.locateNow).setOnClickListener {
            runTask(this@N126SeriesFootPrintMapFragment, {
                // Captured before the locate request, so any update stamped at or after this
                // moment counts as fresh.
                val now = System.currentTimeMillis()
                // Passes true when a family member's device is being located, that is, when
                // familyUserId is set.
                N126SeriesNetWorkService.locateImmediately(!familyUserId.isNullOrEmpty())
                var success = false
                // poll the device info until it reports a position newer than the request
                val repeat = getDeviceInfoRequest(
                    if (familyUserId.isNullOrEmpty()) UserConfigMMKV.user?.uid else familyUserId,
                    if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.atSeriesDeviceIMEI else familyDeviceImei
                ).repeat(5, 4000) {
                    // Success is recorded here because the awaited result alone cannot show
                    // whether polling ended on a fresh position or simply ran out.
                    success = it.updateTimeInMillis >= now
                    success
                }
                val data = repeat.await()
                // Missing coordinates count as failure even when the update time is fresh.
                if (!success || data.lat == null || data.lon == null) {
                    ToastKit.show(R.string.location_fail_tip)
                } else {
                    refresh()
                    ToastKit.show(R.string.locate_device_successful)
                }
            }, null, {
                showProgressDialog(R.string.locating_device_plz_wait)
            }, {
                dismissProgressDialog()
            })
        }
    }


}
