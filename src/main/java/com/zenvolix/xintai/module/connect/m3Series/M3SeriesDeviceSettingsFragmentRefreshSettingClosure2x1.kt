/*
 * Fills the deviceExtraInfo text view from an M3 settings snapshot. It turns the stored
 * coordinates into an address, adds the latest locate time from saved config when there is one,
 * and ends with the settings' update time.
 */
package com.zenvolix.xintai.module.connect.m3Series

import android.content.Context
import android.widget.TextView
import com.amap.api.services.core.LatLonPoint
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.M3SeriesDeviceSettings
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.getAddressDesc
import kotlinx.coroutines.CoroutineScope

internal class M3SeriesDeviceSettingsFragmentRefreshSettingClosure2x1(
    private val settings: M3SeriesDeviceSettings,
    private val fragment: M3SeriesDeviceSettingsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Coordinates count as unset only when both are zero or negative. In that case the view is
        // cleared and no address lookup is made.
        if (settings.lat <= 0.0 && settings.lon <= 0.0) {
            fragment.view!!.findViewById<TextView>(R.id.deviceExtraInfo).text = ""
            return
        }
        val address = getAddressDesc(
            fragment.getSupportActivity() as Context,
            LatLonPoint(settings.lat, settings.lon),
            200.0f
        ).let {
            // A null result, a null address or an empty formatted address all fall back to the
            // unknown-location text.
            if (it?.regeocodeAddress?.formatAddress.isNullOrEmpty()) {
                forString(R.string.unknown_location)
            } else {
                it?.regeocodeAddress?.formatAddress
            }
        }
        val deviceExtraInfoTextView = fragment.view!!.findViewById<TextView>(R.id.deviceExtraInfo)
        val info = StringBuilder().apply {
            appendLine("${forString(R.string.locate)}: $address")
            // This line is skipped when the saved settings or their locate time are null or empty.
            DeviceConfigMMKV.m3Settings?.locationTime?.takeIf { it.isNotEmpty() }?.let {
                appendLine("${forString(R.string.latest_locate_time)}: $it")
            }
            // Uses append rather than appendLine, so the text ends without a trailing newline.
            append("${forString(R.string.last_update)}: ${settings.updateTime}")
        }
        deviceExtraInfoTextView.text = info.toString()
    }
}
