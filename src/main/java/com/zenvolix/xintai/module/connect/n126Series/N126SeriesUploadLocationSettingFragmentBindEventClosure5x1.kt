/*
 * Suspend handler that asks the server to locate the device right away, then polls the device
 * info, sharing a success flag and the start time with the polling callback. A successful reading
 * with both coordinates moves the fragment's marker, circle and map camera to that point. Any
 * other outcome shows a failure toast.
 */
package com.zenvolix.xintai.module.connect.n126Series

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

internal class N126SeriesUploadLocationSettingFragmentBindEventClosure5x1(
    private val fragment: N126SeriesUploadLocationSettingFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val requestTime = System.currentTimeMillis()
        // A non-empty family user id selects the family member's device for the user id, IMEI and
        // locate call; otherwise the signed-in user's own device is used.
        val isFamilyDevice = fragment.familyUserId.isNullOrEmpty().not()
        N126SeriesNetWorkService.locateImmediately(isFamilyDevice)
        // Starts false and is handed to the repeat callback, which may change it; only true counts
        // as success below.
        val requestSuccessfully = AtomicReference<Boolean?>(false)

        val userId =
            if (fragment.familyUserId.isNullOrEmpty()) UserConfigMMKV.user?.uid else fragment.familyUserId
        val imei = if (fragment.familyUserId.isNullOrEmpty()) {
            DeviceConfigMMKV.n126SeriesDeviceIMEI
        } else {
            DeviceConfigMMKV.familyN126Settings?.imei
        }
        // query the device info up to 5 times, 4 s apart
        getDeviceInfoRequest(userId, imei)
            .repeat(
                5,
                4000,
                N126SeriesUploadLocationSettingFragmentBindEventDeviceInfoClosure5x1x1(requestSuccessfully, requestTime)
            ).await().run {
                // A false or null flag, or a missing lat or lon, goes to the failure toast.
                if (requestSuccessfully.get() == true && lat != null && lon != null) {
                    ToastKit.show(R.string.locate_device_successful)
                    val location = LatLng(lat!!, lon!!)
                    // The marker and circle are updated only if present, but the camera moves in
                    // every success case.
                    fragment.tMarker?.position = location
                    fragment.mCircle?.center = location
                    fragment.aMap.moveCamera(
                        CameraUpdateFactory.newLatLng(location)
                    )
                } else ToastKit.show(R.string.location_fail_tip)

            }
    }
}
