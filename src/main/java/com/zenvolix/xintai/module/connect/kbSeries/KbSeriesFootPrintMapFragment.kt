/*
 * Makes the footprint map's locate button send a locate command and then poll the device info for
 * an update made after the click. runTask shows the progress dialog through its fourth argument
 * and dismisses it in the trailing block. Between those, the task body either shows a failure
 * toast or refreshes the map and shows a success toast.
 */
package com.zenvolix.xintai.module.connect.kbSeries

import android.widget.ImageView
import com.zenvolix.xintai.R
import com.zenvolix.xintai.module.connect.FootPrintMapAbsFragment
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.getDeviceInfoRequest
import com.zenvolix.xintai.network.runTask
import com.jstudio.jkit.ToastKit
import rxhttp.repeat

class KbSeriesFootPrintMapFragment : FootPrintMapAbsFragment() {
    override fun bindEvent() {
        super.bindEvent()
        requireView().findViewById<ImageView>(R.id.locateNow).setOnClickListener {
            // 1、发送定位指令
            // 2、轮询检查设备时间是否大于当前时间，以及最新上传的 location 地址不能为空
            runTask(this@KbSeriesFootPrintMapFragment,
                {
                    val currentTimeInMillis = System.currentTimeMillis()
                    KbSeriesNetworkService.locate()
                    var needUpdate = false
                    // Uses the family member's uid and IMEI when familyUserId is set; otherwise it
                    // uses the signed-in user's uid and the stored device IMEI.
                    val deviceInfoRequest = getDeviceInfoRequest(
                        if (familyUserId.isNullOrEmpty()) UserConfigMMKV.user?.uid else familyUserId,
                        if (familyUserId.isNullOrEmpty()) DeviceConfigMMKV.twSeriesDeviceIMEI else familyDeviceImei
                    ).repeat(5, 4000) {
                        // needUpdate keeps the predicate's last result. The check after await
                        // therefore depends on whether the last response polled was updated at or
                        // after the click time.
                        needUpdate = it.updateTimeInMillis >= currentTimeInMillis
                        needUpdate
                    }.await()
                    // A fresh update still counts as a failure when latitude or longitude is
                    // missing.
                    if (!needUpdate || deviceInfoRequest.lat == null || deviceInfoRequest.lon == null) {
                        ToastKit.show(R.string.location_fail_tip)
                        return@runTask
                    }
                    refresh()
                    ToastKit.show(R.string.locate_device_successful)
                },
                null,
                {
                    showProgressDialog(R.string.locating_device_plz_wait)
                }) { dismissProgressDialog() }
        }
    }
}
