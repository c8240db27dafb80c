/*
 * Suspend step that reverse-geocodes the device's last reported coordinates and writes a location
 * line and a last-update line into the fragment's deviceExtraInfo view.
 */
package com.zenvolix.xintai.module.connect.atSeries

import android.widget.TextView
import com.amap.api.services.core.LatLonPoint
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.AtSeriesDeviceSettings
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.getAddressDesc
import kotlinx.coroutines.CoroutineScope

internal class AtSeriesDeviceSettingsFragmentRefreshSettingClosure2x1(
    private val fragment: AtSeriesDeviceSettingsFragment,
    private val settings: AtSeriesDeviceSettings,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Passes settings.lat and settings.lon with 200f as the third argument. The result is
        // nullable and handled below.
        val result = getAddressDesc(fragment.supportActivity, LatLonPoint(settings.lat, settings.lon), 200f)
        // unknown_location is shown when the result, its regeocodeAddress or formatAddress is null
        // or empty. requireView throws if the fragment's view is gone when the lookup finishes.
        fragment.requireView().findViewById<TextView>(R.id.deviceExtraInfo).text =
            "${forString(R.string.locate)}: ${
                result?.regeocodeAddress?.formatAddress?.takeIf { it.isNotEmpty() }
                    ?: forString(R.string.unknown_location)
            }\n" +
                    "${forString(R.string.last_update)}:${settings.updateTime}"
    }
}
