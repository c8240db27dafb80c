/*
 * Triggers an on-demand location fix for a tw-series device from the footprint map. The locate
 * button sends a locate command, polls device info until a report newer than the tap arrives, and
 * refreshes the map only if that report has coordinates.
 */
package com.zenvolix.xintai.module.connect.twSeries

import android.widget.ImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.module.connect.FootPrintMapAbsFragment
import com.zenvolix.xintai.network.getDeviceInfoRequest
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit
import rxhttp.repeat

class TwSeriesFootPrintMapFragment : FootPrintMapAbsFragment() {

    override fun bindEvent() {
        super.bindEvent()
        requireView().findViewById<ImageView>(R.id.locateNow).setOnClickListener {
            runTask(this, {
                val start = System.currentTimeMillis()
                // A non-empty familyUserId targets the family member's device for both the command
                // and the polling.
                val isFamily = !familyUserId.isNullOrEmpty()
                //发送定位指令
                TwSeriesNetworkService.sendCmd(isFamily, 1)
                var locateSuccess = false
                //执行对应的轮训
                val uid = if (familyUserId.isNullOrEmpty()) UserConfigMMKV.user?.uid
                else familyUserId
                val imei = if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.twSeriesDeviceIMEI
                else familyDeviceImei
                val info = getDeviceInfoRequest(uid, imei).repeat(5, 4000) {
                    // A report is fresh only if updated at or after the tap; a tap at 1000 ms with
                    // an update at 990 ms is stale.
                    val success = it.updateTimeInMillis >= start
                    // Holds the result of the last check, so polling that ends without a fresh
                    // report leaves this false.
                    locateSuccess = success
                    success
                }.await()
                if (!locateSuccess || info.lat == null || info.lon == null) {
                    ToastKit.show(R.string.location_fail_tip)
                    return@runTask
                }
                //刷新当前界面
                refresh()
                ToastKit.show(R.string.locate_device_successful)
            }, onStart = {
                showProgressDialog(R.string.locating_device_plz_wait)
            }, onFinally = {
                dismissProgressDialog()
            })
        }
    }
}
