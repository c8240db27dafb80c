/*
 * Reverse-geocodes the coordinates in the given settings and writes the result into the fragment's
 * deviceExtraInfo text. The text holds the resolved address, the latest locate time when one is
 * stored, and the settings' update time.
 */
package com.zenvolix.xintai.module.connect.kbSeries

import android.widget.TextView
import com.amap.api.services.core.LatLonPoint
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.VpSeriesDeviceSettings
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.getAddressDesc
import kotlinx.coroutines.CoroutineScope

internal class KbSeriesDeviceSettingsFragmentRefreshSettingClosure2x1(
    private val fragment: KbSeriesDeviceSettingsFragment, private val settings: VpSeriesDeviceSettings
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val latLonPoint = LatLonPoint(settings.lat, settings.lon)
        // 200f is passed straight through to getAddressDesc. A null result or an empty formatted
        // address falls back to the unknown-location text.
        val address =
            getAddressDesc(fragment.supportActivity, latLonPoint, 200f)
        val addressDesc = when {
            address?.regeocodeAddress?.formatAddress.isNullOrEmpty() -> forString(R.string.unknown_location)
            else -> address?.regeocodeAddress?.formatAddress
        }
        fragment.requireView().findViewById<TextView>(R.id.deviceExtraInfo).text =
            StringBuilder().run {
                append("${forString(R.string.locate)}: $addressDesc").append('\n')
                // The locate time is read from the stored vp21 settings, not from the settings
                // passed in. When it is null or empty, its whole line and newline are skipped.
                val locationTime = DeviceConfigMMKV.vp21Settings?.locationTime ?: ""
                if (locationTime.isNotEmpty()) {
                    append("${forString(R.string.latest_locate_time)}: $locationTime")
                    append('\n')
                }
                append("${forString(R.string.last_update)}: ${settings.updateTime}")
                // run returns the builder itself, so toString gives two or three lines with no
                // newline after the update time.
                this
            }.toString()
    }
}
