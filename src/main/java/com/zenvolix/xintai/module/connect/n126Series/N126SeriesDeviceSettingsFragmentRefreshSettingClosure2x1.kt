/*
 * Builds the extra-info text on the device settings screen when run as a suspending block. It
 * reverse-geocodes the settings' lat/lon into an address, then writes the address, an optional
 * latest locate time and the update time into the deviceExtraInfo TextView. The fragment's view
 * must exist when this runs, because requireView throws otherwise.
 */
package com.zenvolix.xintai.module.connect.n126Series

import com.amap.api.services.core.LatLonPoint
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.N126SeriesDeviceSettings
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.getAddressDesc
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope

/**
 * Resolves the device's reported position to an address and shows it,
 * together with the latest locate time and the last update time.
 */
internal class N126SeriesDeviceSettingsFragmentRefreshSettingClosure2x1(
    private val fragment: N126SeriesDeviceSettingsFragment,
    private val n126Settings: N126SeriesDeviceSettings
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activityContext = fragment.supportActivity
        val formatAddress =
            getAddressDesc(activityContext, LatLonPoint(n126Settings.lat, n126Settings.lon), 200f)?.regeocodeAddress?.formatAddress
                .run {
                    // A null result anywhere in the geocode chain, or an empty address, falls back
                    // to the unknown-location string, so the address line is always written.
                    if (isNullOrEmpty()) {
                        forString(R.string.unknown_location)
                    } else {
                        this
                    }
                }
        val extraInfoTextView = fragment.requireView().findViewById<TextView>(R.id.deviceExtraInfo)
        val info = StringBuilder()
        info.append("${forString(R.string.locate)}: $formatAddress").append("\n")
        // The locate time comes from the settings stored in DeviceConfigMMKV, not from the
        // settings passed in, and its line is left out when that value is null or empty.
        val locateTime = DeviceConfigMMKV.n126Settings?.locationTime
        if (!locateTime.isNullOrEmpty()) {
            info.append("${forString(R.string.latest_locate_time)}: $locateTime").append("\n")
        }
        // The last line has no trailing newline, so the text never ends with a blank line.
        info.append("${forString(R.string.last_update)}: ${n126Settings.updateTime}")
        extraInfoTextView.text = info.toString()
    }
}
