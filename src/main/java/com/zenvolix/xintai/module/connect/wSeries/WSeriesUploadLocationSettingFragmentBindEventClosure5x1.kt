/*
 * Asks the server to locate the device now, then polls device info and, on success, moves the
 * marker, circle and camera to the reported coordinates.
 */
package com.zenvolix.xintai.module.connect.wSeries

import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.getDeviceInfoRequest
import com.jstudio.jkit.ToastKit
import kotlinx.coroutines.CoroutineScope
import rxhttp.repeat
import java.util.concurrent.atomic.AtomicReference

internal class WSeriesUploadLocationSettingFragmentBindEventClosure5x1(
    val fragment: WSeriesUploadLocationSettingFragment
) : suspend (CoroutineScope) -> Unit {

    /**
     * 开始定位设备
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val curTimestamp = System.currentTimeMillis()
        // A non-empty familyUserId points the uid and IMEI below at the family device, while null
        // or empty means the user's own device.
        val isFamilyDeviceMode = fragment.familyUserId.isNullOrEmpty().not()
        WSeriesNetworkService.locateImmediately(isFamilyDeviceMode)
        // Starts false, and the polling closure holds this same reference, so its value after
        // await decides success.
        val success = AtomicReference<Boolean?>(false)
        val targetUid = fragment.familyUserId.takeIf { it.isNullOrEmpty().not() } ?: UserConfigMMKV.user?.uid
        val targetImei =
            if (fragment.familyUserId.isNullOrEmpty()) DeviceConfigMMKV.wSeriesDeviceIMEI
            else DeviceConfigMMKV.familyWSeriesSettings?.imei
        // 最多轮询 5 次，每次间隔 4 秒
        val deviceInfo = getDeviceInfoRequest(targetUid, targetImei)
            .repeat(
                5, 4000,
                WSeriesUploadLocationSettingFragmentBindEventDeviceInfoClosure5x1x1(success, curTimestamp)
            ).await()
        // Both a true flag and non-null coordinates are needed, so a true flag with a missing lat
        // or lon still shows the failure toast.
        if (success.get() == true && deviceInfo.lat != null && deviceInfo.lon != null) {
            ToastKit.show(R.string.locate_device_successful)
            val position = LatLng(deviceInfo.lat!!, deviceInfo.lon!!)
            // Safe calls skip a missing marker or circle, but the camera still moves.
            fragment.tMarker?.position = position
            fragment.mCircle?.center = position
            fragment.aMap.moveCamera(CameraUpdateFactory.newLatLng(position))
        } else {
            ToastKit.show(R.string.location_fail_tip)
        }
    }
}
