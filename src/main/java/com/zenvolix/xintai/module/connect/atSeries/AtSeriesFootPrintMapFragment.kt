/*
 * Adds a locate-now button to the device footprint map. Tapping it asks for an immediate locate,
 * then polls device info until a report newer than the tap arrives, and refreshes the map on
 * success. The progress dialog opens in onStart and closes in onFinally, whatever the outcome.
 */
package com.zenvolix.xintai.module.connect.atSeries

import android.widget.ImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.FootPrintMapAbsFragment
import com.zenvolix.xintai.network.getDeviceInfoRequest
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit
import rxhttp.repeat

class AtSeriesFootPrintMapFragment: FootPrintMapAbsFragment() {
    override fun bindEvent() {
        super.bindEvent()
        requireView().findViewById<ImageView>(R.id.locateNow).setOnClickListener {
            runTask(this, {
                // The timestamp is taken before the locate request, so any report stamped at or
                // after it counts as fresh.
                val oldTime = System.currentTimeMillis();
                // The argument is true when a family member's device is being viewed.
                AtSeriesNetWorkService.locateImmediately(familyUserId.isNullOrEmpty().not());
                var flag = false;
                // With no familyUserId, the logged-in user's uid and stored IMEI are used.
                val userId = if(familyUserId.isNullOrEmpty()) UserConfigMMKV.user?.uid else familyUserId
                val imei = if(familyUserId.isNullOrEmpty()) DeviceConfigMMKV.atSeriesDeviceIMEI else familyDeviceImei
                // Poll up to 5 times, 4 s apart, until the device reports data newer than the locate request
                getDeviceInfoRequest(userId, imei).repeat(5, 4000) { data ->
                    flag = data.updateTimeInMillis >= oldTime;
                    flag
                }.await().let {
                    // Success needs both a fresh report and non-null coordinates; a fresh report
                    // with a null lat still shows the failure toast.
                    if(flag && it.lat != null && it.lon != null) {
                        refresh()
                        ToastKit.show(R.string.locate_device_successful);
                    }
                    else {
                        ToastKit.show(R.string.location_fail_tip)
                    }
                }
            }, onStart = {
                showProgressDialog(R.string.locating_device_plz_wait);
            }, onFinally = {
                dismissProgressDialog()
            })
        }
    }
}
