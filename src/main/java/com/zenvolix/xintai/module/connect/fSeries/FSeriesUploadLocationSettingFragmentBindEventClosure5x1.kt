/*
 * Asks the F-series service to locate the device now, then awaits a device-info request that is
 * repeated through rxhttp's repeat, and places the result on the map. The repeat closure receives
 * the shared flag and the start timestamp, and the flag is read only after await returns. On
 * success, the marker, the circle and the camera all move to the reported coordinates. Otherwise a
 * failure toast is shown.
 */
package com.zenvolix.xintai.module.connect.fSeries

import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.zenvolix.xintai.R
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.mmkv.UserConfigMMKV
import com.zenvolix.xintai.network.getDeviceInfoRequest
import com.jstudio.jkit.ToastKit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import rxhttp.repeat

internal class FSeriesUploadLocationSettingFragmentBindEventClosure5x1(
    private val fragment: FSeriesUploadLocationSettingFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        with(fragment) {
            // This is taken before locateImmediately, so it precedes the locate request, and it
            // goes to the repeat closure along with the flag.
            val timestamp = System.currentTimeMillis()
            FSeriesNetworkService.locateImmediately(!familyUserId.isNullOrEmpty())
            // Set by the polling closure once a fresh location has been reported
            val responseStateFlag = AtomicReference<Boolean?>(false)
            // The user id and the IMEI below both depend on familyUserId. When it is null or
            // empty, they come from the signed-in user and their own device. Otherwise they come
            // from the family member and familySettings, so the two always refer to the same
            // account.
            val userId = if (familyUserId.isNullOrEmpty()) {
                UserConfigMMKV.user?.uid
            } else {
                familyUserId
            }
            val imei = if (familyUserId.isNullOrEmpty()) {
                DeviceConfigMMKV.fSeriesDeviceIMEI
            } else {
                DeviceConfigMMKV.familyFSettings?.imei
            }
            getDeviceInfoRequest(userId, imei).repeat(
                5,
                4000,
                FSeriesUploadLocationSettingFragmentBindEventDeviceInfoClosure5x1x1(responseStateFlag, timestamp)
            ).await().let {
                // Success needs the flag to be exactly true, so a null or false flag fails, and it
                // needs both lat and lon to be non-null.
                if (responseStateFlag.get() == true && it.lat != null && it.lon != null) {
                    ToastKit.show(R.string.locate_device_successful)
                    val latLng = LatLng(it.lat!!, it.lon!!)
                    tMarker?.position = latLng // 设备标注物的位置刷新
                    // 设备覆盖物的位置刷新
                    mCircle?.center = latLng
                    // newLatLng changes only the camera target and keeps the current zoom, and
                    // moveCamera jumps there without animation.
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
                } else {
                    ToastKit.show(R.string.location_fail_tip)
                }
            }
        }
    }
}
