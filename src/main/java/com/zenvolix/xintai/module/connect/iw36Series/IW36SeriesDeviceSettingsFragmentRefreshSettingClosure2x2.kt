/*
 * The device position is reverse geocoded on the fragment's activity, and the result is written as
 * three labelled lines into the deviceExtraInfo view. The address comes from the geocode result,
 * the locate time from DeviceConfigMMKV and the IMEI from the passed settings.
 */
package com.zenvolix.xintai.module.connect.iw36Series

import android.widget.TextView
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.RegeocodeResult
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.IW36SeriesDeviceSettings
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.getAddressDesc
import kotlinx.coroutines.CoroutineScope

// Resolves the device position to an address and shows it with the last locate time and IMEI
class IW36SeriesDeviceSettingsFragmentRefreshSettingClosure2x2(private val fragment: IW36SeriesDeviceSettingsFragment, private val settings:IW36SeriesDeviceSettings) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.supportActivity
        val addressDesc: RegeocodeResult? = getAddressDesc(
            context,
            LatLonPoint(settings.lat, settings.lon),
            200f
        )
        // isNullOrEmpty on the safe-call chain covers a null result, a null address and an empty
        // string, and any of these gives the unknown-location text.
        val locate = if (addressDesc?.regeocodeAddress?.formatAddress.isNullOrEmpty()) {
            forString(R.string.unknown_location)
        } else {
            addressDesc?.regeocodeAddress?.formatAddress
        }
        // view!! throws if the fragment's view is null when this runs, for example after it is
        // destroyed.
        val textView = fragment.view!!.findViewById<TextView>(R.id.deviceExtraInfo)
        val info = StringBuilder().apply {
            append("${forString(R.string.locate)}: ${locate}")
            append('\n')
            // The time comes from the stored settings, not the passed ones, and "--" is shown when
            // either is null.
            append("${forString(R.string.latest_locate_time)}: ${DeviceConfigMMKV.iw36Settings?.locationTime ?: "--"}")
            append('\n')
            append("IMEI:${settings.imei}")
            append('\n')
        }.toString()
        textView.text = info
    }
}
