/*
 * Suspend closure that reverse-geocodes the settings' coordinates and writes a multi-line summary
 * into the fragment's deviceExtraInfo text. It holds the address, then an optional latest-locate
 * time from stored vp21 settings, then the last-update time from the passed settings.
 */
package com.zenvolix.xintai.module.connect.vPSeries

import android.widget.TextView
import com.amap.api.services.core.LatLonPoint
import com.zenvolix.xintai.R
import com.zenvolix.xintai.entity.VpSeriesDeviceSettings
import com.zenvolix.xintai.mmkv.DeviceConfigMMKV
import com.zenvolix.xintai.tools.forString
import com.zenvolix.xintai.tools.getAddressDesc
import kotlinx.coroutines.CoroutineScope

internal class VpSeriesDeviceSettingsFragmentRefreshSettingClosure2x1(
    private val fragment: VpSeriesDeviceSettingsFragment,
    private val settings: VpSeriesDeviceSettings,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = getAddressDesc(
            fragment.supportActivity, LatLonPoint(settings.lat, settings.lon), 200f
        )
        // A null result, a null address or an empty string all select the unknown-location text.
        val address = if (result?.regeocodeAddress?.formatAddress.isNullOrEmpty())
            R.string.unknown_location.forString() else result?.regeocodeAddress?.formatAddress
        // view!! throws if the fragment's view is gone when the lookup returns.
        fragment.view!!.findViewById<TextView>(R.id.deviceExtraInfo).run {
            StringBuilder().apply {
                append("${R.string.locate.forString()}: $address").append('\n')
                // This line is left out when vp21Settings or its locationTime is null or empty.
                DeviceConfigMMKV.vp21Settings?.locationTime.takeIf { !it.isNullOrEmpty() }
                    ?.run {
                        append("${R.string.latest_locate_time.forString()}: $this").append('\n')
                    }
                append("${R.string.last_update.forString()}: ${settings.updateTime}")
            }.toString().let { text = it }
        }
    }

}
